/*
 * Serves as the launch screen: it shows three connection steps and a banner ad, and it counts
 * launches in the default shared preferences so it can ask for a rating from time to time. Its
 * start button turns on Wi-Fi and opens a wireless display screen through the same three-intent
 * fallback as MainActivity. Pressing back loads an interstitial, starts a five-second timer and
 * shows an exit dialog one second later. Whichever comes first decides the outcome: the ad loads
 * and is shown, it fails to load, or the timer fires. The last two call restartActivity, which
 * does nothing once back has set count to 0.
 */
package zalletia.mirrorcast.com.swikahapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreenActivity extends Activity {

   private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN";
   /**
    * Milliseconds the interstitial may take to load before the timer gives up.
    */
   private static final int WAIT_TIME = 5000;
   Button btn;
   WifiManager wifi;
   private InterstitialAd interstitial;
   private Timer waitTimer;
   /**
    * Set on the timer's thread and read by onAdLoaded and onResume; the code shown never resets it
    * to false.
    */
   private boolean interstitialCanceled = false;
   private com.google.android.gms.ads.AdView mAdView;
   public static final String ACTION_WIFI_DISPLAY_SETTINGS = "android.settings.WIFI_DISPLAY_SETTINGS";
   SharedPreferences app_preferences;
   /**
    * Stays 1 until back is pressed and sets it to 0, which turns every later restartActivity call
    * into a no-op.
    */
   int count=1;

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash_screen);
    // Must be assigned before rateMyApp, which reads the counter from it.
    app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
    rateMyApp();
    mAdView = findViewById(R.id.ad_viewss);

	// Create an ad request.
	com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();


	// Start loading the ad in the background.
	mAdView.loadAd(adRequest);

	device = new DeviceSpecs();
	// These four text views show the setup steps; their names do not match what they display.
	modelTextView = findViewById(R.id.modelName);
	productTextView = findViewById(R.id.productName);
	osTextView = findViewById(R.id.osVersionName);
	sdkTextView = findViewById(R.id.versionSDKVersion);
	btn=findViewById(R.id.widiBtn);
	
	modelTextView.setText("Steps :");
	productTextView.setText("1. TV and Mobile should be on same wifi network");
	osTextView.setText("2. MiracastDisplay should be enabled on the TV");
	sdkTextView.setText("3. Click 'start' and make sure wireless display option is enabled");
	wifi = (WifiManager)getSystemService(Context.WIFI_SERVICE);
	
	// Only configured here; it is loaded later, when interstitialAd runs from onBackPressed.
	interstitial = new InterstitialAd(getApplicationContext());
	interstitial.setAdUnitId(AD_UNIT_ID);
	
	btn.setOnClickListener(new View.OnClickListener(){

		public void onClick(View v) {
			enablingWiFiDisplay();
		}
		
	});
    
}

public void interstitialAd(){
	interstitial.setAdListener(new AdListener() {

       @Override
       public void onAdLoaded() {
           // An ad that loads after the timer has fired is not shown here, though onResume still
           // shows any ad that is already loaded.
           if(!interstitialCanceled) {
               // Cancelling the timer stops it from restarting the activity after the ad has been
               // shown.
               waitTimer.cancel();
               interstitial.show();
           }
       }

       @Override
       public void onAdFailedToLoad(int errorCode) {
    	   restartActivity();
       }
   });

   interstitial.loadAd(new AdRequest.Builder().build());

   // Give up on the interstitial if it has not loaded in time
   if(waitTimer != null) waitTimer.cancel();
   waitTimer = new Timer();
   // The task keeps its own timer in a final local, so it cancels that timer even if a later call
   // has already replaced waitTimer.
   final Timer timer = waitTimer;
   waitTimer.schedule(new TimerTask() {
       @Override
       public void run() {
    	   timer.cancel();
    	   interstitialCanceled = true;
           // TimerTask runs on the timer's own thread, so the restart is posted to the UI thread.
           runOnUiThread(new Runnable() {
               @Override
               public void run() {
            	   restartActivity();
               }
           });
       }
   }, WAIT_TIME);
}

