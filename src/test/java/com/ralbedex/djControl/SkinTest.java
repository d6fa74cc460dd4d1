/*
 * Starts the main screen under each set_layout value and checks that every view is laid out and
 * the wheel has the expected width. It also checks that the background, wheel and white settings
 * pick their skin drawables.
 */
package com.ralbedex.djControl;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkinTest {
	@Rule
	public final Rig rig = new Rig();

	@Test
	public void eachLayoutSettingSwitchesToItsSize() throws Exception {
		// set_layout 2..10 against the width each variant gives the 240 px wheel of main.
		int[] wheel = { 144, 168, 192, 216, 228, 264, 288, 312, 240 };
		// The screen is finished at the end of each pass, so every layout value gets a new start.
		for (int n = 2; n <= 10; n++) {
			Rig.prefs().edit().putString("set_layout", "" + n).commit();
			rig.start();
			StartTest.assertLaidOut(rig);
			// Index n - 2 maps values 2..10 onto the array, so set_layout 10 expects 240, the same
			// as main.
			assertEquals("set_layout " + n, wheel[n - 2], rig.view(R.id.LeftWheel).getWidth());
			rig.finish();
		}
	}

	@Test
	public void skinsPutOnTheirDrawables() throws Exception {
		Rig.prefs().edit().putString("set_background", "5").putString("set_wheel1", "3")
				.putString("set_wheel2", "16").putBoolean("set_white", true).commit();
		rig.start();
		// Background setting "5" yields background4, while the wheel numbers map straight through:
		// "3" to wheel3 and "16" to wheel16.
		assertEquals(R.drawable.background4, Rig.drawable(rig.view(R.id.Parent)));
		assertEquals(R.drawable.wheel3, Rig.drawable(rig.view(R.id.LeftWheel)));
		assertEquals(R.drawable.wheel16, Rig.drawable(rig.view(R.id.RightWheel)));
		assertEquals(R.drawable.knob2, Rig.drawable(rig.view(R.id.LeftPitch)));
		assertEquals(R.drawable.knobh2, Rig.drawable(rig.view(R.id.Crossfader)));
	}
}
