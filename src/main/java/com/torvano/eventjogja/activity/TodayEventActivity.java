/*
 * Lists the events for one day. The year, month and day come from int extras and build both the
 * title and the request path. get_event posts to that path, parses the returned JSON array into
 * the event list, and shows the list, an empty layout, or a failure layout with a retry button.
 * Tapping a row opens DetailActivity with that row's Event, and any menu item goes back.
 */
package com.torvano.eventjogja.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.torvano.eventjogja.R;
import com.torvano.eventjogja.classes.Event;
import com.torvano.eventjogja.classes.EventAdapter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TodayEventActivity extends ActionBarActivity {
	ArrayList<Event> event;
	ListView lvEvent;
	ProgressBar pgList;
	LinearLayout ltGagal, ltKosong;
	/**
	 * Set once in onCreate from the intent and read by get_event each time it builds the URL.
	 */
	int tahun, bulan, tanggal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0xFFE53935));
		
		tahun = getIntent().getIntExtra("tahun", 0);
		bulan = getIntent().getIntExtra("bulan", 0);
		tanggal = getIntent().getIntExtra("tanggal", 0);
		// The title is day-month-year, so missing extras, which default to 0, give 0-0-0.
		setTitle(tanggal+"-"+bulan+"-"+tahun);
		
		lvEvent = (ListView) findViewById(R.id.lvList);
		
		event = new ArrayList<Event>();
		pgList = (ProgressBar) findViewById(R.id.pgList);
		
		//Layout gagal
		ltGagal = (LinearLayout) findViewById(R.id.ltListGagal);
		ltGagal.setVisibility(View.GONE);
		
		//get data event
		get_event();
		
		//Button Coba lagi
		Button btnCobaLagi = (Button) findViewById(R.id.btCobaLagi);
		btnCobaLagi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				get_event();
			}
		});
		
		//Set listener
		lvEvent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(getBaseContext(), DetailActivity.class);
				i.putExtra("berita", event.get(position));
				startActivity(i);
			}
		});
	}

	private void get_event() {
		ltGagal.setVisibility(View.GONE);
		pgList.setVisibility(View.VISIBLE);
		
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams param = new RequestParams();
		// The "cari" extra is also sent as a form field, alongside the date in the path.
		param.put("cari", getIntent().getStringExtra("cari"));
		
		// The date goes into the path as year/month/day, the reverse of the title's order; for
		// tahun y, bulan m and tanggal d the path ends today/y/m/d.
		client.post("http://agenda.example/app/index.php/service/today/"+tahun+"/"+bulan+"/"+tanggal, param, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
				super.onSuccess(statusCode, headers, response);
				pgList.setVisibility(View.GONE);
				
				for ( int i=0;i < response.length(); i++){
					try {
						JSONObject item = response.getJSONObject(i);
						
						// Coordinates are read with getDouble, so a coordinate that can't be read
						// as a number makes the item throw and be skipped; every event gets the
						// fixed id "1".
						event.add(new Event(
								"1", 
								item.getString("judul"), 
								item.getString("waktu_mulai"), 
								item.getString("waktu_selesai"), 
								item.getString("lokasi"), 
								item.getString("alamat"), 
								item.getString("deskripsi"),
								item.getString("gambar"),
								item.getString("kategori"),
								item.getDouble("latitude"),
								item.getDouble("longitude"),
								item.getString("kontak")
						));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				// With no parsed events only the empty layout is shown and no adapter is set.
				if(event.isEmpty()){
					ltKosong = (LinearLayout) findViewById(R.id.ltListKosong);
					ltKosong.setVisibility(View.VISIBLE);
				}
				else {
					lvEvent.setAdapter(new EventAdapter(event, getBaseContext()));
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// Both failure overloads hide the progress bar and show the failure layout, whose
				// button calls get_event again.
				ltGagal.setVisibility(View.VISIBLE);
				pgList.setVisibility(View.GONE);
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				ltGagal.setVisibility(View.VISIBLE);
				pgList.setVisibility(View.GONE);
			}

		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, the up arrow included, acts as the back key.
		onBackPressed();
		return super.onOptionsItemSelected(item);
	}

}
