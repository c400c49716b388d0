/*
 * Follows the app's launch chain under Robolectric. Starting from the package's launcher intent,
 * it builds each activity and lets two seconds of main-looper time pass so delayed starts fire. It
 * then prints the class name and title and moves on to whatever activity was started next. The
 * loop ends when an activity starts nothing.
 */
package im.xyz.browserx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("im.xyz.browserx");
        while (intent != null) {
            // The component's class name is loaded by reflection and must name an Activity
            // subclass, or asSubclass throws ClassCastException.
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            System.out.println(type.getSimpleName() + ": " + activity.getTitle());
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
