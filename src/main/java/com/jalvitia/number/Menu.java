/*
 * Entry screen that routes each button to its destination through one shared click handler, and
 * offers the store page through a yes/no dialog.
 */
package com.jalvitia.number;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import base.BaseActivity;

import app.ui.ConfirmDialog;
import app.ui.UrlClickListener;

/**
 * Launcher screen: opens the three mode screens and the settings, and asks whether to visit this
 * app's store page.
 */
public class Menu extends BaseActivity implements OnClickListener {

	public String marketUrl;
	public ConfirmDialog shareDialog;

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		// Points the market scheme at this app's own package, so the link follows whichever
		// package id the build has.
		marketUrl = "market://details?id=" + getPackageName();
		for (int id : new int[] {R.id.btn_n1, R.id.btn_n2, R.id.btn_n3, R.id.btn_settings, R.id.btn_share}) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		if (id == R.id.btn_share) {
			// A new dialog is built on each tap and kept in shareDialog; MenuTest expects its
			// positive button to open the store page and its negative button only to close it.
			shareDialog = new ConfirmDialog(this, getResources().getString(R.string.share_message),
					new UrlClickListener(this, 0), new UrlClickListener(this, 1));
			shareDialog.show();
		} else if (id == R.id.btn_n1) {
			startActivity(new Intent(this, N1_MainActivity.class));
		} else if (id == R.id.btn_n2) {
			startActivity(new Intent(this, N2_MainActivity.class));
		} else if (id == R.id.btn_n3) {
			startActivity(new Intent(this, N3_MainActivity.class));
		} else {
			startActivity(new Intent(this, SettingActivity.class));
		}
	}
}
