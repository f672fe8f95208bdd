/*
 * Shows a settings screen whose underlined link text opens a web page through an ACTION_VIEW
 * intent. A banner ad is loaded in onCreate and paused, resumed and destroyed with the activity,
 * and a back press simply finishes it.
 */
package com.jalvitia.number;

import callbacks.ConsentCallback;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import base.BaseActivity;

import java.util.ArrayList;

import ads.AdLoadListener;
import ads.TestDeviceConfig;

import app.ui.AdInitListener;

public class SettingActivity extends BaseActivity implements OnClickListener {

    public TextView linkText;
	public AdView adView;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		linkText = (TextView)  findViewById(R.id.link_text);
		linkText.setOnClickListener(this);
		// ORs in the underline flag so the text's other paint flags are kept.
		linkText.setPaintFlags(linkText.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);

		// Any exception from the consent request is ignored, so the ad setup below still runs.
		try {
			String publisherIds[] = {getResources().getString(R.string.publisher_id)};
			ConsentInformation.getInstance(SettingActivity.this).
					requestConsentInfoUpdate(publisherIds, new ConsentCallback(SettingActivity.this, 28));
		} catch (Exception e) { }

		MobileAds.initialize(this, new AdInitListener());
		adView =  findViewById(R.id.adView);
		adView.setVisibility(View.VISIBLE);
		final ArrayList<String> testDeviceIds = new ArrayList<>();
		testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
		testDeviceIds.add("490F82798DCC82222D2D397AF81B17BB");
		testDeviceIds.add("D9245902F08C206E524400620BF0B7DA");
		testDeviceIds.add("9DEB06837AC07572A0B9F2A351B5284B");
		testDeviceIds.add("CCCADF5628C73F03BD857EC09977D11A");
		testDeviceIds.add("7CFBCCB202E1B736D39CD875D7F8ADC8");
		// Applied before loadAd so the request on the next line uses this configuration.
		MobileAds.setRequestConfiguration(new TestDeviceConfig(testDeviceIds));
		adView.loadAd(new AdLoadListener(new ConsentCallback(23)));

	}
	
	@Override
    public final void onBackPressed() {
		
		finish();
		super.onBackPressed();
    }

	@Override
	public void onClick(View v) {

		if(linkText == v){
			// Hands the page to whichever app handles ACTION_VIEW for the URI; startActivity
			// throws ActivityNotFoundException if none can.
			Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("https://developer-blog.example/2020/10/blog-post_5.html"));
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
		super.onPause();
	}

	@Override
	public final void onResume() {
		
		if (adView != null) {
            adView.resume();
        }
		
		super.onResume();
	}

}
