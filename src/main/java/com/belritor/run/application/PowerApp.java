/*
 * Holds app-wide constants and starts a remote config fetch when the process starts.
 */
package com.belritor.run.application;

import android.app.Application;

import app.run.config.RemoteConfigCallbacks;
import remote.RemoteConfig;

/** The application: asks the remote config for the free-weeks setting at start. */
public class PowerApp extends Application {
    /** The app family member this build is; the run trainer is 0. */
    public static int appType;
    /** Milliseconds of the vibration at the end of an interval. */
    public static final long VIBRATE_TIME = 1000;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, so the fetch begins on every process
        // start, with this application handed to its callbacks.
        RemoteConfig.fetch(new RemoteConfigCallbacks(this));
    }
}
