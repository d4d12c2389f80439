/*
 * Resolves the package's launcher activity from its launch intent, drives it through create,
 * start, resume and visible, then prints its title in brackets and the text of each TextView in
 * the view tree, depth first in child order.
 */
package zalletia.mirrorcast.com.swikahapps;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does at launch, with Robolectric as its host, and prints its screen.
 * Run by name: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("zalletia.mirrorcast.com.swikahapps");
        // The class comes from the launch intent's component, so whichever activity the manifest
        // names is started; asSubclass throws ClassCastException if it is not an Activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .create().start().resume().visible().get();
        System.out.println("[" + activity.getTitle() + "]");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Buttons extend TextView, so their labels print too; views that are neither a TextView
        // nor a ViewGroup print nothing.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
