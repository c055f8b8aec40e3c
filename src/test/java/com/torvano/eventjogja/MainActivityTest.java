/*
 * Checks under Robolectric that each control of the start screen launches the right screen with
 * the right extras, and that the search and about screens name the start screen as their up
 * target. started takes the next started intent in launch order and checks its target class, so
 * the checks must follow the clicks one by one.
 */
package com.torvano.eventjogja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.torvano.eventjogja.activity.AboutActivity;
import com.torvano.eventjogja.activity.KategoriActivity;
import com.torvano.eventjogja.activity.MainActivity;
import com.torvano.eventjogja.activity.SearchActivity;
import com.torvano.eventjogja.activity.TodayEventActivity;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher opens every screen, and the screens whose parent it is lead up to it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * JUnit makes a new instance per test method, so each test gets a fresh start screen and
	 * launches never carry over between tests.
	 */
	MainActivity main = Robolectric.setupActivity(MainActivity.class);

	Intent started(Class<? extends Activity> screen) {
		Intent intent = shadowOf(main).getNextStartedActivity();
		// If the click started nothing the intent is null and this line throws, failing the test.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void opensEveryScreen() {
		// Position 2 is the third category, so it must arrive as Pameran with idkategori 3.
		shadowOf((ListView) main.findViewById(R.id.lvKategori)).performItemClick(2);
		Intent kategori = started(KategoriActivity.class);
		assertEquals("Pameran", kategori.getStringExtra("kategori"));
		assertEquals(3, kategori.getIntExtra("idkategori", 0));

		((EditText) main.findViewById(R.id.etCari)).setText("Batik Jogja");
		main.findViewById(R.id.btCari).performClick();
		assertEquals("Batik Jogja", started(SearchActivity.class).getStringExtra("cari"));

		// Read before the click; the check assumes the day does not change between here and the
		// click.
		Calendar today = Calendar.getInstance();
		main.findViewById(R.id.btToday).performClick();
		Intent date = started(TodayEventActivity.class);
		assertEquals(today.get(Calendar.YEAR), date.getIntExtra("tahun", 0));
		assertEquals(today.get(Calendar.MONTH) + 1, date.getIntExtra("bulan", 0));
		assertEquals(today.get(Calendar.DAY_OF_MONTH), date.getIntExtra("tanggal", 0));

		main.findViewById(R.id.btAbout).performClick();
		started(AboutActivity.class);
	}

	@Test
	public void searchAndAboutLeadUpToTheLauncher() {
		for (Class<? extends ActionBarActivity> screen : Arrays.asList(SearchActivity.class, AboutActivity.class)) {
			// One intent carrying a search text is used to build both screens.
			ActionBarActivity activity = Robolectric.buildActivity(screen, new Intent().putExtra("cari", "x")).setup().get();
			// The home item is handled, and appcompat goes up to the manifest's parent.
			assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
			// The up target comes from the parent declared in the manifest, not from the click.
			assertEquals(MainActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
		}
	}
}
