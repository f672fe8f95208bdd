/*
 * Runs the shake-driven number screen. Accelerometer samples are throttled, and a fast enough
 * change in y plus z acceleration checks the typed start and end values, recolors the background,
 * vibrates and starts ActivityTask on a daemon thread. The sensor listener is registered in
 * onStart and removed in onStop. Inputs are saved under N3_Num1 and N3_Num2 on each accepted shake
 * and restored on every resume. Like N2_MainActivity, the screen finishes itself on each pause
 * except right after a store link is opened.
 */
package com.jalvitia.number;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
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
import java.util.Random;

import ads.AdLoadListener;
import ads.TestDeviceConfig;

import app.ui.AdInitListener;
import app.ui.ConsentListener3;
import app.ui.KeyboardVisibilityView;
import app.ui.PreferenceStore;

public class N3_MainActivity extends BaseActivity implements SensorEventListener,OnClickListener {
	
	public LinearLayout backgroundLayout,hintLayout;
	public AdView adView;
	public EditText startInput,endInput;
	public int rangeStart,rangeEnd,num,mode;
	public TextView hintText;
	/**
	 * lastY, lastZ and lastShakeTime hold the previous sampled reading, and they change only when
	 * a sample passes the 100 ms throttle.
	 */
	public float lastZ;
	public float  lastY;
	public long lastShakeTime;
	public Sensor accelerometer;
	public SensorManager sensorManager;
	/**
	 * Set false by each accepted shake; ActivityTask sets it true again once the number is shown.
	 */
	public Boolean canShake = true;
	/**
	 * True until the first accepted shake, which swaps the hint layout for hintText once and
	 * clears it.
	 */
	public Boolean hintShown = true;
	public RelativeLayout voteAppLayout,vibratorAppLayout;
	public Vibrator vibrator;
	public boolean finishOnPause = true;
	public Button optionButton;
    public PreferenceStore prefs;
	public LinearLayout bottomBar;

	public final KH adHelper = new KH(this, Looper.getMainLooper(), 3);

	/**
	 * The bottom bar and options button show, with navigation hidden in sticky immersive mode,
	 * only when the device has neither a permanent menu key nor a back key.
	 */
	public final void updateNavigationBar() {
		android.view.ViewConfiguration config = android.view.ViewConfiguration.get(N3_MainActivity.this);
		boolean hasMenuKey = config.hasPermanentMenuKey();
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
		
		if(!hasMenuKey && !hasBackKey) {//check bottom bar
			
			bottomBar.setVisibility(View.VISIBLE);
			optionButton.setVisibility(View.VISIBLE);
			
			getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}else{
			bottomBar.setVisibility(View.GONE);
			optionButton.setVisibility(View.GONE);
		}
	}
	
