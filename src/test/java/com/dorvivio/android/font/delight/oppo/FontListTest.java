/*
 * Drives the app through Robolectric from the launcher intent onward: launch() builds FontList and
 * pumps the main looper until the font list has an adapter, and preview() taps the first row and
 * builds FontPreview from the intent that was started. Each test then checks one feature on those
 * activities. The shared controller field holds the current test's FontList, so the ad test can
 * pause and resume it between previews. The last test calls FontXmlParser directly with in-memory
 * XML.
 */
package com.dorvivio.android.font.delight.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

/** Each feature run from FontList as the manifest starts it, then the rules they rest on */
@RunWith(RobolectricTestRunner.class)
public class FontListTest {

	/**
	 * Set by launch(), so any test that calls controller.pause() must call launch() first.
	 */
	private ActivityController<FontList> controller;

	/** Starts the manifest's launcher and waits for FontLoadTask to fill the list */
	private FontList launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(FontList.class.getName(), start.getComponent().getClassName());
		controller = Robolectric.buildActivity(FontList.class, start).setup();
		ListView fonts = (ListView) controller.get().findViewById(R.id.lvFonts);
		// Polls at most 1000 times with 10 ms sleeps, about ten seconds, because the adapter is
		// set only after the background load posts back to the main looper, and idle() runs those
		// posted tasks; if it never fills, later getAdapter() calls throw NullPointerException.
		for (int i = 0; i < 1000 && fonts.getAdapter() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return controller.get();
	}

