/*
 * Startup entry point whose single step passes the given context to DisplayInfo.initDisplay.
 */
package com.vallarex.general.startup;

import android.content.Context;

import com.vallarex.framework.util.DisplayInfo;

/**
 * 启动启动器
 */
public class AppInitializer
{

    /**
     * 初始化显示信息
     *
     * @param context
     */
    public static void init(Context context)
    {
        DisplayInfo.initDisplay(context);
    }

}
