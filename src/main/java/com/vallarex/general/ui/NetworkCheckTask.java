/*
 * Checks connectivity off the UI thread and, when connected, has LogKeyManager load its key; the
 * result is the string "true" or "false". This class defines no onPostExecute.
 */
package com.vallarex.general.ui;

import android.os.AsyncTask;

import com.vallarex.general.network.NetworkUtils;
import com.vallarex.general.parser.LogKeyManager;

class NetworkCheckTask extends AsyncTask<Object, Integer, String> {
    final StartActivity activity;
    NetworkCheckTask(StartActivity activity){
        this.activity = activity;
    }

    protected String checkNetworkInBackground(Object... params) {
        if (NetworkUtils.isConnected()) {
            LogKeyManager.getInstance().loadKey();
            return "true";
        } else {
            return "false";
        }
    }

    @Override
    protected String doInBackground(Object[] params) {
        return checkNetworkInBackground(params);
    }
}
