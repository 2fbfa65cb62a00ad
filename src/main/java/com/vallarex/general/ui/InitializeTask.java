/*
 * Runs start-up initialisation off the UI thread in a fixed order: AppInitializer with the
 * application context, then DataInitializer, then Vitamio with the Application. No onPostExecute
 * is defined here, so the null result is discarded and nothing signals completion.
 */
package com.vallarex.general.ui;

import android.os.AsyncTask;

import com.vallarex.general.startup.AppInitializer;
import com.vallarex.general.util.DataInitializer;

import io.vov.vitamio.Vitamio;

class InitializeTask extends AsyncTask<Object, Integer, String> {
    final StartActivity activity;
    InitializeTask(StartActivity activity) {
        this.activity = activity;
    }

    protected String initializeInBackground(Object... params) {
        AppInitializer.init(activity.getApplicationContext());
        DataInitializer.init();
        Vitamio.initialize(activity.getApplication());
        return null;
    }

    @Override
    protected String doInBackground(Object[] params) {
        return initializeInBackground(params);
    }
}
