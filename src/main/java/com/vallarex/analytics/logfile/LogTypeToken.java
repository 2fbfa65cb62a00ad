/*
 * Gives Gson the MobLog type so that uploadLogs can parse each log line into a MobLog.
 */
package com.vallarex.analytics.logfile;

import com.google.gson.reflect.TypeToken;
import com.vallarex.analytics.bean.MobLog;

final class LogTypeToken extends TypeToken<MobLog> {
	
}
