package com.ss.brainwork;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

public class App extends Application {
	public static final String TAG = App.class.getSimpleName();

	/**
	 * Set in onCreate, so it stays null until the application object exists. StartAvty reads it
	 * when reloading folders.
	 */
	public static volatile Context appContext = null;

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		Log.d(App.TAG, "configuration changed");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(App.TAG, "onCreate");
		// Uses the application context, not this object, so the stored reference does not depend
		// on any activity.
		App.appContext = getApplicationContext();
		Log.d(App.TAG, "appContext assigned");
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Log.d(App.TAG, "onLowMemory");
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		Log.d(App.TAG, "onTerminate");
	}
}
