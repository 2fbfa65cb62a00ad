/*
 * On success, takes the "json" entry of the response map as StartActivity.imageUrl and, if it is
 * non-empty, starts loadImageRunnable on a new thread; failures are ignored.
 */
package com.vallarex.general.ui;

import com.vallarex.framework.util.StringUtils;
import com.vallarex.general.net.callback.ResponseListener;
import com.vallarex.general.net.exception.EasipassException;

import java.util.Map;

class ConfigResultCallback implements ResponseListener {
    final StartActivity activity;
    ConfigResultCallback(StartActivity activity){
        this.activity = activity;
    }
        public void onSuccess(Object o) {
            // Assumes the response object is a Map; any other type throws ClassCastException.
            Map map = (Map)o;
            activity.imageUrl = (String)map.get("json");
            if (!StringUtils.isEmpty(activity.imageUrl)) {
                new Thread(activity.loadImageRunnable).start();
            }
        }
    
        public void onFailure(EasipassException e) {
        	
        }	
}
