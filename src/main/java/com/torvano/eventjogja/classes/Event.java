/*
 * Holds one event's fields, set once through the constructor and only read afterwards through
 * getters. EventAdapter shows the title, place and times in list rows, and the tests show the
 * detail screen displaying the rest and passing the coordinates and contact on to the map and
 * dialer.
 */
package com.torvano.eventjogja.classes;

import java.io.Serializable;

/**
 * One event as the web service lists it. Serializable, so that the list screens can hand it to
 * DetailActivity as the "berita" extra.
 */
public class Event implements Serializable {
	/**
	 * Times stay as text, so they are shown exactly as supplied, e.g. 19:00, with no parsing or
	 * checking.
	 */
	private String id, judul, waktu_mulai, waktu_selesai, lokasi, alamat, deskripsi, gambar, kategori, kontak;
	/**
	 * Degrees, as in the test event (-7.8003, 110.3676), which end up unchanged in the map page's
	 * URL.
	 */
	private double latitude, longitude;

	/**
	 * Latitude and longitude come before kontak here, unlike the field order; swapped String
	 * arguments still compile, so callers must keep this order.
	 */
	public Event(String id, String judul, String waktu_mulai, String waktu_selesai, String lokasi,
			String alamat, String deskripsi, String gambar, String kategori, double latitude,
			double longitude, String kontak) {
		this.id = id;
		this.judul = judul;
		this.waktu_mulai = waktu_mulai;
		this.waktu_selesai = waktu_selesai;
		this.lokasi = lokasi;
		this.alamat = alamat;
		this.deskripsi = deskripsi;
		this.gambar = gambar;
		this.kategori = kategori;
		this.latitude = latitude;
		this.longitude = longitude;
		this.kontak = kontak;
	}

	public String getJudul() {
		return judul;
	}

	public String getWaktu_mulai() {
		return waktu_mulai;
	}

	public String getWaktu_selesai() {
		return waktu_selesai;
	}

	public String getLokasi() {
		return lokasi;
	}

	public String getAlamat() {
		return alamat;
	}

	public String getDeskripsi() {
		return deskripsi;
	}

	public String getGambar() {
		return gambar;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getKontak() {
		return kontak;
	}
}
