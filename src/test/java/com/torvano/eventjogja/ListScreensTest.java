/*
 * Drives the category, search and date list screens under Robolectric against the local event
 * server, which each test starts before and stops after. open builds a screen and waits until its
 * progress view is gone, treating that as the load having ended; rows then reads the titles
 * through the list's adapter. The tests check screen titles, row order, which event a tapped row
 * hands to the detail screen, the empty layout, and the failure layout with its retry.
 */
package com.torvano.eventjogja;

import static com.torvano.eventjogja.ScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import agenda.AgendaServer;

import com.torvano.eventjogja.activity.KategoriActivity;
import com.torvano.eventjogja.activity.SearchActivity;
import com.torvano.eventjogja.activity.TodayEventActivity;
import com.torvano.eventjogja.classes.Event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The category, search and date lists, against the web service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
	@Before
	public void startServer() throws Exception {
		// Runs before every test and the server is stopped after it, so each test begins with the
		// server up and may stop it itself.
		AgendaServer.start();
	}

	@After
	public void stopServer() {
		AgendaServer.stop();
	}

	/**
	 * setup() runs create, start and resume, and the list loads afterwards, so rows must not be
	 * read until pgList is gone. If it never goes, waitFor gives up after about five seconds and
	 * the asserts that follow fail instead.
	 */
	static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
		final T activity = Robolectric.buildActivity(screen, intent).setup().get();
		waitFor(() -> activity.findViewById(R.id.pgList).getVisibility() == View.GONE);
		return activity;
	}

	/** The titles of the rows that the list shows. */
	static List<String> rows(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.lvList);
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<String>();
		// A null adapter yields an empty list instead of an exception.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// getView with a null convertView inflates a fresh row, so each title comes from its
			// own view.
			rows.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.tvJudul)).getText().toString());
		}
		return rows;
	}

	@Test
	public void categoryListsItsEventsAndOpensTheTappedOne() throws Exception {
		KategoriActivity activity = open(KategoriActivity.class,
				new Intent().putExtra("kategori", "Musik").putExtra("idkategori", 1));
		assertEquals("Musik", activity.getTitle().toString());
		assertEquals(Arrays.asList("Jogja Jazz Malam", "Konser Gamelan Kontemporer"), rows(activity));
		// Position 1 is the second row, so the detail intent must carry the second listed event.
		shadowOf((ListView) activity.findViewById(R.id.lvList)).performItemClick(1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals("Konser Gamelan Kontemporer", ((Event) detail.getSerializableExtra("berita")).getJudul());
		// The home item must finish this screen.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void searchListsTheMatchingEvents() throws Exception {
		SearchActivity activity = open(SearchActivity.class, new Intent().putExtra("cari", "BATIK"));
		// Matching ignores case: BATIK finds events whose text holds batik anywhere, the second
		// one through a field other than its title.
		assertEquals(Arrays.asList("Pameran Batik Nusantara", "Festival Kuliner Malioboro"), rows(activity));
	}

	@Test
	public void dateListsThatDaysEvents() throws Exception {
		TodayEventActivity activity = open(TodayEventActivity.class,
				new Intent().putExtra("tahun", 2026).putExtra("bulan", 8).putExtra("tanggal", 17));
		// The title joins day, month and year with dashes and no zero padding.
		assertEquals("17-8-2026", activity.getTitle().toString());
		assertEquals(Arrays.asList("Jogja Jazz Malam", "Kirab Budaya Kemerdekaan", "Festival Kuliner Malioboro"),
				rows(activity));
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noEventsShowsTheEmptyLayout() throws Exception {
		// A search that matches nothing gets an empty array, which the screen must show as
		// ltListKosong.
		SearchActivity activity = open(SearchActivity.class, new Intent().putExtra("cari", "tidak ada"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ltListKosong).getVisibility());
	}

	@Test
	public void failureShowsRetryWhichFillsTheList() throws Exception {
		// With the server down the request fails, so after open's wait the screen must show
		// ltListGagal.
		AgendaServer.stop();
		TodayEventActivity activity = open(TodayEventActivity.class,
				new Intent().putExtra("tahun", 2026).putExtra("bulan", 12).putExtra("tanggal", 20));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ltListGagal).getVisibility());
		AgendaServer.start();
		activity.findViewById(R.id.btCobaLagi).performClick();
		// Retry hides the failure layout at once, before the reload has finished.
		assertEquals(View.GONE, activity.findViewById(R.id.ltListGagal).getVisibility());
		// The reload is a new request, so wait for pgList to go again before reading rows.
		waitFor(() -> activity.findViewById(R.id.pgList).getVisibility() == View.GONE);
		assertEquals(Arrays.asList("Pameran Batik Nusantara", "Jogja Fun Run", "Konser Gamelan Kontemporer"), rows(activity));
	}
}