	/** Taps row 0 and starts FontPreview from the intent FontList starts */
	private FontPreview preview(FontList list) {
		ListView fonts = (ListView) list.findViewById(R.id.lvFonts);
		// Fires the list's item click listener for row 0; getNextStartedActivity then takes the
		// recorded intent off the shadow's queue, so each call sees only the start that follows
		// it.
		shadowOf(fonts).performItemClick(0);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(FontPreview.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(FontPreview.class, intent).setup().get();
	}

	/**
	 * The legacy typeface shadow records the asset path a typeface was built from as its family
	 * name, which is why the results are compared with "fonts/..." paths.
	 */
	private static String fontFile(TextView view) {
		return ((ShadowLegacyTypeface) shadowOf(view.getTypeface())).getFontDescription().getFamilyName();
	}

	@Test
	public void startListsEveryFontInItsOwnTypeface() throws Exception {
		FontList list = launch();
		assertTrue(list.getApplication() instanceof MyApp);
		// the toolbar is the action bar: it shows the app's label
		assertEquals("Font Delight", ((Toolbar) list.findViewById(R.id.toolbar)).getTitle().toString());
		assertEquals(View.VISIBLE, list.findViewById(R.id.fab).getVisibility());
		assertEquals("Display settings", list.findViewById(R.id.fab).getContentDescription());
		// The loading dialog was created but has already been dismissed once the load finished.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// the loading dialog's spinner is a filled shape, not a blank one
		ProgressBar spinner = (ProgressBar) ShadowDialog.getLatestDialog().findViewById(android.R.id.progress);
		assertNotNull(((GradientDrawable) spinner.getIndeterminateDrawable()).getColor());

		ListView fonts = (ListView) list.findViewById(R.id.lvFonts);
		// Assumes every file in assets/xml parses into exactly one font; a malformed file is
		// skipped by the parser and would make this count fail.
		assertEquals(list.getAssets().list("xml").length, fonts.getAdapter().getCount());
		View row = fonts.getAdapter().getView(0, null, fonts);
		TextView title = row.findViewById(R.id.tvtitle);
		TextView desc = row.findViewById(R.id.tvdesc);
		assertEquals("DejaVu Sans Mono", title.getText().toString());
		assertEquals("fonts/DejaVuSansMono.ttf", fontFile(title));
		assertEquals("fonts/DejaVuSansMono.ttf", fontFile(desc));
		List<String> sentences = Arrays.asList(list.getResources().getStringArray(R.array.sentences));
		// The description is trimmed before the lookup, so it only has to match one of the
		// sentences once surrounding whitespace is dropped.
		assertTrue(sentences.contains(desc.getText().toString().trim()));
		// the stored NOTNOW date was read from the log database
		assertTrue(list.getDatabasePath("logsdb").exists());
	}

	@Test
	public void tappingAFontPreviewsIt() throws Exception {
		FontPreview preview = preview(launch());
		ActionBar bar = preview.getSupportActionBar();
		assertEquals("DejaVu Sans Mono", bar.getTitle().toString());
		// The flag is tested as a bit in the display options mask, so other display options set
		// alongside it do not matter.
		assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		TextView letter = (TextView) preview.findViewById(R.id.textView1);
		List<String> letters = Arrays.asList(preview.getResources().getStringArray(R.array.letters));
		assertTrue(letters.contains(letter.getText().toString().trim()));
		// All six preview text views must use the same typeface file as the tapped row.
		for (int id : new int[] {R.id.textView1, R.id.textView11, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5}) {
			assertEquals("fonts/DejaVuSansMono.ttf", fontFile((TextView) preview.findViewById(id)));
		}
	}

	@Test
	public void yellowButtonOpensDisplaySettings() throws Exception {
		FontList list = launch();
		list.findViewById(R.id.fab).performClick();
		// Runs the posted work from the click so that the snackbar view exists before its text is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		TextView snackbar = (TextView) list.findViewById(android.support.design.R.id.snackbar_text);
		assertEquals("Tap Yellow Button to Set New Font", snackbar.getText().toString());
		assertEquals(Settings.ACTION_DISPLAY_SETTINGS, shadowOf(list).getNextStartedActivity().getAction());
	}

	@Test
	public void menuStartsSettingsStoreAndPrivacy() throws Exception {
		FontList list = launch();
		// the MENU key opens the submenu of menu_mindie
		list.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(shadowOf(list.getApplication()).getLatestPopupWindow());

		// Each click is followed at once by getNextStartedActivity, so every intent is matched to
		// the menu item that started it.
		assertTrue(shadowOf(list).clickMenuItem(R.id.menuitemdisplaysettings));
		assertEquals(Settings.ACTION_DISPLAY_SETTINGS, shadowOf(list).getNextStartedActivity().getAction());
		assertTrue(shadowOf(list).clickMenuItem(R.id.menuitemrateme));
		assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=" + list.getPackageName()),
				shadowOf(list).getNextStartedActivity().getData());
		assertTrue(shadowOf(list).clickMenuItem(R.id.menu_item_privacy));
		Intent privacy = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, privacy.getAction());
		assertEquals("https", privacy.getData().getScheme());
	}

	@Test
	public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
		FontList list = launch();
		list.onBackPressed();
		assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(list.isFinishing());

		// Moving the looper clock 2000 ms lets the two-second window run out, so the second press
		// only starts a new window; the third press comes with no time passed and finishes the
		// activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		list.onBackPressed();
		assertFalse(list.isFinishing());

		list.onBackPressed();
		assertTrue(list.isFinishing());
	}

	@Test
	public void interstitialShowsAtLaunchCountZeroThenEvenCountsBelowEight() throws Exception {
		FontList list = launch();
		MyApp app = (MyApp) list.getApplication();
		// Trace: counts 0, 2, 4 and 6 show an ad, while 1, 3, 5, 7, 8 and 9 do not, so 8 is even
		// but no longer shows one. An ad counts as shown when isLoaded is false after the preview,
		// since show() clears the loaded flag; the pause and resume cycle readies the ad for the
		// next round.
		for (int count = 0; count < 10; count++) {
			assertEquals(count, app.getLaunchCount());
			preview(list);
			boolean shown = !AdHelper.getAdView().isLoaded();
			assertEquals("ad at count " + count, count == 0 || count == 2 || count == 4 || count == 6, shown);
			controller.pause().resume();
		}

		// no ad ready at an even count: the count waits for one
		app.setLaunchCount(2);
		// Using up the ad before the preview leaves none ready at the even count 2, so the count
		// must stay at 2.
		AdHelper.getAdView().show();
		preview(list);
		assertEquals(2, app.getLaunchCount());

		// after process death no ad exists until FontList resumes: the count waits too
		app.setLaunchCount(0);
		// Clears AdHelper's static adView through reflection, so renaming that field makes
		// getDeclaredField throw NoSuchFieldException.
		java.lang.reflect.Field adView = AdHelper.class.getDeclaredField("adView");
		adView.setAccessible(true);
		adView.set(null, null);
		preview(list);
		assertEquals(0, app.getLaunchCount());
	}

	@Test
	public void parserReadsDisplayNameAndFirstFileAndSkipsMalformedFiles() throws Exception {
		// FontXmlParser is an inner class, so it needs the launched FontList as its outer
		// instance.
		FontList.FontXmlParser parser = launch().new FontXmlParser();
		parser.parse(xml("<font displayname=\"Nice Font\"><sans>"
				+ "<file><filename>Nice.ttf</filename><droidname>DroidSans.ttf</droidname></file>"
				+ "<file><filename>NiceBold.ttf</filename><droidname>DroidSans-Bold.ttf</droidname></file>"
				+ "</sans></font>"));
		// A font with no displayname attribute gets the name "", and only the first file element's
		// filename is kept (Nice.ttf rather than NiceBold.ttf); the unclosed document on the next
		// line adds no font.
		parser.parse(xml("<font><sans><file><filename>Plain.ttf</filename></file></sans></font>"));
		parser.parse(xml("<font displayname=\"Broken\"><sans><file>"));

		List<FontInfo> fonts = parser.getFonts();
		assertEquals(2, fonts.size());
		assertEquals("Nice Font", fonts.get(0).getName());
		assertEquals("Nice.ttf", fonts.get(0).getTtf());
		assertEquals("", fonts.get(1).getName());
		assertEquals("Plain.ttf", fonts.get(1).getTtf());
	}

	private static ByteArrayInputStream xml(String text) {
		// getBytes uses the platform's default charset, which is harmless here because the test
		// XML is plain ASCII.
		return new ByteArrayInputStream(text.getBytes());
	}
}
