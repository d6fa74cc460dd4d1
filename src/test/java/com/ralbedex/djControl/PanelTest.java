/*
 * Opens the EQ and EX panels as dialogs from the main screen, then taps switches and turns knobs
 * inside them and checks the datagrams and drawables. The open helper drains the datagrams from
 * the opening tap, so later assertions see only what the panel itself sends. It also checks that
 * panel state survives closing and reopening, and that the big setting picks the larger layouts.
 */
package com.ralbedex.djControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PanelTest {
	@Rule
	public final Rig rig = new Rig();

	/** Releases the main screen's EQ or EX button and returns the panel it opens. */
	Dialog open(int button) throws Exception {
		Rig.tap(rig.view(button));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Discards the datagrams of the EQ or EX button's own tap.
		rig.received();
		return dialog;
	}

	@Test
	public void eqSwitchesAndKnobsSendAndComeBackOnReopening() throws Exception {
		rig.start();
		Dialog eq = open(R.id.EqLeft);
		View hi = eq.findViewById(R.id.HiLeft);
		Rig.tap(hi);
		assertEquals("14=127 14=0", rig.sent());
		assertEquals(R.drawable.high2, Rig.drawable(hi));
		View gain = eq.findViewById(R.id.LeftGain);
		// Dragging right across the knob's top right turns it clockwise, as on the jog wheel.
		Rig.press(gain, 0.6f, 0.2f);
		Rig.touch(gain.getRootView(), MotionEvent.ACTION_MOVE, Rig.at(gain, 0.9f, 0.2f));
		Rig.touch(gain.getRootView(), MotionEvent.ACTION_UP, Rig.at(gain, 0.9f, 0.2f));
		// Splitting on "=" works only if exactly one datagram arrived; a second one would make
		// parseInt fail on "NN 51".
		String[] turned = rig.sent().split("=");
		assertEquals("51", turned[0]);
		assertTrue(Integer.parseInt(turned[1]) > 64);
		// The angle is read where LeftGain_1's rotation animation ends.
		float angle = Rig.degrees(eq.findViewById(R.id.LeftGain_1));
		assertTrue(angle > 10);
		eq.findViewById(R.id.Close).performClick();
		assertFalse(eq.isShowing());

		eq = open(R.id.EqLeft);
		assertEquals(R.drawable.high2, Rig.drawable(eq.findViewById(R.id.HiLeft)));
		// After reopening, the switch stays lit and the knob comes back to the same angle within 3
		// degrees.
		assertEquals(angle, Rig.degrees(eq.findViewById(R.id.LeftGain_1)), 3f);
	}

	@Test
	public void exButtonsSendTheirControllers() throws Exception {
		rig.start();
		Dialog ex = open(R.id.EqRight);
		int[] ids = { R.id.CueA1, R.id.LoadA, R.id.BtnUp, R.id.LoadB, R.id.CueB1 };
		// Paired with ids by index: each button sends its controller at 127 on the press and at 0
		// on the release.
		String[] want = { "1=127 1=0", "18=127 18=0", "42=127 42=0", "22=127 22=0", "25=127 25=0" };
		for (int k = 0; k < ids.length; k++) {
			Rig.tap(ex.findViewById(ids[k]));
			assertEquals(want[k], rig.sent());
		}
		ex.findViewById(R.id.Close).performClick();
		assertFalse(ex.isShowing());
	}

	@Test
	public void firstTapAfterStartOnARightCueSendsItsPress() throws Exception {
		rig.start();
		Dialog ex = open(R.id.EqRight);
		Rig.tap(ex.findViewById(R.id.CueB1));
		assertEquals("25=127 25=0", rig.sent());
	}

	@Test
	public void bigPanelsOpenTheBiggerLayouts() throws Exception {
		Rig.prefs().edit().putBoolean("set_big", true).commit();
		rig.start();
		// eq1 and ex1 are eq and ex scaled by 1.4.
		assertEquals(101, open(R.id.EqLeft).findViewById(R.id.LeftGain).getWidth());
		// Closes the EQ panel before the EX one is opened.
		ShadowDialog.getLatestDialog().dismiss();
		// The EX layout uses the same 1.4 scale, so its cue button is also 101 px wide.
		assertEquals(101, open(R.id.EqRight).findViewById(R.id.CueA1).getWidth());
	}
}
