/*
 * Shows one image full screen, loading it through SmartImageView from the URL passed under the
 * "gambar" extra.
 */
package com.torvano.eventjogja.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torvano.eventjogja.R;
import com.loopj.android.image.SmartImageView;

public class FullscreenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_fullscreen);
		
		SmartImageView img = (SmartImageView) findViewById(R.id.ivFullScreen);
		Intent i = getIntent();
		img.setImageUrl(i.getStringExtra("gambar"));
	}
}
