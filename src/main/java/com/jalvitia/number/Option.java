/*
 * Shows the options screen opened from the number screens, picking its image from the MODE extra
 * and routing the back press to the matching main screen. MODE 1 or a missing extra shows the text
 * image, and 2 shows the stick image. Any other value, including the 3 sent by N3_MainActivity,
 * shows the vibrator image. The back button opens a ConfirmDialog built with the two shared
 * OptionClickListener fields and schedules a DelayedCallback half a second later. Unlike the main
 * screens, this one does not finish itself on pause.
 */
package com.jalvitia.number;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import base.BaseActivity;

import callbacks.ConsentCallback;

import java.util.ArrayList;

import ads.AdLoadListener;
import ads.TestDeviceConfig;

import app.ui.AdInitListener;
import app.ui.ConfirmDialog;
import app.ui.OptionClickListener;

import tasks.DelayedCallback;

public class Option extends BaseActivity implements OnClickListener{
	
	public AdView adView;
	public Button backButton;
	public LinearLayout modeLayout;
	public ConfirmDialog dialog;
	public int mode;
	public ImageView modeImage;
	public LinearLayout bottomBar;
	
	/**
	 * Created once with this activity and reused by every dialog the back button opens; the two
	 * differ only in the 0 and 1 passed in.
	 */
	public final OptionClickListener positiveListener = new OptionClickListener(this,0);
	public final OptionClickListener negativeListener = new OptionClickListener(this,1);

	public final void updateNavigationBar() {
		android.view.ViewConfiguration config = android.view.ViewConfiguration.get(Option.this);
		boolean hasMenuKey = config.hasPermanentMenuKey();
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
		
		// On devices with a hardware menu or back key, the mode layout and back button are hidden
		// too, so the dialog in onClick is reachable only where they show.
		if(!hasMenuKey && !hasBackKey) {//check bottom bar
			
			bottomBar.setVisibility(View.VISIBLE);
			modeLayout.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.VISIBLE);
			
			getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}else{
			bottomBar.setVisibility(View.GONE);
			modeLayout.setVisibility(View.GONE);
			backButton.setVisibility(View.GONE);
		}
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.options);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
		modeImage = (ImageView) findViewById(R.id.option_image);
		
		Intent i = getIntent();
		// Defaults to 1 when the intent carries no MODE extra.
		mode = i.getIntExtra("MODE", 1);
		
		if(mode == 1){
			modeImage.setBackgroundResource(R.drawable.text);
		}else if(mode == 2){
			modeImage.setBackgroundResource(R.drawable.stick);
		}else{
			modeImage.setBackgroundResource(R.drawable.vibrator);
		}
		
		backButton = (Button) findViewById(R.id.option_btnback);
		backButton.setOnClickListener(this);		
		modeLayout = (LinearLayout) findViewById(R.id.option_mode);

		try {
			String publisherIds[] = {getResources().getString(R.string.publisher_id)};
			ConsentInformation.getInstance(Option.this).
					requestConsentInfoUpdate(publisherIds, new ConsentCallback(Option.this, 27));
		} catch (Exception e) { }
		MobileAds.initialize(this, new AdInitListener());
		adView =  findViewById(R.id.adView);
		adView.setVisibility(View.VISIBLE);
		final ArrayList<String> testDeviceIds = new ArrayList<>();
		testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
		testDeviceIds.add("490F82798DCC82222D2D397AF81B17BB");
		testDeviceIds.add("9DEB06837AC07572A0B9F2A351B5284B");
		testDeviceIds.add("CCCADF5628C73F03BD857EC09977D11A");
		testDeviceIds.add("7CFBCCB202E1B736D39CD875D7F8ADC8");
		MobileAds.setRequestConfiguration(new TestDeviceConfig(testDeviceIds));
		adView.loadAd(new AdLoadListener(new ConsentCallback(23)));

	}
	
	@Override
    public final void onBackPressed() {

		// A new instance of the matching screen is started because N2 and N3 finish themselves
		// when paused. Mode 1 goes to N1_MainActivity, 2 to N2_MainActivity and anything else to
		// N3_MainActivity.
		Intent i = null;
		
		if(mode == 1){
			i = new Intent(this,N1_MainActivity.class);
		}else if(mode == 2){
			i = new Intent(this,N2_MainActivity.class);
		}else{
			i = new Intent(this,N3_MainActivity.class);
		}
		
		startActivity(i);
		finish();
		super.onBackPressed();
    }

	@Override
	public final void onDestroy() {
		
		if (adView != null) {
            adView.destroy();
        }
		
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		
		if (adView != null) {
            adView.pause();
        }
	
		super.onPause();
	}

	@Override
	public final void onResume() {
		
		updateNavigationBar();
		
		if (adView != null) {
            adView.resume();
        }
		
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {

		if(backButton == v){
				
				String message = getResources().getString(R.string.text11);
				
				// Each click builds a new dialog and replaces the previous one in the dialog
				// field.
				dialog = new ConfirmDialog(Option.this, message, positiveListener, negativeListener);
				dialog.show();

				// onClick runs on the main thread, so this Handler uses its looper and
				// DelayedCallback runs there 500 ms after the dialog is shown.
				final Handler handler = new Handler();
				handler.postDelayed(new DelayedCallback(Option.this, 24), 500);

		}
		
		
	}

}
