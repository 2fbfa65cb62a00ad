/*
 * Keeps the running Application in a static field so code without a Context can reach it.
 */
package com.vallarex.general;

/**
 * 应用入口，保存运行中的实例
 */
public class Application extends android.app.Application {

    private static Application instance;

    public static Application getInstance() {
        // Null until onCreate has run, so callers such as NetworkUtils must not run earlier.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
