/*
 * Drives the main djControl screen through Rig with taps, presses and multi-finger touches on deck
 * buttons and a jog wheel, then checks the UDP datagrams that arrive and the drawables the buttons
 * show. Preferences are committed before rig.start so that the newly launched activity sees them.
 * Each call to sent or received drains everything that has arrived so far, so each assertion
 * covers only the messages since the previous read.
 */
package com.ralbedex.djControl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeckTest {
	@Rule
	public final Rig rig = new Rig();

	@Test
	public void lockIsLatched() throws Exception {
		rig.start();
		View lock = rig.view(R.id.LockLeft);
		Rig.tap(lock);
		// A tap sends controller 8 first at 127 for the press, then at 0 for the release, and
		// switches the lock to its lit drawable.
		assertEquals("8=127 8=0", rig.sent());
		assertEquals(R.drawable.lock2, Rig.drawable(lock));
		Rig.tap(lock);
		// The second tap sends the same pair but switches the drawable back, so the lock toggles
		// on each tap rather than following the finger.
		assertEquals("8=127 8=0", rig.sent());
		assertEquals(R.drawable.lock1, Rig.drawable(lock));
	}

	@Test
	public void momentaryButtonsSendNoReleaseAndComeBack() throws Exception {
		Rig.prefs().edit().putBoolean("set_momentary", true).commit();
		rig.start();
		View lock = rig.view(R.id.LockLeft);
		Rig.press(lock, 0.5f, 0.5f);
		assertEquals(R.drawable.lock2, Rig.drawable(lock));
		Rig.touch(lock.getRootView(), MotionEvent.ACTION_UP, Rig.at(lock, 0.5f, 0.5f));
		// In momentary mode the lift sends no 0, yet the drawable still returns to lock1.
		assertEquals("8=127", rig.sent());
		assertEquals(R.drawable.lock1, Rig.drawable(lock));
	}

	@Test
	public void leavingWhileACueIsHeldEndsCleanly() throws Exception {
		rig.start();
		Rig.press(rig.view(R.id.CueLeft), 0.5f, 0.5f);
		// Going back while the cue is still held, then tearing the activity down, must complete
		// without throwing; the test has no other assertion.
		rig.activity.onBackPressed();
		rig.finish();
	}

	@Test
	public void fxSendsThreeControllersOnlyWhenEnabled() throws Exception {
		rig.start();
		Rig.tap(rig.view(R.id.Fx));
		// One tap sends the three controllers 41, 1 and 25 at 127 on the press, then all three at
		// 0 on the release, in the same order.
		assertEquals("41=127 1=127 25=127 41=0 1=0 25=0", rig.sent());
		// The activity is finished before the preference changes, so the next start creates a new
		// one that reads set_fx.
		rig.finish();
		Rig.prefs().edit().putBoolean("set_fx", false).commit();
		rig.start();
		Rig.tap(rig.view(R.id.Fx));
		assertEquals("", rig.sent());
	}

	@Test
	public void oneControlAtATimeIgnoresASecondFinger() throws Exception {
		Rig.prefs().edit().putBoolean("set_one", true).commit();
		rig.start();
		View lock = rig.view(R.id.LockLeft), play = rig.view(R.id.PlayRight);
		Rig.press(lock, 0.5f, 0.5f);
		// A pointer-down event with index 1 in the action bits puts a second finger on PlayRight
		// while the first stays on the lock.
		Rig.touch(lock.getRootView(), MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				Rig.at(lock, 0.5f, 0.5f), Rig.at(play, 0.5f, 0.5f));
		Rig.touch(lock.getRootView(), MotionEvent.ACTION_MOVE, Rig.at(lock, 0.5f, 0.5f), Rig.at(play, 0.5f, 0.5f));
		Rig.touch(lock.getRootView(), MotionEvent.ACTION_UP, Rig.at(lock, 0.5f, 0.5f));
		// Only the lock's pair arrives, so the second finger's press, move and lift produced
		// nothing.
		assertEquals("8=127 8=0", rig.sent());
		Rig.tap(play);
		// Once every finger is up, PlayRight responds again.
		assertEquals("35=127 35=0", rig.sent());
	}

	@Test
	public void channelAndMidiSettingsShapeWhatIsSent() throws Exception {
		Rig.prefs().edit().putString("set_channel", "5").commit();
		rig.start();
		Rig.tap(rig.view(R.id.CueLeft));
		List<int[]> got = rig.received();
		// The status byte carries 5 from set_channel in its low nibble over 0xB0; 12 is the cue
		// controller, 127 the press, and 3 the datagram length.
		assertArrayEquals(new int[] { 0xB5, 12, 127, 3 }, got.get(0));
		rig.finish();
		Rig.prefs().edit().putBoolean("set_midi", false).commit();
		rig.start();
		Rig.tap(rig.view(R.id.CueLeft));
		assertEquals("", rig.sent());
	}

	/**
	 * Moving right and then back left should produce exactly two datagrams, one per move, and none
	 * for the press or the lift.
	 */
	@Test
	public void jogWheelSendsRelativeSteps() throws Exception {
		rig.start();
		View wheel = rig.view(R.id.LeftWheel);
		// In the wheel's top right quarter, moving right turns it clockwise.
		Rig.press(wheel, 0.6f, 0.2f);
		Rig.touch(wheel.getRootView(), MotionEvent.ACTION_MOVE, Rig.at(wheel, 0.7f, 0.2f));
		Rig.touch(wheel.getRootView(), MotionEvent.ACTION_MOVE, Rig.at(wheel, 0.6f, 0.2f));
		Rig.touch(wheel.getRootView(), MotionEvent.ACTION_UP, Rig.at(wheel, 0.6f, 0.2f));
		List<int[]> got = rig.received();
		assertEquals(2, got.size());
		assertEquals(47, got.get(0)[1]);
		assertTrue(got.get(0)[2] > 0 && got.get(0)[2] < 10);
		assertEquals(47, got.get(1)[1]);
		// A clockwise step arrives between 1 and 9, and the opposite step between 119 and 127, so
		// direction shows by which end of the 0..127 range the value sits at.
		assertTrue(got.get(1)[2] > 118 && got.get(1)[2] < 128);
	}
}
