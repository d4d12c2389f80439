/*
 * Checks under Robolectric that a click on button1 in MainActivity turns Wi-Fi on and starts an
 * intent with MainActivity.ACTION_WIFI_DISPLAY_SETTINGS.
 */
package zalletia.mirrorcast.com.swikahapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void button1TurnsWifiOnAndOpensWifiDisplaySettings() {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is forced off first, so the later isWifiEnabled check can pass only if the click
        // turned it on.
        wifi.setWifiEnabled(false);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup().get();
        activity.findViewById(R.id.button1).performClick();

        assertTrue(wifi.isWifiEnabled());
        // Activity checking is left off here, so the start is recorded even though no activity is
        // registered to take this action.
        assertEquals(MainActivity.ACTION_WIFI_DISPLAY_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }
}