	@Override
    public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
        setContentView(R.layout.main_hard);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);

        optionButton = (Button) findViewById(R.id.btnoptions);
        optionButton.setOnClickListener(this);

        prefs = new PreferenceStore();
		
		vibratorAppLayout = (RelativeLayout) findViewById(R.id.h_appt1);
		vibratorAppLayout.setOnClickListener(this);
		voteAppLayout = (RelativeLayout) findViewById(R.id.h_appt2);
		voteAppLayout.setOnClickListener(this);
		backgroundLayout = (LinearLayout) findViewById(R.id.linear);
		endInput = (EditText) findViewById(R.id.end);
		startInput = (EditText) findViewById(R.id.start);
		hintText = (TextView) findViewById(R.id.hint_text);
		hintLayout = (LinearLayout) findViewById(R.id.hint_layout);
		// accelerometer is null on a device without one; onStart then never registers, and shakes
		// never trigger anything.
		sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		accelerometer = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		
		vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		
        try {
            String publisherIds[] = {getResources().getString(R.string.publisher_id)};
            ConsentInformation.getInstance(N3_MainActivity.this).
                    requestConsentInfoUpdate(publisherIds, new ConsentListener3(N3_MainActivity.this));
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
        KeyboardVisibilityView keyboardView = new KeyboardVisibilityView(N3_MainActivity.this, null);
        addContentView(keyboardView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
        keyboardView.set_Show_Keyboard(new ConsentListener3(N3_MainActivity.this));
        keyboardView.set_Hid_Keyboard(new ConsentListener3(N3_MainActivity.this));
	}
	
	@Override
    public final void onBackPressed() {
		
		finish();
		super.onBackPressed();
    }

	/**
	 * Required by SensorEventListener; accuracy changes are ignored.
	 */
	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
	
	@Override
	public void onClick(View v) {
		if(optionButton == v){

            Intent i = new Intent(this,Option.class);
            i.putExtra("MODE",3);
            startActivity(i);
			
		}else if(vibratorAppLayout == v){
			finishOnPause = false;
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("market://details?id=com.example.vibrator"));
			startActivity(i);
		}else if(voteAppLayout == v){
			finishOnPause = false;
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("market://details?id=com.example.vote"));
			startActivity(i);
		}
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		
		Sensor mySensor = event.sensor;
		float y;
		float z;
		
		// Many sensors return 3 values, one for each axis.
		if(mySensor.getType() == Sensor.TYPE_ACCELEROMETER){
			y = event.values[1];
			z = event.values[2];
			
			long curTime = System.currentTimeMillis();
		    // only allow one update every 100ms.
		    if ((curTime - lastShakeTime) > 100) {
		      // lastShakeTime starts at 0, so the first sample's diffTime is the whole epoch time
		      // in ms. Its speed is then near zero, and that sample only records the baseline
		      // values.
		      long diffTime = (curTime - lastShakeTime);
		      lastShakeTime = curTime;		      
		      // Only y and z count, and x is never read. The change in y+z per ms is scaled by
		      // 10000: going from 9.8 to 24.2 over 120 ms gives 14.4 / 120 * 10000 = 1200, above
		      // 1000, so it is a shake. The same change over 150 ms gives 960 and is ignored.
		      float speed = Math.abs( (y+z) - lastY - lastZ) / diffTime * 10000;
		      if (speed > 1000) {
		    	
		    	  if(canShake){
		    		  
		    		  // While canShake is true, empty boxes show text4 on every detected shake, at
		    		  // most once per 100 ms sample.
		    		  if(startInput.getText().toString().length() == 0 || endInput.getText().toString().length() == 0){
		    			  Toast.makeText(N3_MainActivity.this, getResources().getString(R.string.text4), Toast.LENGTH_SHORT).show();
		    		  }else{
		    			  
		    				// A flag instead of an early return, so a parse failure still falls
		    				// through to the lastY and lastZ update at the end.
		    				boolean parsed = true;
		    				try{
		    					rangeStart = Integer.parseInt(startInput.getText().toString());
		    					rangeEnd = Integer.parseInt(endInput.getText().toString());
		    				}catch(NumberFormatException e){
		    					// Too many digits for an int, or a sign alone.
		    					Toast.makeText(N3_MainActivity.this, getResources().getString(R.string.text4), Toast.LENGTH_SHORT).show();
		    					parsed = false;
		    				}
		    				
							// Start must be strictly below end, so start 4 with end 4 reaches the
							// text5 toast. A failed parse shows nothing more, since text4 was
							// already shown.
							if(parsed && rangeStart < rangeEnd){

								if(hintShown){
									hintLayout.setVisibility(View.GONE);
									hintText.setVisibility(View.VISIBLE);
									hintShown = false;
								}
															  
			    				// Cleared before the task starts, so shakes skip this whole block
			    				// until the task has shown the number.
			    				canShake = false;
			    				
								// Start 0, end 6 gives mode 0; start 2, end 6 gives mode 1.
								if(rangeStart < 1){
									mode = 0;
								}else{
									mode = 1;
								}

								prefs.putPreference(N3_MainActivity.this, "N3_Num1", startInput.getText().toString());
								prefs.putPreference(N3_MainActivity.this, "N3_Num2", endInput.getText().toString());
								
								// nextInt(3) returns 0, 1 or 2, so exactly one of the three
								// branches sets the background each time.
								Random r = new Random();
								int colorNum = r.nextInt(3);
								
								 if(colorNum == 0){ //color 1
									 
									 backgroundLayout.setBackgroundResource(R.color.background1_hard);
									
								 }else if(colorNum == 1){
								 
									 backgroundLayout.setBackgroundResource(R.color.background2_hard);
									 
								 }else if(colorNum == 2){
								 
									 backgroundLayout.setBackgroundResource(R.color.background3_hard);
									 
								 }//end if
								 
								 vibrator.vibrate(300);
								 
								 // The range fields, saved text, background and vibration are all
								 // done before the thread starts.
								 Thread thread = new Thread(new ActivityTask(N3_MainActivity.this,3));
								 thread.setDaemon(true);
								 thread.start();
									
									InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(startInput.getWindowToken(), 0);
									imm =  (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(endInput.getWindowToken(), 0);
			    				
		    				}else if(parsed){
		    					Toast.makeText(N3_MainActivity.this, getResources().getString(R.string.text5), Toast.LENGTH_SHORT).show();
		    				}
		    		  }
		    		  
		    	  }
		    	  
		    	  
		      }		      
		      // Updated for every sample that passes the throttle, shake or not, so the next speed
		      // compares against this reading.
		      lastY = event.values[1];
		      lastZ = event.values[2];
		    }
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
		
		// Any pause other than a store-link visit ends this instance, so opening Option finishes
		// it and Option's back press starts a fresh one.
		if(finishOnPause){
			finish();
		}
		
		finishOnPause = true;
	
		super.onPause();
	}

	@Override
	public final void onResume() {

		updateNavigationBar();
        // Overwrites the inputs with the last saved text on every resume.
        startInput.setText(prefs.getPreference(N3_MainActivity.this,"N3_Num1"));
        endInput.setText(prefs.getPreference(N3_MainActivity.this,"N3_Num2"));
		if (adView != null) {
            adView.resume();
        }
		super.onResume();
	}
	
	@Override
	public final void onStart(){
		
	  super.onStart();
	  
	  // SENSOR_DELAY_GAME delivers samples more often than every 100 ms, and the throttle in
	  // onSensorChanged picks which ones are used.
	  if(accelerometer != null){
		  sensorManager.registerListener(this, accelerometer,
		  SensorManager.SENSOR_DELAY_GAME);
	  }
	  
	}

	@Override
	public final void onStop(){
	  super.onStop();
	  
	  if(sensorManager != null){
		  // Removes this listener from every sensor it was registered on, so no readings arrive
		  // while the activity is stopped.
		  sensorManager.unregisterListener(this);
	  }
	}

}
