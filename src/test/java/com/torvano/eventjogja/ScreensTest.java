/*
 * Tests the event detail screen and the screens it launches, plus the about screen, under
 * Robolectric. Each test gets a fresh detail screen built from the fixed EVENT; click taps a view
 * and returns the next intent the screen started, which the tests check and some then use to build
 * the target screen. waitFor, also used by the list tests, pumps the main looper so that loads
 * running off the main thread can finish.
 */
package com.torvano.eventjogja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvano.eventjogja.activity.AboutActivity;
import com.torvano.eventjogja.activity.DetailActivity;
import com.torvano.eventjogja.activity.FullscreenActivity;
import com.torvano.eventjogja.activity.PetaActivity;
import com.torvano.eventjogja.classes.Event;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The detail screen and the screens that it opens, and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Fixed data: its coordinates and contact must match the literal map URL and dial string
	 * expected below.
	 */
	static final Event EVENT = new Event("1", "Jogja Jazz Malam", "19:00", "22:00", "Taman Budaya Yogyakarta",
			"Jl. Sriwedani No. 1", "Konser jazz terbuka.", "http://agenda.example/app/images/jazz.jpg", "Musik",
			-7.8003, 110.3676, "0274523512");

	/**
	 * Built per test instance, so each test starts with an unfinished detail screen and no started
	 * intents.
	 */
	DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("berita", EVENT)).setup().get();

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Returns null when the click started nothing, and the caller's first use of the intent then
	 * throws.
	 */
	Intent click(int id) {
		detail.findViewById(id).performClick();
		return shadowOf(detail).getNextStartedActivity();
	}

	@Test
	public void detailShowsEveryFieldAndGoesBack() {
		assertEquals("Jogja Jazz Malam", text(detail, R.id.tvDetailJudul));
		assertEquals("Taman Budaya Yogyakarta", text(detail, R.id.tvDetailLokasi));
		assertEquals("Jl. Sriwedani No. 1", text(detail, R.id.tvAlamat));
		// The start time is shown with a trailing dash, and the end time in its own view.
		assertEquals("19:00 -", text(detail, R.id.tvWaktuMulai));
		assertEquals("22:00", text(detail, R.id.tvWaktuSelesai));
		assertEquals("Konser jazz terbuka.", text(detail, R.id.tvDetailDeskripsi));
		assertEquals("0274523512", text(detail, R.id.tvKontak));
		// The back image must finish the screen rather than start another.
		detail.findViewById(R.id.imgDetailBack).performClick();
		assertTrue(detail.isFinishing());
	}

	/** Runs the main looper, letting time pass, until done holds or about five seconds have gone by. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 50 rounds of 100 ms make the five seconds; on timeout it returns silently, so callers
		// assert afterwards.
		for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
			// The real sleep gives background threads time, while idleFor advances the looper's
			// clock and runs the tasks posted to it.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@Test
	public void imageOpensFullscreen() throws Exception {
		Intent fullscreen = click(R.id.ivDetailGambar);
		assertEquals(FullscreenActivity.class.getName(), fullscreen.getComponent().getClassName());
		assertEquals(EVENT.getGambar(), fullscreen.getStringExtra("gambar"));
		// An image that can be had here, in the place of the event's.
		fullscreen.putExtra("gambar", "file://" + File.createTempFile("gambar", ".png"));
		final ImageView image = (ImageView) Robolectric.buildActivity(FullscreenActivity.class, fullscreen).setup().get()
				.findViewById(R.id.ivFullScreen);
		// The image loads off the main thread, so poll until a drawable is set.
		waitFor(() -> image.getDrawable() != null);
		assertNotNull(image.getDrawable());
	}

	@Test
	public void lihatPetaOpensTheMapOfThePlace() {
		Intent peta = click(R.id.ltLihatPeta);
		PetaActivity activity = Robolectric.buildActivity(PetaActivity.class, peta).setup().get();
		assertEquals("Taman Budaya Yogyakarta", activity.getTitle().toString());
		// The screen's content is a bare WebView, so it is the first child of the content frame.
		WebView map = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Doubles print in plain form here, so the URL carries the coordinates exactly as EVENT
		// holds them.
		assertEquals("https://www.openstreetmap.org/?mlat=-7.8003&mlon=110.3676#map=16/-7.8003/110.3676",
				shadowOf(map).getLastLoadedUrl());
	}

	@Test
	public void kontakOpensTheDialer() {
		Intent dial = click(R.id.ltKontak);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The contact becomes a tel: URI for the dialer, with no call placed.
		assertEquals("tel:0274523512", dial.getDataString());
	}

	@Test
	public void aboutOpensWithItsTitle() {
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		// The title is checked on the action bar rather than on the activity.
		assertEquals("Tentang Event Jogja", about.getSupportActionBar().getTitle());
	}
}
