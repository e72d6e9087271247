/*
 * Sets up app-wide state when the process starts, before any activity runs: mApp, then the VPN
 * core's Application, then ProfileSettings' store. isInitialized is set last, so true means all of
 * them are in place.
 */
package com.seltazo.candy;

import android.app.Application;

import preference.PreferenceStore;
import preference.ProfileSettings;
import vpn.VpnCore;

/**
 * The Application. It keeps the app instance in mApp and sets isInitialized once the VPN core and
 * the settings store are set up.
 */
public class CandyApp extends Application {
    public static CandyApp mApp;
    public static boolean isInitialized;

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        VpnCore.INSTANCE.setApp(this);
        ProfileSettings.store = new PreferenceStore(this);
        isInitialized = true;
    }
}
