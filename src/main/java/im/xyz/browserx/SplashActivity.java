/*
 * Shows the splash layout, then after one second runs SplashLauncher on the main thread's Handler;
 * the test expects this to start MainActivity and finish the splash.
 */
package im.xyz.browserx;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.browser.web.SplashLauncher;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler(Looper.getMainLooper()).postDelayed(new SplashLauncher(this), 1000);
    }
}
