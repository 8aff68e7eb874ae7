/*
 * Runs MainActivity under Robolectric against its bundled data and checks the lists, search,
 * bookmarks, speech, sharing and ad by reading views built from the list's adapter. Each test gets
 * a fresh activity from start, and the helpers turn adapter positions into row views and their
 * texts and icons.
 */
package com.dorleto.momapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorleto.momapps.DBManager.DBManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity;

	@Before
	public void start() {
		// setup() carries the activity through create, start and resume, so the database, the
		// girls' list and the ad load are all in place first.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	ListView list() {
		return (ListView) activity.findViewById(R.id.list_names);
	}

	View row(int position) {
		// A null convertView makes the adapter build a new row on every call, so a row read again
		// reflects the current bookmark state.
		return list().getAdapter().getView(position, null, list());
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	List<String> names() {
		List<String> names = new ArrayList<String>();
		// Reads every position the adapter now reports, so after a search it gives only the
		// matching names.
		for (int i = 0; i < list().getAdapter().getCount(); i++) {
			names.add(text(row(i), R.id.tv_name));
		}
		return names;
	}

	static int bookmarkIcon(View row) {
		// The shadow reports the drawable resource the icon was built from, so tests compare it
		// with R.drawable ids.
		return shadowOf(((ImageView) row.findViewById(R.id.img_bookmark)).getDrawable())
				.getCreatedFromResId();
	}

	static long openCursors() {
		// Counts CloseGuard errors about cursors; the toggle test compares this before and after
		// to check the bookmark lookups close theirs.
		return ShadowCloseGuard.getErrors().stream()
				.filter(e -> e.getMessage().contains("Cursor")).count();
	}

	@Test
	public void firstStartCopiesDatabaseAndLaterStartKeepsBookmarks() {
		assertTrue(activity.getDatabasePath("MuslimNameSearch").exists());
		// Row 1 of the girls' list is Fatima; a second activity then reruns database setup on the
		// existing file, and the bookmark must survive it.
		row(1).findViewById(R.id.img_bookmark).performClick();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.btn_bookmarks).performClick();
		assertEquals(Arrays.asList("Fatima"), names());
	}

	@Test
	public void girlsListShowsNameMeaningAndType() {
		assertEquals(Arrays.asList("Aisha", "Fatima", "Maryam", "Yasmin", "Zainab"), names());
		assertEquals("Alive, living", text(row(0), R.id.tv_meaning));
		assertEquals("Arabic", text(row(0), R.id.tv_type));
	}

	@Test
	public void boysButtonShowsBoys() {
		activity.findViewById(R.id.btn_boys).performClick();
		assertEquals(Arrays.asList("Ahmad", "Bilal", "Farhan", "Omar", "Yusuf"), names());
	}

	@Test
	public void bookmarksButtonShowsBookmarkedNames() {
		activity.findViewById(R.id.btn_bookmarks).performClick();
		// No names are bookmarked at the start of a test.
		assertEquals(0, list().getAdapter().getCount());
		activity.findViewById(R.id.btn_boys).performClick();
		// Row 3 of the boys' list is Omar.
		row(3).findViewById(R.id.img_bookmark).performClick();
		activity.findViewById(R.id.btn_bookmarks).performClick();
		assertEquals(Arrays.asList("Omar"), names());
		assertEquals("Long-lived, flourishing", text(row(0), R.id.tv_meaning));
		assertEquals("Arabic", text(row(0), R.id.tv_type));
	}

	@Test
	public void searchNarrowsByPartOfNameInAnyCaseAndEmptyShowsAll() {
		EditText search = (EditText) activity.findViewById(R.id.edt_search);
		// "ZAI" finding Zainab shows case is ignored; "ai" then finds Aisha at the start and
		// Zainab in the middle, so a match can fall anywhere in the name.
		search.setText("ZAI");
		assertEquals(Arrays.asList("Zainab"), names());
		search.setText("ai");
		assertEquals(Arrays.asList("Aisha", "Zainab"), names());
		search.setText("");
		assertEquals(5, names().size());
	}

	@Test
	public void bookmarkTapTogglesTheBookmarkAndItsIcon() {
		long open = openCursors();
		View row = row(0);
		assertEquals(R.drawable.ic_favorite_border, bookmarkIcon(row));
		// Tapping updates the icon on the row already shown; the fresh row(0) then proves the
		// bookmark was stored, and row(1) that other names are untouched.
		row.findViewById(R.id.img_bookmark).performClick();
		assertEquals(R.drawable.ic_favorite, bookmarkIcon(row));
		assertEquals(R.drawable.ic_favorite, bookmarkIcon(row(0)));
		assertEquals(R.drawable.ic_favorite_border, bookmarkIcon(row(1)));
		row.findViewById(R.id.img_bookmark).performClick();
		assertEquals(R.drawable.ic_favorite_border, bookmarkIcon(row));
		assertEquals(R.drawable.ic_favorite_border, bookmarkIcon(row(0)));
		assertEquals("the bookmark checks close their cursors", open, openCursors());
	}

	@Test
	public void bookmarkMatchesNameAndMeaningTogether() {
		DBManager db = new DBManager(activity);
		db.open();
		// Same name and type as the first girl but another meaning; her icon stays empty, so a
		// bookmark counts only when name and meaning both match.
		db.addBookmark("Aisha", "Another meaning", "Arabic");
		db.close();
		assertEquals(R.drawable.ic_favorite_border, bookmarkIcon(row(0)));
	}

	@Test
	public void speakTapSpeaksTheName() {
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// The test fires onInit with SUCCESS itself so that speaking is enabled before the tap.
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		row(2).findViewById(R.id.img_speak).performClick();
		assertEquals("Maryam", shadowOf(tts).getLastSpokenText());
	}

	@Test
	public void shareTapSendsNameAndMeaningThroughAChooser() {
		row(0).findViewById(R.id.img_share).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The expected text must match exactly, including the space after the line break.
		assertEquals("Name : Aisha\n Meaning : Alive, living", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void startShowsTheLoadedInterstitial() {
		// The InterstitialAd stub logs one line per show call, so one entry means show ran exactly
		// once during start-up.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}
}
