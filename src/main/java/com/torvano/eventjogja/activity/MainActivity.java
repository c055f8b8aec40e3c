/*
 * Builds the start screen and wires each of its controls to launch another screen with extras. A
 * tapped category opens KategoriActivity, the search button opens SearchActivity with the typed
 * text, the today button opens TodayEventActivity with the current date, and the about button
 * opens AboutActivity. Nothing is kept between taps: each listener builds its intent only when
 * clicked, from the captured category array, the text box or the clock.
 */
package com.torvano.eventjogja.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.torvano.eventjogja.R;

import java.util.Calendar;

/**
 * Start screen: the categories, the search box, today's events and the about screen.
 */
public class MainActivity extends ActionBarActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0xFFE53935));

		//Kategori
		final String[] kategori = getResources().getStringArray(R.array.kategori);
		ListView lvKategori = (ListView) findViewById(R.id.lvKategori);
		// The rows are exactly the kategori array, so a tapped row's position indexes that same
		// array in the click handler below.
		lvKategori.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, kategori));
		lvKategori.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The web service numbers the categories from 1, in the order of the array.
				Intent i = new Intent(getBaseContext(), KategoriActivity.class);
				i.putExtra("kategori", kategori[position]);
				// The position counts from 0, so the third row (position 2) sends idkategori 3, as
				// MainActivityTest checks with Pameran.
				i.putExtra("idkategori", position + 1);
				startActivity(i);
			}
		});

		//Cari
		final EditText etCari = (EditText) findViewById(R.id.etCari);
		findViewById(R.id.btCari).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getBaseContext(), SearchActivity.class);
				// The text is read at click time rather than when the listener is set, so the
				// latest typing is sent; an empty box sends an empty string.
				i.putExtra("cari", etCari.getText().toString());
				startActivity(i);
			}
		});

		//Event hari ini
		findViewById(R.id.btToday).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taken at click time, so a screen left open past midnight still sends the day of
				// the tap.
				Calendar hariIni = Calendar.getInstance();
				Intent i = new Intent(getBaseContext(), TodayEventActivity.class);
				i.putExtra("tahun", hariIni.get(Calendar.YEAR));
				// Calendar.MONTH counts January as 0, so adding 1 gives the month number from 1 to
				// 12.
				i.putExtra("bulan", hariIni.get(Calendar.MONTH) + 1);
				i.putExtra("tanggal", hariIni.get(Calendar.DAY_OF_MONTH));
				startActivity(i);
			}
		});

		//Tentang
		findViewById(R.id.btAbout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getBaseContext(), AboutActivity.class));
			}
		});
	}
}
