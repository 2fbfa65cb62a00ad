/*
 * Caches the screen's pixel size and density in static fields that other code reads directly. All
 * of them stay 0 until initDisplay is called with a context.
 */
package com.vallarex.framework.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayInfo {
	/**
	 * 密度系数
	 */
	public static float density = 0;
	/**
	 * 密度每英寸象素数
	 */
	public static int densityDpi =  0;
	public static int screenWidth;
	public static int screenHeight=0;
	public static void initDisplay(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		densityDpi = dm.densityDpi;
		density = dm.density;
	}
}
