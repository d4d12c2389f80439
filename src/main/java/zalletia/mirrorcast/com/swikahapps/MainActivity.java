/*
 * Shows one button that turns on Wi-Fi if it is off and then opens a wireless display screen,
 * while a banner ad loads in the background. The Wi-Fi manager is fetched in onCreate and then
 * used by onClick. onResume and onPause report the activity's foreground and background state to
 * AppEventsLogger.
 */
package zalletia.mirrorcast.com.swikahapps;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;

@SuppressWarnings("deprecation")
public class MainActivity extends Activity implements View.OnClickListener{
	
	private Button wifiDisplayBtn;
	WifiManager wifi;
	/**
	 * Settings action tried first; if no activity handles it, the Samsung picker and cast settings
	 * actions follow.
	 */
	public static final String ACTION_WIFI_DISPLAY_SETTINGS = "android.settings.WIFI_DISPLAY_SETTINGS";
	private com.google.android.gms.ads.AdView mAdView;
	private com.google.android.gms.ads.AdView mAdView1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		wifiDisplayBtn=findViewById(R.id.button1);
		wifiDisplayBtn.setOnClickListener(this);
		// Stored once here, because onClick reads it on every tap.
		wifi = (WifiManager)getSystemService(Context.WIFI_SERVICE); 
		mAdView = findViewById(R.id.ad_view);

		// Create an ad request.
		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();


		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);

	}
	@Override
	protected void onResume() {
		super.onResume();
		AppEventsLogger.activateApp(this);
	}
	
	 
	  @Override
	protected void onPause() {
		super.onPause();
		AppEventsLogger.deactivateApp(this);
	}

	/**
	 * Only the view with id button1 is handled; clicks from any other view fall through the switch
	 * with no effect.
	 */
	public void onClick(View v){
		switch(v.getId()){
		case R.id.button1:
	
			// Both branches end in the same call, so the display screen opens right after Wi-Fi is
			// requested, without waiting for it to come up.
			if (wifi.isWifiEnabled()){
				enablingWiFiDisplay();
			}else{
				wifi.setWifiEnabled(true);
				enablingWiFiDisplay();
			}
		
			break;
		}
	}
	
	
	public void enablingWiFiDisplay(){
		
			// Falls back to the Samsung picker, then to cast settings
			try {
				final Intent intent = new Intent(ACTION_WIFI_DISPLAY_SETTINGS);
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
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
}
