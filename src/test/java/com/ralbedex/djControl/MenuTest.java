/*
 * Checks the main screen's options menu and the screens it leads to. The menu is opened by
 * clicking the on-screen MENU text. The item is picked from the list in the window added last, and
 * the intent it started is read back. Robolectric does not run started activities by itself, so
 * Usage, Settings and About are built from that intent to check scrolling, a setting applied back
 * on the main screen, reset and the about layout. The main activity is paused and stopped around
 * Settings, then restarted, as when another screen covers it.
 */
package com.ralbedex.djControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Rule
	public final Rig rig = new Rig();

	/** The view that shows just that word. */
	static View button(View root, String word) {
		// findViewsWithText matches views whose text contains the word in any letter case, so the
		// equals check keeps only a view showing exactly that word.
		ArrayList<View> found = new ArrayList<>();
		root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found)
			if (((TextView) v).getText().toString().equals(word)) return v;
		// Returns null when no view shows exactly that word.
		return null;
	}

	/**
	 * Depth-first over the view tree in child order, returning the first ListView found, or null.
	 */
	static ListView list(View v) {
		if (v instanceof ListView) return (ListView) v;
		if (v instanceof ViewGroup)
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
				ListView found = list(((ViewGroup) v).getChildAt(k));
				if (found != null) return found;
			}
		return null;
	}

	/** Opens the options menu with the MENU button, taps the item with that title, and returns what it started. */
	Intent choose(String title) {
		button(rig.view(R.id.Gorno), "MENU").performClick();
		// Runs the posted main-looper work so the menu window exists before it is looked up.
		Rig.idle();
		List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(rig.activity.getWindowManager())).getViews();
		// The menu popup is the window added last, and its list holds MenuItem entries.
		ListView items = list(windows.get(windows.size() - 1));
		// The loop does not stop at a match, so every item with that title is clicked.
		for (int k = 0; k < items.getCount(); k++)
			if (((MenuItem) items.getItemAtPosition(k)).getTitle().equals(title))
				items.performItemClick(null, k, items.getItemIdAtPosition(k));
		Rig.idle();
		// Null when the chosen item starts no activity, as checked for Exit only through
		// isFinishing.
		return shadowOf(rig.activity).getNextStartedActivity();
	}

	@Test
	public void menuItemsStartTheirScreensOrExit() throws Exception {
		String[] titles = { "Usage", "Settings", "About" };
		Class<?>[] screens = { myUsage.class, Settings.class, myAbout.class };
		// Each title is tried on a fresh start and the screen is finished afterwards, so one
		// choice cannot leave state for the next.
		for (int k = 0; k < titles.length; k++) {
			rig.start();
			assertEquals(screens[k].getName(), choose(titles[k]).getComponent().getClassName());
			// Opening a screen must leave the main activity running.
			assertFalse(rig.activity.isFinishing());
			rig.finish();
		}
		rig.start();
		choose("Exit");
		assertTrue(rig.activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "w1024dp-h768dp-land")
	public void menuOpensOnAnExtraLargeScreenToo() throws Exception {
		rig.start();
		assertEquals(myAbout.class.getName(), choose("About").getComponent().getClassName());
	}

	@Test
	public void usageScrollsByAThirdAndCloses() throws Exception {
		rig.start();
		myUsage usage = Robolectric.buildActivity(myUsage.class, choose("Usage")).setup().get();
		Rig.idle();
		ScrollView scroller = usage.findViewById(R.id.dialog_usage_scroller);
		View root = scroller.getRootView();
		button(root, "DOWN").performClick();
		// DOWN scrolls by the height divided by three in integer arithmetic, and UP returns to the
		// top from there.
		assertEquals(scroller.getHeight() / 3, scroller.getScrollY());
		button(root, "UP").performClick();
		assertEquals(0, scroller.getScrollY());
		button(root, "CLOSE").performClick();
		assertTrue(usage.isFinishing());
	}

	/** Taps the preference with that key in the Settings screen. */
	static void tap(PreferenceActivity settings, String key) {
		ListView list = settings.getListView();
		for (int k = 0; k < list.getCount(); k++)
			if (list.getItemAtPosition(k) == settings.findPreference(key))
				list.performItemClick(list.getAdapter().getView(k, null, list), k, list.getItemIdAtPosition(k));
		Rig.idle();
	}

	@Test
	public void aChosenSettingTakesEffectBackOnTheMainScreen() throws Exception {
		rig.start();
		Intent intent = choose("Settings");
		rig.controller.pause().stop();
		ActivityController<Settings> settings = Robolectric.buildActivity(Settings.class, intent).setup();
		tap(settings.get(), "set_white");
		settings.pause().stop().destroy();
		// Restarting rather than recreating the activity checks that a changed setting is applied
		// when it comes back to the front.
		rig.controller.restart().resume();
		Rig.idle();
		// The white setting switches the crossfader to knobh2, and the Ad container holds exactly
		// one child.
		assertEquals(R.drawable.knobh2, Rig.drawable(rig.view(R.id.Crossfader)));
		assertEquals(1, ((ViewGroup) rig.view(R.id.Ad)).getChildCount());
	}

	@Test
	public void resetRestoresTheDefaultsShowsTheToastAndCloses() throws Exception {
		// Non-default values are written first so that reset has something to clear.
		Rig.prefs().edit().putBoolean("set_white", true).putString("set_channel", "9").commit();
		rig.start();
		Intent intent = choose("Settings");
		rig.controller.pause().stop();
		Settings settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
		tap(settings, "set_reset");
		assertTrue(settings.isFinishing());
		// Reset leaves the preference store empty rather than writing default values into it.
		assertTrue(Rig.prefs().getAll().isEmpty());
		TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.dialog_toast_text);
		assertEquals("Default settings loaded", text.getText().toString());
		rig.controller.restart().resume();
		Rig.idle();
		// With the store empty, the crossfader is back on its default knobh drawable.
		assertEquals(R.drawable.knobh, Rig.drawable(rig.view(R.id.Crossfader)));
	}

	@Test
	public void aboutShowsTheAppsName() throws Exception {
		rig.start();
		Activity about = Robolectric.buildActivity(myAbout.class, choose("About")).setup().get();
		View name = button(about.getWindow().getDecorView(), "djControl");
		// A positive width shows the name was laid out, not only inflated.
		assertTrue(name.getWidth() > 0);
	}
}
