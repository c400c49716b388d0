/*
 * Runnable that leaves the splash screen for MainActivity: it starts the main activity from the
 * splash's context and then closes the splash.
 */
package app.browser.web;

import android.app.Activity;
import android.content.Intent;

import im.xyz.browserx.MainActivity;
import im.xyz.browserx.SplashActivity;

public final class SplashLauncher implements Runnable {
    public final SplashActivity splashActivity;

    public SplashLauncher(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void run() {
        Activity it = this.splashActivity;
        Intent intent = new Intent(it, MainActivity.class);
        it.startActivity(intent);
        // Finishing after the start takes the splash off the back stack, so Back from the main
        // screen does not return to it.
        it.finish();
    }
}
