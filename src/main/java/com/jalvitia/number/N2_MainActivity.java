/*
 * Runs a number screen where the user types a start and end value and taps a text view. That tap
 * parses the range into public fields and starts ActivityTask on a daemon thread. Each accepted
 * tap saves both inputs to PreferenceStore under N2_Num1 and N2_Num2, and every resume writes them
 * back into the boxes. The screen finishes itself whenever it is paused, except right after a
 * store link is opened, so leaving for Option ends it and Option's back press starts a new
 * instance. A banner ad is set up in onCreate and paused, resumed and destroyed along with the
 * activity.
 */
package com.jalvitia.number;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.KH;

import base.BaseActivity;

import callbacks.ActivityTask;
import callbacks.ConsentCallback;

import java.util.ArrayList;

import ads.AdLoadListener;
import ads.TestDeviceConfig;

import app.ui.AdInitListener;
import app.ui.ConsentListener2;
import app.ui.KeyboardVisibilityView;
import app.ui.PreferenceStore;

public class N2_MainActivity extends BaseActivity implements OnClickListener {
	
	public LinearLayout contentLayout;
	public AdView adView;
    public PreferenceStore prefs;
	public TextView startText;
	public EditText startInput,endInput;
	public int rangeStart,rangeEnd,num,mode;
	public RelativeLayout textAppLayout,stickAppLayout;
	/**
	 * Read and reset in onPause: true means the next pause finishes the activity, and the two
	 * store-link branches of onClick clear it for one pause only.
	 */
	public boolean finishOnPause = true;
	public Button optionButton;
	public LinearLayout bottomBar;

	public final KH adHelper = new KH(this);

	/**
	 * The bottom bar and options button show, with system navigation hidden in sticky immersive
	 * mode, only on devices with neither a permanent menu key nor a back key. Elsewhere both views
	 * are gone, so the options button is reachable only on such devices. Called from onResume, so
	 * the flags are applied again each time the screen returns.
	 */
	public final void updateNavigationBar() {
		android.view.ViewConfiguration config = android.view.ViewConfiguration.get(N2_MainActivity.this);
		boolean hasMenuKey = config.hasPermanentMenuKey();
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

		if (!hasMenuKey && !hasBackKey) {// check bottom bar
			bottomBar.setVisibility(View.VISIBLE);
			optionButton.setVisibility(View.VISIBLE);
			// ORs into the current flags rather than replacing them, so other system UI bits
			// already set are kept.
			getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		} else {
			bottomBar.setVisibility(View.GONE);
			optionButton.setVisibility(View.GONE);
		}
	}
	
