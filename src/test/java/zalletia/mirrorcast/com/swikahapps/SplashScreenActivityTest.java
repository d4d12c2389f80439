/*
 * Exercises SplashScreenActivity under Robolectric: its step texts, the Start button's choice
 * among settings intents, a launch counter in default shared preferences that drives the rate
 * prompt, the rate button's store links, the delayed exit dialog on back, and restart. Each launch
 * uses the package's launch intent, as the launcher would. setUp turns on activity checking, and
 * handle() registers activities for chosen actions. Tests add handlers one at a time, so each new
 * handler changes which intent the activity ends up starting. Posted and delayed work is run by
 * idling the main looper.
 */
package zalletia.mirrorcast.com.swikahapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * Used both to fetch the launch intent and to build the store URIs the rate prompt is expected
     * to open.
     */
    static final String PACKAGE = "zalletia.mirrorcast.com.swikahapps";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // With checking on, starting an intent that no registered activity matches throws
        // ActivityNotFoundException instead of being recorded, which is how the activity's
        // fallbacks are reached.
        shadowOf(app).checkActivities(true);
    }

    /** Gives the action a handler, as an installed app would. */
    static void handle(String action, String scheme) {
        // The component name is built from the action, so every call for the same action reuses
        // one component and only adds another filter to it; handle(ACTION_VIEW, "http") then
        // handle(ACTION_VIEW, "market") leaves both schemes resolvable.
        ComponentName handler = new ComponentName("handler." + action, "Handler");
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents passed to startActivity resolve only to filters that carry the default
        // category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // A null scheme leaves the filter without data, so it matches intents that carry no URI.
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(handler);
        packageManager.addIntentFilterForActivity(handler, filter);
    }

    private SplashScreenActivity launch() {
        // Going through the manifest's launcher entry also lets the first test check which
        // activity is the launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(PACKAGE);
        return Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
    }

    private String text(SplashScreenActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent clickStart(SplashScreenActivity activity) {
        activity.findViewById(R.id.widiBtn).performClick();
        // Returns null when nothing was started, and removes the intent it returns, so each click
        // is judged on its own start.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchOpensSplashWithStepsAndStart() {
        SplashScreenActivity activity = launch();
        assertEquals(SplashScreenActivity.class.getName(), activity.getIntent().getComponent().getClassName());
        assertEquals("Steps :", text(activity, R.id.modelName));
        assertTrue(text(activity, R.id.productName).startsWith("1. "));
        assertTrue(text(activity, R.id.osVersionName).startsWith("2. "));
        assertTrue(text(activity, R.id.versionSDKVersion).startsWith("3. "));
        assertEquals("Start", ((Button) activity.findViewById(R.id.widiBtn)).getText().toString());
    }

    @Test
    public void startTurnsWifiOnAndOpensWifiDisplaySettings() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        handle(SplashScreenActivity.ACTION_WIFI_DISPLAY_SETTINGS, null);

        Intent started = clickStart(launch());
        assertTrue(wifi.isWifiEnabled());
        assertEquals(SplashScreenActivity.ACTION_WIFI_DISPLAY_SETTINGS, started.getAction());
    }

    @Test
    public void startFallsBackToSamsungPickerThenCastSettingsThenToast() {
        SplashScreenActivity activity = launch();
        // With no handler registered for any of the actions, every start fails and the activity
        // shows a toast instead.
        assertNull(clickStart(activity));
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());

        handle("android.settings.CAST_SETTINGS", null);
        assertEquals("android.settings.CAST_SETTINGS", clickStart(activity).getAction());

        // Once the picker action also resolves, it wins over cast settings, so the activity tries
        // the picker before cast settings.
        handle("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG", null);
        assertEquals("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG", clickStart(activity).getAction());
    }

    private int counter() {
        // Reads 0 when the key has never been stored, as on a first launch.
        return PreferenceManager.getDefaultSharedPreferences(app).getInt("counter", 0);
    }

    private void storeCounter(int counter) {
        // commit writes at once, so the next launch reads the new value.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("counter", counter).commit();
    }

    @Test
    public void ratePromptShowsOnlyOnNonZeroMultiplesOfFiveAndCounterRises() {
        // Traced: 0 before the first launch gives no dialog and stores 1, a stored 3 gives no
        // dialog and stores 4, a stored 5 shows the dialog and stores 6, so the check uses the
        // value before the increment, and 0 does not prompt.
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, counter());

        storeCounter(3);
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(4, counter());

        storeCounter(5);
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please rate", shadowOf(dialog).getTitle().toString());
        assertEquals(6, counter());
    }

    private Intent rateNow() {
        storeCounter(5);
        SplashScreenActivity activity = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate it NOW!", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The click's work runs through the main looper, so it is idled before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rateNowOpensStoreOrFallsBackToWebPage() {
        // Only the web scheme resolves here, so the store-scheme attempt fails and the page URI is
        // what gets started.
        handle(Intent.ACTION_VIEW, "http");
        assertEquals("http://play.google.com/store/apps/details?id=" + PACKAGE, rateNow().getDataString());

        // The market filter joins the http one on the same component, and the market URI is now
        // the one started, so it is tried first.
        handle(Intent.ACTION_VIEW, "market");
        assertEquals("market://details?id=" + PACKAGE, rateNow().getDataString());
    }

    @Test
    public void backShowsExitDialogAfterOneSecondAndYesFinishes() {
        SplashScreenActivity activity = launch();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The interstitial's failed load has been told by now: no restart, as back set count to 0.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Exit?", shadowOf(dialog).getMessage().toString());
        // The positive button is the one that confirms the exit, so the activity must be finishing
        // afterwards.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void restartRelaunchesWithSameIntentWhileCountIsOne() {
        SplashScreenActivity activity = launch();
        activity.restartActivity();
        assertTrue(activity.isFinishing());
        // Intent does not override equals, so this holds only when the very intent object the
        // activity was launched with is started again.
        assertEquals(activity.getIntent(), shadowOf(activity).getNextStartedActivity());
    }
}