@Override
public void onResume() {
  super.onResume();
  // On the first resume the ad is not loaded and the flag is false, so neither branch runs.
  if(interstitial.isLoaded()) {
      interstitial.show();
  } else if(interstitialCanceled) {
	  restartActivity();
  }
}

public void restartActivity(){
	if(count==1){
		// Relaunches this screen by finishing it and starting it again with the same intent.
		Intent intent = getIntent();
		finish();
		startActivity(intent);
	}
}



public void enablingWiFiDisplay(){
	
	// The display screen is requested right away in both cases, even if Wi-Fi has not finished
	// turning on.
	if (wifi.isWifiEnabled()){
		wifidisplay();
	}else{
		wifi.setWifiEnabled(true);
		wifidisplay();
	}
}

public void wifidisplay(){
	
	try {
		final Intent intent = new Intent(ACTION_WIFI_DISPLAY_SETTINGS);
		startActivity(intent);
	} catch (ActivityNotFoundException e) {
		e.printStackTrace();
		//For Samsung Devices
		try {
		Intent samsungPicker = new Intent("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG");
		startActivity(samsungPicker);
		} catch (Exception se1) {
			try {
				final Intent intent = new Intent("android.settings.CAST_SETTINGS");
				startActivity(intent);
				} catch (Exception se2) {
					Toast.makeText(getApplicationContext(), "Device not supported", Toast.LENGTH_LONG).show();

				}
		
	}
	}
}

	/**
	 * super is not called, so back does not close the activity directly; it can close only through
	 * the dialog's YES button or a restart.
	 */
	@Override
    public void onBackPressed() {
        count = 0;
        interstitialAd();
		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {
				alertDialog();
			}
		};

		// The one-second delay lets the interstitial start loading before the dialog appears.
		handler.postDelayed(r, 1000);
    }

    public void alertDialog(){
		AlertDialog alertDialog = new AlertDialog.Builder(
				SplashScreenActivity.this).create();

		alertDialog.setTitle("Share Screen With TV");

		alertDialog.setMessage("Do you want to Exit?");

		
		// The dialog's only button is YES, and it finishes the activity.
		alertDialog.setButton("YES", new DialogInterface.OnClickListener() {
			@SuppressWarnings("static-access")
            public void onClick(DialogInterface dialog, int which) {
				finish();
				}
		});
		alertDialog.show();
	}
    
    TextView modelTextView, productTextView, osTextView, sdkTextView;
	DeviceSpecs device;
	
	// Asks for a rating on every fifth launch
	public void rateMyApp(){
	    try {
	        // Holds the number of earlier launches; the first launch reads 0 and stores 1.
	        int counter=app_preferences.getInt("counter", 0);
	        int RunEvery=5;
	        // Because the check runs before the increment, the dialog appears when the stored
	        // value is 5 or 10, which is the sixth and eleventh launch.
	        if(counter!=0 && counter%RunEvery==0){
	        AlertDialog.Builder	alert = new AlertDialog.Builder(SplashScreenActivity.this);
	        alert.setTitle("Please rate");
	        alert.setMessage("If you enjoy using this app, would you mind taking a moment to rate it? It won't take more than a minute. Thanks for your support!");
              // The button labelled Cancel does nothing; the button that opens the store is the
              // negative one.
              alert.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
      	    public void onClick(DialogInterface dialog, int whichButton) {
      	    }
      	});
              alert.setNegativeButton("Rate it NOW!", new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                      String packageName = getApplicationContext().getPackageName();
                      try {
                      // Tries the market: scheme first and falls back to the web store page if no
                      // app handles that scheme.
                      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                      } catch (ActivityNotFoundException anfe) {
                      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                      }
                  }
              });
              alert.show();
	        }
           // The counter goes up on every call, whether or not the dialog was shown. Any exception
           // is swallowed, so a failure before commit leaves the stored value unchanged.
           SharedPreferences.Editor edit = app_preferences.edit();
           edit.putInt("counter", ++counter);
           edit.commit();
	    } catch (Exception e) {
	    	
	    }
	}
}
