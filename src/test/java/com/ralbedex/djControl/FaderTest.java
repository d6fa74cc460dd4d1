package com.ralbedex.djControl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaderTest {
	@Rule
	public final Rig rig = new Rig();

	/** Touches the fader area at (fx, fy), lifts, and returns the values sent on the controller. */
	int[] touch(int id, float fx, float fy, int controller) throws Exception {
		View fader = rig.view(id);
		Rig.press(fader, fx, fy);
		Rig.touch(fader.getRootView(), MotionEvent.ACTION_UP, Rig.at(fader, fx, fy));
		List<int[]> got = rig.received();
		int[] values = new int[got.size()];
		for (int k = 0; k < values.length; k++) {
			assertEquals(controller, got.get(k)[1]);
			values[k] = got.get(k)[2];
		}
		return values;
	}

	@Test
	public void leftPitchSendsItsPositionAndMovesItsThumb() throws Exception {
		rig.start();
		assertArrayEquals(new int[] { 127 }, touch(R.id.Slider2_2, 0.5f, 0.01f, 49));
		// The 200 px track is centred in the 240 px area: the top end puts the thumb 100 px up.
		assertEquals(-100f, Rig.moved(rig.view(R.id.LeftPitch))[Matrix.MTRANS_Y], 0.5f);
		assertArrayEquals(new int[] { 64 }, touch(R.id.Slider2_2, 0.5f, 0.5f, 49));
		assertArrayEquals(new int[] { 0 }, touch(R.id.Slider2_2, 0.5f, 0.99f, 49));
		assertEquals(100f, Rig.moved(rig.view(R.id.LeftPitch))[Matrix.MTRANS_Y], 0.5f);
	}

	@Test
	public void masterAndCrossfaderRunLeftToRight() throws Exception {
		rig.start();
		assertArrayEquals(new int[] { 0 }, touch(R.id.Slider1_1, 0.01f, 0.5f, 56));
		assertArrayEquals(new int[] { 127 }, touch(R.id.Slider1_1, 0.99f, 0.5f, 56));
		assertArrayEquals(new int[] { 0 }, touch(R.id.Slider6_6, 0.01f, 0.5f, 57));
		assertArrayEquals(new int[] { 127 }, touch(R.id.Slider6_6, 0.99f, 0.5f, 57));
		assertEquals(180f, Rig.moved(rig.view(R.id.Crossfader))[Matrix.MTRANS_X], 0.5f);
	}

	@Test
	public void reverseFlipsBothPitchFadersOnly() throws Exception {
		Rig.prefs().edit().putBoolean("set_reverse", true).commit();
		rig.start();
		assertArrayEquals(new int[] { 0 }, touch(R.id.Slider2_2, 0.5f, 0.01f, 49));
		assertArrayEquals(new int[] { 0 }, touch(R.id.Slider5_5, 0.5f, 0.01f, 59));
		assertArrayEquals(new int[] { 127 }, touch(R.id.Slider3_3, 0.5f, 0.01f, 50));
		assertArrayEquals(new int[] { 127 }, touch(R.id.Slider4_4, 0.5f, 0.01f, 60));
	}

	@Test
	public void pickUpIgnoresATouchFarFromTheThumb() throws Exception {
		Rig.prefs().edit().putBoolean("set_knob", true).commit();
		rig.start();
		assertArrayEquals(new int[0], touch(R.id.Slider3_3, 0.5f, 0.05f, 50));
		assertArrayEquals(new int[] { 64 }, touch(R.id.Slider3_3, 0.5f, 0.5f, 50));
	}

	@Test
	public void aFaderNotPickedUpLeavesAHeldButtonHeld() throws Exception {
		Rig.prefs().edit().putBoolean("set_knob", true).commit();
		rig.start();
		View cue = rig.view(R.id.CueLeft), fader = rig.view(R.id.Slider3_3), root = cue.getRootView();
		float[] free = Rig.at(root, 0.5f, 0.98f);
		// A first finger rests on no control and lifts while the second holds the cue, so that
		// the finger on the fader comes first in the next event.
		Rig.touch(root, MotionEvent.ACTION_DOWN, free);
		Rig.touch(root, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, free, Rig.at(cue, 0.5f, 0.5f));
		Rig.touch(root, MotionEvent.ACTION_POINTER_UP, free, Rig.at(cue, 0.5f, 0.5f));
		Rig.touch(root, MotionEvent.ACTION_POINTER_DOWN, Rig.at(fader, 0.5f, 0.05f), Rig.at(cue, 0.5f, 0.5f));
		assertEquals("12=127", rig.sent());
	}

	@Test
	public void relativeModeKeepsTheThumbsOffsetFromTheFinger() throws Exception {
		Rig.prefs().edit().putBoolean("set_knob1", true).commit();
		rig.start();
		View fader = rig.view(R.id.Slider4_4);
		// The thumb rests in the middle; a finger a quarter of the track below it does not move it.
		Rig.press(fader, 0.5f, 0.7f);
		Rig.touch(fader.getRootView(), MotionEvent.ACTION_MOVE, Rig.at(fader, 0.5f, 0.3f));
		Rig.touch(fader.getRootView(), MotionEvent.ACTION_UP, Rig.at(fader, 0.5f, 0.3f));
		List<int[]> got = rig.received();
		assertEquals(2, got.size());
		assertEquals(64, got.get(0)[2]);
		assertTrue(got.get(1)[2] > 110);
	}
}
