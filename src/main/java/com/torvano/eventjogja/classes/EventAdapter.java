/*
 * Turns a list of Event objects into ListView rows, inflating event_item rows and refilling
 * recycled ones. The list is held by reference, so each count and row reflects the caller's list
 * at the moment of the call.
 */
package com.torvano.eventjogja.classes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvano.eventjogja.R;

import java.util.ArrayList;

/**
 * One row per event: its title, place and time. Row i shows event i, so the list screens can
 * open the tapped position's event.
 */
public class EventAdapter extends BaseAdapter {
	ArrayList<Event> event;
	LayoutInflater inflater;

	public EventAdapter(ArrayList<Event> event, Context context) {
		this.event = event;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return event.size();
	}

	@Override
	public Object getItem(int position) {
		return event.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id; no id is taken from the event.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are refilled below, so all three texts are set on every call and never
		// kept from an earlier event.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.event_item, parent, false);
		}
		// The time reads start, a spaced dash, then end, e.g. 19:00 - 22:00.
		Event item = event.get(position);
		((TextView) convertView.findViewById(R.id.tvJudul)).setText(item.getJudul());
		((TextView) convertView.findViewById(R.id.tvLokasi)).setText(item.getLokasi());
		((TextView) convertView.findViewById(R.id.tvWaktu)).setText(item.getWaktu_mulai() + " - " + item.getWaktu_selesai());
		return convertView;
	}
}
