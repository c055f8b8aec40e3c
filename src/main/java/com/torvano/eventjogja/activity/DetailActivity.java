/*
 * Displays one event handed over by a list screen and links onward from it. It reads an Event
 * serialized under the "berita" extra and fills the detail layout's image and text views from its
 * getters. It also wires taps: the image opens FullscreenActivity with the image URL, the location
 * row opens PetaActivity with the coordinates and place name, and the contact row opens the
 * dialer. The Event must be present, because its getters are called without a null check.
 */
package com.torvano.eventjogja.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvano.eventjogja.R;
import com.torvano.eventjogja.classes.Event;
import com.loopj.android.image.SmartImageView;

public class DetailActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		
		//Get DataObject dari Intent
		final Event berita = (Event) getIntent().getSerializableExtra("berita");

		//Button kembali
		ImageView imgBack = (ImageView) findViewById(R.id.imgDetailBack);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back image acts like the system back key and leaves this screen.
				onBackPressed();
			}
		});
		
		//Gambar Full Screen
		SmartImageView imgFullscreen = (SmartImageView) findViewById(R.id.ivDetailGambar);
		imgFullscreen.setImageUrl(berita.getGambar());
		imgFullscreen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(getApplication(), FullscreenActivity.class);
				// FullscreenActivity reads this same "gambar" key, so the two keys must stay in
				// step.
				i.putExtra("gambar", berita.getGambar());
				startActivity(i);
			}
		});

		//Judul Acara
		TextView tvJudul = (TextView) findViewById(R.id.tvDetailJudul);
		tvJudul.setText(berita.getJudul());
		
		//Lokasi
		TextView tvLokasi = (TextView) findViewById(R.id.tvDetailLokasi);
		tvLokasi.setText(berita.getLokasi());
		TextView tvAlamat = (TextView) findViewById(R.id.tvAlamat);
		tvAlamat.setText(berita.getAlamat());
		
		//Waktu
		TextView tvWaktuMulai = (TextView) findViewById(R.id.tvWaktuMulai);
		// The trailing " -" makes the start and end times read as one range across the two views.
		tvWaktuMulai.setText(berita.getWaktu_mulai() + " -");
		TextView tvWaktuSelesai = (TextView) findViewById(R.id.tvWaktuSelesai);
		tvWaktuSelesai.setText(berita.getWaktu_selesai());
		
		//Kontak
		final TextView tvKontak = (TextView) findViewById(R.id.tvKontak);
		tvKontak.setText(berita.getKontak());
		
		//Deskripsi
		TextView tvDeskripsi = (TextView) findViewById(R.id.tvDetailDeskripsi);
		tvDeskripsi.setText(berita.getDeskripsi());
		
		//Lihat lokasi
		LinearLayout ltLihatPeta = (LinearLayout) findViewById(R.id.ltLihatPeta);
		ltLihatPeta.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplication(), PetaActivity.class);
				i.putExtra("latitude", berita.getLatitude());
				i.putExtra("longitude", berita.getLongitude());
				i.putExtra("lokasi", berita.getLokasi());
				startActivity(i);
			}
		});

		//Kontak
		LinearLayout ltKontak = (LinearLayout) findViewById(R.id.ltKontak);
		ltKontak.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_DIAL);
				// The number comes from the contact text on screen, so it matches what the user
				// sees; ACTION_DIAL only fills in the dialer and does not place the call.
				i.setData(Uri.parse("tel:"+tvKontak.getText()));
				startActivity(i);
			}
		});

	}
}
