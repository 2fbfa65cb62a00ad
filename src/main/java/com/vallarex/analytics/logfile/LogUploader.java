/*
 * Starts background uploads of batched log JSON and builds the device description sent with each
 * batch. upload wraps the data in an UploadTask and executes it. That task calls buildBaseInfo on
 * its worker thread, which pairs the batch with a JSON-encoded BaseLog of identifiers, app
 * version, hardware and screen details.
 */
package com.vallarex.analytics.logfile;

import android.content.Context;

import com.google.gson.Gson;
import com.vallarex.analytics.bean.BaseLog;
import com.vallarex.framework.util.DeviceInfo;
import com.vallarex.framework.util.DisplayInfo;

import java.io.File;

public class LogUploader {
    /** Gson对象 */
    private static final Gson gson = new Gson();

    /**
     * Visible to the package so that UploadTask can post to it.
     */
    static String LOG_URL = "https://log.videoapp.example/asal.gif";
    private static String RESOURCE_URL = "http://api.videoapp.example/vk_app_api/resourcesURI";

    /**
     * 发送日志文件
     *
     * @param json
     * @param logFile
     * @param context
     */
    public static void upload(String json, File logFile, Context context) {
        // Returns at once. The file is handed to the task so it can delete the file only after a
        // successful post.
        new UploadTask(json, context, logFile).execute();
    }

    /**
     * 设置基础信息
     *
     * @param context
     */
    static String buildBaseInfo(Context context) {//设置基础信息的属性
        // The DisplayInfo fields stay 0 until DisplayInfo.initDisplay has run, so before that the
        // screen size is sent as 0.
        BaseLog baseLog = new BaseLog();
        baseLog.setP1(DeviceInfo.getGuid(context));//设置用户gui属性
        // getMetaData returns an empty string when the package lookup fails, so the value sent is
        // then empty.
        baseLog.setP2(DeviceInfo.getMetaData(context, "APPID").toString());////设置appId属性
        baseLog.setP3(DeviceInfo.getVersionName(context));//获得app版本名称
        baseLog.setP4(android.os.Build.MANUFACTURER);//手机制造商
        baseLog.setP5(android.os.Build.MODEL);//获得手机产品的厂商模型
        baseLog.setP6(1);//设置手机终端系统类型
        baseLog.setP7(android.os.Build.VERSION.RELEASE);//设置手机系统版本
        baseLog.setP8(android.os.Build.VERSION.SDK);//设置手机系统版本
        baseLog.setP9(DisplayInfo.screenWidth+"");//手机的屏幕宽度
        baseLog.setP10(DisplayInfo.screenHeight+"");//手机的屏幕高度
        String[] simInfos = DeviceInfo.getSimInfo(context);//获得手机imei.运营商等信息
        // getSimInfo returns the subscriber id at index 0 and the device id at index 1, so P12
        // gets the subscriber id and P11 the device id.
        baseLog.setP12(simInfos[0]);
        baseLog.setP11(simInfos[1]);
        baseLog.setP13(DeviceInfo.getAndroidId(context));//获得安卓id信息
        baseLog.setP14(DeviceInfo.getUuid(context));//获得uuid
        baseLog.setP15(DeviceInfo.getMacAddress(context));//获得手机mac地址
        baseLog.setP32(DeviceInfo.getMetaData(context, "UMENG_CHANNEL").toString());//获得友盟渠道
        return gson.toJson(baseLog);//把对象成json字符串

    }
}
