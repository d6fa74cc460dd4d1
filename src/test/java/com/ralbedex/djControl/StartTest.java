/*
 * Checks what the main screen does at start: every main view is laid out with a size, the screen
 * is kept on, the system UI flags are set, and a tap reaches the receiver. Further tests check the
 * timer that reapplies full screen, taking up a new Wi-Fi address on resume, turning the screen
 * options off in settings, and the large-screen layout. SkinTest reuses assertLaidOut and MAIN_IDS
 * for every layout variant.
 */
package com.ralbedex.djControl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Views that every main layout variant must contain.
	 */
	static final int[] MAIN_IDS = { R.id.Parent, R.id.Gorno, R.id.Slider1_1, R.id.Slider1, R.id.Master, R.id.Ad,
			R.id.LockLeft, R.id.SyncLeft, R.id.PflLeft, R.id.Fx, R.id.PflRight, R.id.SyncRight, R.id.LockRight,
			R.id.EqLeft, R.id.EqRight, R.id.CueLeft, R.id.PlayLeft, R.id.CueRight, R.id.PlayRight, R.id.LeftWheel,
			R.id.RightWheel, R.id.Slider2_2, R.id.Slider2, R.id.LeftPitch, R.id.Slider3_3, R.id.Slider3,
			R.id.LeftLevel, R.id.Slider4_4, R.id.Slider4, R.id.RightLevel, R.id.Slider5_5, R.id.Slider5,
			R.id.RightPitch, R.id.Slider6_6, R.id.Slider6, R.id.Crossfader };

	@Rule
	public final Rig rig = new Rig();

	static void assertLaidOut(Rig rig) {
		for (int id : MAIN_IDS) {
			View v = rig.view(id);
			// The resource entry name is the failure message, so a failure names the missing or
			// empty view.
			assertNotNull(rig.activity.getResources().getResourceEntryName(id), v);
			assertTrue(rig.activity.getResources().getResourceEntryName(id), v.getWidth() > 0 && v.getHeight() > 0);
		}
	}

	@Test
	public void startsLaysOutTheScreenAndSendsATouch() throws Exception {
		rig.start();
		assertLaidOut(rig);
		assertTrue(rig.view(R.id.Parent).getKeepScreenOn());
		int flags = rig.activity.getWindow().getDecorView().getSystemUiVisibility();
		// Exactly these three flags are set, and no others.
		assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN, flags);
		Rig.tap(rig.view(R.id.SyncLeft));
		List<int[]> got = rig.received();
		assertEquals(2, got.size());
		// With default settings the status is 0xB0, control change on the lowest channel;
		// controller 7 goes to 127, then to 0, in 3-byte datagrams.
		assertArrayEquals(new int[] { 0xB0, 7, 127, 3 }, got.get(0));
		assertArrayEquals(new int[] { 0xB0, 7, 0, 3 }, got.get(1));
	}

	@Test
	public void fullScreenIsReappliedEverySecondUntilDestroyed() throws Exception {
		rig.start();
		View decor = rig.activity.getWindow().getDecorView();
		int flags = decor.getSystemUiVisibility();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		looper.idleFor(Duration.ofMillis(500));
		// Half a second passes before the screen leaves and comes back, so the assertions below
		// show whether resume starts a new one-second wait.
		rig.controller.pause().stop().restart().resume();
		Rig.idle();
		decor.setSystemUiVisibility(0);
		looper.idleFor(Duration.ofMillis(900));
		// After 900 ms the cleared flags stay cleared, so the wait begun before leaving did not
		// carry over.
		assertEquals(0, decor.getSystemUiVisibility());
		looper.idleFor(Duration.ofMillis(200));
		// By 1100 ms after resume the original flags are back.
		assertEquals(flags, decor.getSystemUiVisibility());
		rig.finish();
		decor.setSystemUiVisibility(0);
		looper.idleFor(Duration.ofSeconds(2));
		// Once destroyed, nothing reapplies the flags within two seconds.
		assertEquals(0, decor.getSystemUiVisibility());
	}

	@Test
	public void aNewNetworkIsTakenUpWhenTheScreenComesBack() throws Exception {
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.ipAddress = 0x0200007F; // 127.0.0.2, where nothing listens
		dhcp.netmask = 0xFFFFFFFF;
		ShadowWifiManager wifi = shadowOf((WifiManager) Rig.context().getSystemService(Context.WIFI_SERVICE));
		wifi.setDhcpInfo(dhcp);
		rig.start();
		rig.controller.pause().stop();
		dhcp.ipAddress = 0x0100007F;
		wifi.setDhcpInfo(dhcp);
		rig.controller.restart().resume();
		Rig.idle();
		Rig.tap(rig.view(R.id.SyncLeft));
		assertEquals("7=127 7=0", rig.sent());
	}

	@Test
	public void screenOptionsFollowTheSettings() throws Exception {
		Rig.prefs().edit().putBoolean("set_screen", false).putBoolean("set_fullscreen", false).commit();
		rig.start();
		assertFalse(rig.view(R.id.Parent).getKeepScreenOn());
		// With both options off, keep-screen-on is false and only SYSTEM_UI_FLAG_FULLSCREEN
		// remains, without hiding navigation or the immersive flag.
		assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, rig.activity.getWindow().getDecorView().getSystemUiVisibility());
	}

	@Test
	@Config(qualifiers = "w1024dp-h768dp-land")
	public void a1024x768ScreenGetsMain1() throws Exception {
		rig.start();
		assertLaidOut(rig);
		// main1 is main scaled by 1.28: the 240 px wheel becomes 307 px.
		assertEquals(307, rig.view(R.id.LeftWheel).getWidth());
	}
}
