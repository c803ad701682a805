/*
 * Sets up the app's single screen. On creation it shows the main layout with the screen kept on,
 * records the application context, starts the Bluetooth headset receiver, asks Google Play
 * services to update the security provider in the background, and shows the start fragment. The
 * receiver started in onCreate is stopped in onDestroy, so the two calls stay paired over the
 * activity's life.
 */
package com.cynoro.pilot.speech.translator.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.google.android.gms.security.ProviderInstaller;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.ApplicationLoader;
import com.cynoro.pilot.speech.translator.android.BaseActivity;
import com.cynoro.pilot.speech.translator.bluetooth.BluetoothHeadsetController;
import com.cynoro.pilot.speech.translator.ui.fragments.StartAppFragment;

public class MainActivity extends BaseActivity {

    /**
     * Both callbacks only log, so startup continues the same way whether the provider update
     * succeeds or fails.
     */
    private ProviderInstaller.ProviderInstallListener providerListener = new ProviderInstaller.ProviderInstallListener() {
        @Override
        public void onProviderInstalled() {
            Log.v("SpeechTranslatorAppLog", "MainActivity Provider installed!");
        }

        @Override
        public void onProviderInstallFailed(int code, Intent intent) {
            Log.v("SpeechTranslatorAppLog", "MainActivity Provider installed failed!");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ApplicationLoader.setAppContext(getApplicationContext());
        BluetoothHeadsetController.getInstance().startReceiver();

        ProviderInstaller.installIfNeededAsync(this, providerListener);
        showFragment(StartAppFragment.newInstance());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BluetoothHeadsetController.getInstance().stopReceiver();
    }
}
