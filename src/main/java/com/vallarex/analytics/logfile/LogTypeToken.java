package com.vallarex.analytics.logfile;

import com.google.myjson.reflect.TypeToken;
import com.vallarex.analytics.bean.MobLog;

final class LogTypeToken extends TypeToken<MobLog> {
	
}