	@Override
    public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
        setContentView(R.layout.main);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);

        optionButton = (Button) findViewById(R.id.btnoptions);
        optionButton.setOnClickListener(this);

        prefs = new PreferenceStore();
		
		contentLayout = (LinearLayout) findViewById(R.id.linear);
		
		endInput = (EditText) findViewById(R.id.n2et1);
		startInput = (EditText) findViewById(R.id.n2et0);
		
		startText = (TextView) findViewById(R.id.n2txt);
		startText.setOnClickListener(this);
		
		textAppLayout = (RelativeLayout) findViewById(R.id.n2_appt1);
		textAppLayout.setOnClickListener(this);
		
		stickAppLayout = (RelativeLayout) findViewById(R.id.n2_appt2);
		stickAppLayout.setOnClickListener(this);
		
        // Any exception from the consent request is swallowed, so the ad setup below still runs.
        try {
            String publisherIds[] = {getResources().getString(R.string.publisher_id)};
            ConsentInformation.getInstance(N2_MainActivity.this).
                    requestConsentInfoUpdate(publisherIds, new ConsentListener2(N2_MainActivity.this));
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
		// Set before loadAd so this configuration applies to the request made on the next line.
		MobileAds.setRequestConfiguration(new TestDeviceConfig(testDeviceIds));
		adView.loadAd(new AdLoadListener(new ConsentCallback(23)));
        // Added as a full-screen overlay on top of the main layout, with separate ConsentListener2
        // instances for the show and hide events.
        KeyboardVisibilityView keyboardView = new KeyboardVisibilityView(N2_MainActivity.this, null);
        addContentView(keyboardView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));

        keyboardView.set_Show_Keyboard(new ConsentListener2(N2_MainActivity.this));
        keyboardView.set_Hid_Keyboard(new ConsentListener2(N2_MainActivity.this));
	}
	
	@Override
    public final void onBackPressed() {
		
		finish();
		super.onBackPressed();
    }

	@Override
	public void onClick(View v) {
		
		if(startText == v){
			
			// Either box empty shows text4, and nothing is parsed or saved.
			if(startInput.getText().toString().length() == 0 || endInput.getText().toString().length() == 0){
				Toast.makeText(N2_MainActivity.this, getResources().getString(R.string.text4), Toast.LENGTH_SHORT).show();
			}else{
				
				try{
					rangeStart = Integer.parseInt(startInput.getText().toString());
					rangeEnd = Integer.parseInt(endInput.getText().toString());
				}catch(NumberFormatException e){
					// Too many digits for an int, or a sign alone.
					Toast.makeText(N2_MainActivity.this, getResources().getString(R.string.text4), Toast.LENGTH_SHORT).show();
					return;
				}

				// Only a strictly increasing range is accepted: start 5 with end 3, or start 4
				// with end 4, falls to the text5 toast.
				if(rangeStart < rangeEnd){

					// Mode is 0 when the range starts below 1 and 1 otherwise: start -3, end 10
					// gives mode 0, while start 1, end 10 gives mode 1.
					if(rangeStart < 1){
						mode = 0;
					}else{
						mode = 1;
					}

                    // The raw text is saved, not the parsed ints, so an entry like "007" comes
                    // back exactly as typed on resume.
                    prefs.putPreference(N2_MainActivity.this, "N2_Num1", startInput.getText().toString());
                    prefs.putPreference(N2_MainActivity.this, "N2_Num2", endInput.getText().toString());

					// rangeStart, rangeEnd and mode are all assigned before the thread starts, and
					// as a daemon it does not keep the process alive.
					Thread thread = new Thread(new ActivityTask(N2_MainActivity.this,2));
					thread.setDaemon(true);
					thread.start();
					
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(startInput.getWindowToken(), 0);
					imm =  (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(endInput.getWindowToken(), 0);
					
				}else{
					Toast.makeText(N2_MainActivity.this, getResources().getString(R.string.text5), Toast.LENGTH_SHORT).show();
				}
				
			}
		}else if(optionButton == v){

            Intent i = new Intent(this,Option.class);
            // MODE 2 makes Option show its stick image and start N2_MainActivity again on back
            // press.
            i.putExtra("MODE",2);
            startActivity(i);
			
		}else if(textAppLayout == v){
			// Cleared so the pause caused by leaving for the store does not finish this screen;
			// onPause sets it back to true afterwards.
			finishOnPause = false;
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("market://details?id=com.example.text"));
			startActivity(i);
		}else if(stickAppLayout == v){
			finishOnPause = false;
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("market://details?id=com.example.stick"));
			startActivity(i);
		}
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
		
		// Any other way of leaving, including opening Option, ends this instance here.
		if(finishOnPause){
			finish();
		}
		
		finishOnPause = true;
	
		super.onPause();
	}

	@Override
	public final void onResume() {
		
		updateNavigationBar();
        // Overwrites whatever the inputs hold with the last saved text on every resume.
        startInput.setText(prefs.getPreference(N2_MainActivity.this,"N2_Num1"));
        endInput.setText(prefs.getPreference(N2_MainActivity.this,"N2_Num2"));
		if (adView != null) {
            adView.resume();
        }
		super.onResume();
		
	}

}
