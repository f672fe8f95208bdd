/*
 * Besides the pick, the screen manages its own chrome. It hides the bottom bar when the device has
 * hardware navigation keys, keeps the display on, and lays a KeyboardVisibilityView over the
 * content. The screen finishes itself on back and on pause, and onResume restores both the bar and
 * the saved range text. The consent info request is sent once, in onCreate.
 */
package com.jalvitia.number;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.consent.ConsentInformation;

import base.BaseActivity;

import callbacks.ActivityTask;

import app.ui.ConsentListener1;
import app.ui.KeyboardVisibilityView;
import app.ui.PreferenceStore;

/**
 * Mode-1 number screen. A tap on numberText checks the start/end range, saves it and starts the
 * worker task, which shows the number there. The range is refilled from preferences on every resume.
 */
public class N1_MainActivity extends BaseActivity implements OnClickListener {

	public PreferenceStore prefs;
	public TextView numberText;
	public EditText startInput,endInput;
	public int rangeStart,rangeEnd,num,mode;
	public Button optionButton;
	public LinearLayout bottomBar;

	/**
	 * Shows the in-app bar and its options button only when the device has neither a permanent
	 * menu key nor a hardware back key, and only then hides the system navigation.
	 */
	public final void updateNavigationBar() {
		android.view.ViewConfiguration config = android.view.ViewConfiguration.get(N1_MainActivity.this);
		boolean hasMenuKey = config.hasPermanentMenuKey();
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

		if (!hasMenuKey && !hasBackKey) {
			bottomBar.setVisibility(View.VISIBLE);
			optionButton.setVisibility(View.VISIBLE);
			// ORs the immersive-sticky and hide-navigation flags into the current ones, so flags
			// already set stay set.
			getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		} else {
			bottomBar.setVisibility(View.GONE);
			optionButton.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.n1);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);

		optionButton = (Button) findViewById(R.id.btnoptions);
		optionButton.setOnClickListener(this);

		prefs = new PreferenceStore();

		startInput = (EditText) findViewById(R.id.n1et0);
		endInput = (EditText) findViewById(R.id.n1et1);

		numberText = (TextView) findViewById(R.id.n1txt);
		numberText.setOnClickListener(this);

		// Any exception from the consent request, such as a failed resource lookup, is swallowed,
		// so the screen still builds.
		try {
			String publisherIds[] = {getResources().getString(R.string.publisher_id)};
			ConsentInformation.getInstance(N1_MainActivity.this).
					requestConsentInfoUpdate(publisherIds, new ConsentListener1(N1_MainActivity.this));
		} catch (Exception e) { }
		// The overlay fills the whole content area; DelayedCallback's codes 18 and 19 act on this
		// screen through a ConsentListener1's activity.
		KeyboardVisibilityView keyboardView = new KeyboardVisibilityView(N1_MainActivity.this, null);
		addContentView(keyboardView,
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		keyboardView.set_Show_Keyboard(new ConsentListener1(N1_MainActivity.this));
		keyboardView.set_Hid_Keyboard(new ConsentListener1(N1_MainActivity.this));
	}

	@Override
	public final void onBackPressed() {

		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {

		if(numberText == v){

			// Either field empty gets text4, the same toast as an unparsable number.
			if(startInput.getText().toString().length() == 0 || endInput.getText().toString().length() == 0){
				Toast.makeText(N1_MainActivity.this, getResources().getString(R.string.text4), Toast.LENGTH_SHORT).show();
			}else{

				try{
					rangeStart = Integer.parseInt(startInput.getText().toString());
					rangeEnd = Integer.parseInt(endInput.getText().toString());
				}catch(NumberFormatException e){
					// Too many digits for an int, or a sign alone.
					Toast.makeText(N1_MainActivity.this, getResources().getString(R.string.text4), Toast.LENGTH_SHORT).show();
					return;
				}

				// Equal ends are refused with text5 as well as a reversed range, so an accepted
				// range holds at least two numbers and ActivityTask's nextLong bounds stay valid.
				if(rangeStart < rangeEnd){

					// mode is 0 for a range reaching below 1 and 1 otherwise: -2..2 gives 0, 1..6
					// gives 1.
					if(rangeStart < 1){
						mode = 0;
					}else{
						mode = 1;
					}

					// Saves the field text as typed, not the parsed int, so "007" comes back as
					// "007" on resume.
					prefs.putPreference(N1_MainActivity.this, "N1_Num1", startInput.getText().toString());
					prefs.putPreference(N1_MainActivity.this, "N1_Num2", endInput.getText().toString());

					// The range fields are written before start(), so the worker sees them; as a
					// daemon thread, it doesn't keep the process alive if the screen goes away
					// first.
					Thread thread = new Thread(new ActivityTask(N1_MainActivity.this,1));
					thread.setDaemon(true);
					thread.start();

					// Dismisses the keyboard through both fields' window tokens once a pick is
					// under way.
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(startInput.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(endInput.getWindowToken(), 0);

				}else{
					Toast.makeText(N1_MainActivity.this, getResources().getString(R.string.text5), Toast.LENGTH_SHORT).show();
				}
			}
		}else if(optionButton == v){

			Intent i = new Intent(this,Option.class);
			i.putExtra("MODE",1);
			startActivity(i);
		}
	}

	/**
	 * Like the other mode screens, this one finishes on pause; Option's back key starts a fresh one.
	 */
	@Override
	public final void onPause() {

		finish();
		super.onPause();
	}

	@Override
	public final void onResume() {

		// Re-applies the bar and immersive flags on every resume, not only on create.
		updateNavigationBar();
		// Refills both fields from the strings the last accepted pick saved, overwriting whatever
		// they held.
		startInput.setText(prefs.getPreference(N1_MainActivity.this,"N1_Num1"));
		endInput.setText(prefs.getPreference(N1_MainActivity.this,"N1_Num2"));
		super.onResume();
	}

}
