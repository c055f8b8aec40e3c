/*
 * Shows search results for the text in the "cari" extra. onCreate sets a fixed title, starts
 * get_event, and wires the retry button and row taps. get_event posts the text to the search
 * endpoint and parses the returned JSON array into the event list. It then shows the list, an
 * empty layout or the failure layout. A tapped row passes its Event to DetailActivity.
 */
package com.torvano.eventjogja.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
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

public class SearchActivity extends ActionBarActivity {
	/**
	 * The response callback appends to this list, and the item listener reads it by the row
	 * position the adapter shows.
	 */
	ArrayList<Event> event;
	ListView lvEvent;
	ProgressBar pgList;
	LinearLayout ltGagal, ltKosong;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		
		setTitle("Hasil Pencarian");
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
	 * Resets to the loading state first; a retry calls this again after a failure, when no events
	 * were added.
	 */
	private void get_event() {
		ltGagal.setVisibility(View.GONE);
		pgList.setVisibility(View.VISIBLE);
		
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams param = new RequestParams();
		// The search text is sent as the POST form field "cari".
		param.put("cari", getIntent().getStringExtra("cari"));
		
		client.post("http://agenda.example/app/index.php/service/cari", param, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
				super.onSuccess(statusCode, headers, response);
				pgList.setVisibility(View.GONE);
				
				for ( int i=0;i < response.length(); i++){
					try {
						JSONObject item = response.getJSONObject(i);
						
						// The id argument is fixed at "1" for every event, while all other fields
						// come from the JSON item.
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
						// A malformed item is logged and skipped, and parsing goes on with the
						// next index.
						e.printStackTrace();
					}
				}
				
				// An empty result, whether the array was empty or every item failed to parse,
				// shows the empty layout instead of setting an adapter.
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
				// Either failure overload, for a text or a JSON-object error body, swaps the
				// progress bar for the failure layout and its retry button.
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

}
