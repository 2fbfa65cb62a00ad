/*
 * Posts one batch of log JSON together with the device description on an AsyncTask worker thread,
 * and deletes the source file when the post reports success.
 */
package com.vallarex.analytics.logfile;

import android.content.Context;
import android.os.AsyncTask;

import com.vallarex.analytics.http.HttpSender;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class UploadTask extends AsyncTask<Object,Object,String> {
	final String json;
	final Context context;
	final File file;
	UploadTask(String json, Context context,File file) {
		this.json = json;
		this.context = context;
		this.file = file;
	}
	@Override
	protected String doInBackground(Object... params) {
		Map<String,String> param = new HashMap<String, String>();
		param.put("json",json);
		param.put("base",LogUploader.buildBaseInfo(context));
		// The form fields are json for the batch and base for the device info. When the post
		// returns false, the file is left on disk.
		if(HttpSender.getInstance().post(LogUploader.LOG_URL,param)) {
			LogFileManager.deleteLogFile(file);
		}
		return null;
	}
}
