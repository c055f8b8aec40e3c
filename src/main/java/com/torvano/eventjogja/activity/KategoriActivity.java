/*
 * Lists the events of one category fetched from the web service. onCreate sets the title from the
 * "kategori" extra, starts get_event, and wires a retry button and row taps. get_event posts the
 * "cari" extra to the category endpoint and, in the async callback, parses each JSON object into
 * the shared event list. It then shows either the list or an empty layout, and on failure it shows
 * the failure layout with its retry button. A tapped row sends its Event to DetailActivity.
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

public class KategoriActivity extends ActionBarActivity {
	/**
	 * The request callback fills this list and the item listener reads it; the adapter is built
	 * from this same list, so row positions match indexes here.
	 */
	ArrayList<Event> event;
	ListView lvEvent;
	ProgressBar pgList;
	LinearLayout ltGagal, ltKosong;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		
		setTitle(getIntent().getStringExtra("kategori"));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0xFFE53935));
		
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

	/**
	 * Each call resets the layouts to the loading state before the request, so a retry from the
	 * failure layout starts from the same state.
	 */
	private void get_event() {
		ltGagal.setVisibility(View.GONE);
		pgList.setVisibility(View.VISIBLE);
		
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams param = new RequestParams();
		param.put("cari", getIntent().getStringExtra("cari"));
		
		// The category id comes from the "idkategori" extra and defaults to 1; an id of 4, for
		// example, posts to the path ending in kategori/4.
		client.post("http://agenda.example/app/index.php/service/kategori/"+getIntent().getIntExtra("idkategori", 1), param, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
				super.onSuccess(statusCode, headers, response);
				pgList.setVisibility(View.GONE);
				
				for ( int i=0;i < response.length(); i++){
					try {
						// An item that lacks a field, or whose coordinate can't be read as a
						// number, throws JSONException and is skipped, so the list may be shorter
						// than the response.
						JSONObject item = response.getJSONObject(i);
						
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
				
				// The empty layout is looked up only when a response yields no events.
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
				// Both failure overloads behave the same; one covers error bodies that are plain
				// text and the other covers bodies that are a JSON object.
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
		// Every menu item, including the up arrow enabled in onCreate, acts as back.
		onBackPressed();
		return super.onOptionsItemSelected(item);
	}

}
