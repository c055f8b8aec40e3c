package com.torvano.eventjogja.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Map of the place given by the "latitude", "longitude" and "lokasi" extras: an OpenStreetMap
 * page centred on it with a marker there.
 */
public class PetaActivity extends ActionBarActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(getIntent().getStringExtra("lokasi"));
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0xFFE53935));

		double latitude = getIntent().getDoubleExtra("latitude", 0);
		double longitude = getIntent().getDoubleExtra("longitude", 0);
		WebView wvPeta = new WebView(this);
		wvPeta.getSettings().setJavaScriptEnabled(true);
		// Keeps the map's own links inside this screen.
		wvPeta.setWebViewClient(new WebViewClient());
		setContentView(wvPeta);
		wvPeta.loadUrl("https://www.openstreetmap.org/?mlat=" + latitude + "&mlon=" + longitude
				+ "#map=16/" + latitude + "/" + longitude);
	}
}
