package com.vallarex.analytics.bean;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;

/**
 * 日志文件中的一行，按原样保留每个字段
 */
public class MobLog extends LinkedHashMap<String, JsonElement> {
}
