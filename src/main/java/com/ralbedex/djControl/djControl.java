/*
 * Turns touches on a control surface and on two pop-up panels into three-byte MIDI Control Change
 * datagrams, and moves, rotates or re-skins the touched views. onStart reloads preferences, views,
 * skins and the UDP socket, and the next touch calls getCoords to cache each slot's rectangle,
 * view and images. For each event, onTouch clears Key_pressed, hit-tests every finger so a slot's
 * press action runs once while Key_enabled is true, then releases every slot no finger covers.
 * Releasing slot 20 or 21 opens the openEQ or openEX dialog, whose listeners repeat these steps
 * for slots 22 to 47 with the same shared tables and midi_note buffer.
 */
package com.ralbedex.djControl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Touch surface of 21 controls. Every touch event is hit-tested against all of them and turned
 * into MIDI control-change messages sent over UDP. Control indices run from 1 to 21, and slot 0 of
 * the per-control arrays is not used here.
 *
 * Activity that keeps one slot per on-screen control in parallel tables. Each slot has a hit
 * rectangle, a view and drawables, all indexed by the same slot number.
 *
 * Activity whose dialog turns touches on on-screen keys into MIDI Control Change messages sent as
 * UDP datagrams. Touch state lives in static fields, so every instance shares it.
 */
@SuppressWarnings("deprecation")
public class djControl extends Activity implements View.OnTouchListener {
	/**
	 * Static, so a choice made before startActivity, finish or back is still set when this
	 * activity's onPause and onResume run; true makes them keep the system's default transition.
	 */
	public static boolean no_anim = false;
	/**
	 * Written in onStart from the preference of the same name; iUpdate checks it on every tick, so
	 * turning it off ends the one-second repost chain, and both dialogs read it before applying
	 * immersive flags to their own windows.
	 */
	public static boolean set_fullscreen = true;
	/**
	 * Shared by all sliders. It is false after an end-stop buzz, so holding a slider at an end
	 * vibrates only once. Any slider reporting a value off the stops sets it back to true.
	 *
	 * Static detent-buzz latch shared by all knobs.
	 */
	public static boolean vibration = true;
	/**
	 * Set to true just before openEQ and to false just before openEX; both dialog builders read it
	 * only to choose the enter animation, EnterEQAnimation or EnterEQAnimation1.
	 */
	public static boolean eq = true;
	/**
	 * These arrays are static, so every instance of this activity shares them and they survive the
	 * activity being recreated.
	 *
	 * Key_enabled:
	 * True while a control is idle. A press clears it so the press action runs once per touch, and
	 * the release pass sets it again once no finger is on the control.
	 *
	 * Indices 31..36 are the EQ switches and 37..44 the EQ knobs; 30..44 are the range reset by
	 * the touch handler. Arrays are sized 50 to cover all these indices.
	 *
	 * Per-key state arrays indexed by key number. The EX dialog uses 22–30 and 45–47.
	 */
	public static boolean[] Key_enabled = new boolean[50];
	/**
	 * Rebuilt on every event: each handler first clears its own range, then marks the slots a
	 * finger covers, and its release pass treats a slot with both Key_pressed and Key_enabled
	 * false as just released.
	 */
	public static boolean[] Key_pressed = new boolean[50];
	/**
	 * Read only when set_one is on. The first control touched clears every flag in its handler's
	 * range and sets its own back, so a finger on any other slot reaches the break; each handler's
	 * ACTION_UP branch sets its range true again.
	 */
	public static boolean[] Key_allowed = new boolean[50];
	/**
	 * Shared static loop counter: onCreate, onTouch and both dialog touch listeners all loop
	 * through this one field rather than through locals.
	 */
	public static int i = 0;
	/**
	 * add:
	 * Image column offset used by sliders in transparent mode.
	 */
	public static int X1 = 0, Y1 = 0, add = 0, action = 0;
	/**
	 * Bound with findViewById, the main-surface views in onStart and the EQ and EX views in each
	 * dialog's onStart, so each refers to the content set most recently. The getCoords methods
	 * read their positions and sizes into Key, Track and Knob.
	 */
	private LinearLayout ParentWindow, Gorno, Slider1, Slider2, Slider3,
			Slider4, Slider5, Slider6, LockLeft, SyncLeft, PflLeft, SyncRight,
			LockRight, PflRight, Master, Fx, EqLeft, EqRight, LeftPitch,
			LeftLevel, RightLevel, RightPitch, CueLeft, Crossfader, PlayLeft,
			CueRight, PlayRight, LeftWheel, RightWheel, BtnUp, BtnDown,
			BtnRight, BtnLeft, ButtonsR, ButtonsL__, ButtonsC, ButtonsR__,
			ButtonsR_, KnobsL, KnobsR, LeftGain, LeftBass_1, LeftMid_1,
			LeftHi_1, LeftGain_1, LeftBass, LeftMid, LeftHi, RightGain,
			RightBass, RightMid, RightHi, RightGain_1, RightBass_1,
			RightMid_1, RightHi_1, BassLeft, BassRight, HiLeft, HiRight,
			MidLeft, MidRight, LoadA, LoadB, CueA1, CueA2, CueA3, CueB1, CueB2,
			CueB3, ad, Container;
	/**
	 * Outer frames of the six sliders; getCoords uses their bounds as the slider hit rectangles,
	 * while the inner Slider1 to Slider6 layouts give the track lengths.
	 */
	private FrameLayout Slider1_1, Slider2_2, Slider3_3, Slider4_4, Slider5_5,
			Slider6_6;
	/**
	 * Built anew in every onStart and placed inside ad; the earlier banner is destroyed and
	 * removed first.
	 */
	private AdView adView;
	/**
	 * Static; built in onStart with midi_note as its data, the broadcast address and port 9000,
	 * and reused for every send in all three handlers.
	 */
	private static DatagramPacket packet;
	/**
	 * Static UDP socket bound to local port 9003; onStart closes the previous one before binding
	 * again, and onDestroy closes it and sets it to null.
	 */
	private static DatagramSocket socket;
	/**
	 * Read from getBroadcastAddress in onStart and only passed on to the packet as its
	 * destination.
	 */
	private static InetAddress address;
	/**
	 * Created while the activity is constructed, which happens on the UI thread, so iUpdate runs
	 * there and may change the window's system UI flags.
	 */
	final Handler iHandler = new Handler();
	/**
	 * Reapplies the hide-navigation, immersive-sticky and fullscreen flags, then reposts itself
	 * every 1000 ms while set_fullscreen holds, so the bars hide again soon after the system shows
	 * them. onStart removes pending copies before posting it, and onDestroy removes it.
	 */
	private final Runnable iUpdate = new Runnable() {
		@SuppressLint({ "NewApi", "InlinedApi" })
		@Override
		public void run() {
			// Re-set the full screen mode
			getWindow()
					.getDecorView()
					.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
									View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
									View.SYSTEM_UI_FLAG_FULLSCREEN);
			// Checking the flag before reposting ends the chain on the first tick after
			// set_fullscreen turns false.
			if (set_fullscreen) {
				iHandler.postDelayed(this, 1000);
			}
		}
	};
	/**
	 * set_midi:
	 * When false, nothing is sent, but images, animations and vibration still update.
	 *
	 * set_knob:
	 * Pick-up mode for sliders: a new touch far from the thumb is ignored instead of making the
	 * thumb jump.
	 *
	 * set_knob1:
	 * Relative mode for sliders: the thumb keeps the offset it had to the finger at first contact.
	 *
	 * set_reverse:
	 * Reverses the value direction of sliders 9 and 14 only.
	 *
	 * set_momentary:
	 * Makes toggle buttons act like push buttons. The active image is always set on press and
	 * restored on release, and no value-0 message is sent on release.
	 *
	 * set_transparent:
	 * Sliders swap between their idle and active images while touched.
	 */
	public boolean set_midi = true, set_vibrate = true, set_fx = true,
			set_white = false, set_big = false, set_knob = false,
			set_knob1 = false, set_reverse = false, set_one = false,
			set_screen = true, set_broadcast = false, set_momentary = false,
			set_transparent = false;
	/**
	 * set_channel:
	 * Parsed with Byte.decode on every send and OR-ed into the low nibble of 0xB0, so it has to be
	 * a number from 0 to 15. Text that does not parse throws out of onTouch.
	 */
	public String set_background = "1", set_layout = "1",
			set_layout_old = "1", set_wheel1 = "1", set_wheel2 = "1",
			set_channel = "0";
	/**
	 * getCoords runs on the first touch rather than in onStart, because view positions read before
	 * layout are still zero; onStart sets this true again so a new layout is measured afresh.
	 */
	public boolean firstTouch = true;
	/**
	 * Cleared once getCoordsEQ has run and set true again by the EQ dialog's onStop, so every new
	 * showing, which inflates fresh views, is measured again.
	 */
	public boolean firstTouchEQ = true;
	/**
	 * Same rule as firstTouchEQ for the EX dialog and getCoordsEX, reset by that dialog's onStop.
	 */
	public boolean firstTouchEX = true;
	/**
	 * Indexed by slot number. The highest slot written is 47, so 50 entries cover every slot.
	 *
	 * Last controller value sent per knob, 0..127, with 64 meaning centre.
	 */
	public int[] Key_values = new int[50];
	/**
	 * Hit rectangle per slot: [1] left, [2] top, [3] width, [4] height, in the coordinates of the
	 * view whose listener tests them; column 0 is unused. The tests use strict inequalities, so a
	 * touch exactly on an edge misses.
	 */
	public int[][] Key = new int[50][5];
	/**
	 * Track length in pixels for slots 1, 9, 10, 13, 14 and 17, taken from the inner slider
	 * layouts; the slider math divides by it, so it is nonzero only once layout has run.
	 */
	public int[] Track = new int[50];
	/**
	 * Thumb size for the same slider slots, width for horizontal ones and height for vertical
	 * ones; the set_knob pick-up test compares against half of it.
	 */
	public int[] Knob = new int[50];
	/**
	 * Only column 2 is used. For sliders it holds the last thumb offset from the track centre, and
	 * for rotary knobs the last angle in degrees. Each animation starts from it.
	 *
	 * set_knob reads and writes StaroPos[slot][2], so each row needs at least 3 entries.
	 */
	public float[][] StaroPos = new float[50][3];
	/**
	 * Relative-mode gap between thumb and finger per slider, in pixels; 0 means not yet captured,
	 * so the first event of a touch stores c2 minus c1, and the release pass sets it back to 0.
	 */
	public float[] StaroPos1 = new float[50];
	/**
	 * Last finger x per rotary slot; each event measures its drag from here and then overwrites
	 * it, and first contact stores the touch point itself, so the first drag is zero.
	 */
	public int[] StaroX = new int[50];
	/**
	 * Last finger y per rotary slot, kept in step with StaroX.
	 */
	public int[] StaroY = new int[50];
	/**
	 * Latched on/off state of toggle keys. A press flips it, or always sets it under
	 * set_momentary; releasing slot 15 or 18 also clears slot 16 or 19, and the EQ dialog reads 31
	 * to 36 to redraw latched switches.
	 */
	public boolean[] Key_toggled = new boolean[50];
	/**
	 * View that shows each slot's state: the key itself for buttons, the moving thumb for sliders,
	 * the wheel for slots 11 and 12, and the inner rotating child for the EQ knobs.
	 */
	public LinearLayout Button[] = new LinearLayout[50];
	/**
	 * Background images per control: column 1 is idle and column 2 is active. With
	 * set_transparent, sliders use columns 1+add and 2+add instead.
	 *
	 * Resource[slot][1] and [2] are the two state drawables for a slot. Faders also use [3] and
	 * [4].
	 */
	public int[][] Resource = new int[50][5];
	/**
	 * Number of pointers the finger loop tests; forced to 0 on ACTION_UP so no slot is marked
	 * pressed and the release pass frees them all.
	 */
	public int fingers = 0;
	/**
	 * Holds whichever dialog openEQ or openEX built last; the dialogs' onStart, their close
	 * buttons and close(View) all go through this field.
	 */
	public Dialog dl;
	/**
	 * Three bytes: status (0xB0 plus channel), controller number, and value from 0 to 127.
	 *
	 * One three-byte MIDI message buffer, overwritten before every send; packet.setData points the
	 * packet at it.
	 */
	public byte[] midi_note = new byte[3];

	/**
	 * Asks for a title-less fullscreen window, loads main or main1 by screen size and marks every
	 * slot idle; preferences, views and the socket are left to onStart, which runs next.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to come before setContentView; the framework throws if content
		// was added first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		// -----support for screen resolution-----------
		// Check if screen width == 1024 and screen height == 768 and switch to
		// alt. layout
		try {
			// Display.getWidth and getHeight give the size in the current rotation, so only
			// exactly 1024 by 768 switches to main1; 768 by 1024 or any other size keeps main.
			Display d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
			int width = d.getWidth();
			int height = d.getHeight();
			if (width == 1024 && height == 768) {
				setContentView(R.layout.main1);
			}
		} catch (Exception e) {
			// A failure here only logs, leaving the main layout in place.
			e.printStackTrace();
		}

		// Initialize some values
		for (i = 1; i < 48; i++) {
			Key_enabled[i] = true;
			Key_toggled[i] = false;
			Key_allowed[i] = true;
		}
		// EQ knob values start at 64, the centre, so the EQ dialog skips set_knob for them until a
		// knob is turned.
		for (i = 36; i < 45; i++) {
			Key_values[i] = 64;
		}
		// Records that main is loaded, so onStart calls setContentView only when the set_layout
		// preference names another layout.
		set_layout_old="1";
	}

	// when application becomes visible to user
	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public void onStart() {
		// Runs at first start and on every return to the foreground: reads every preference, swaps
		// the layout if set_layout changed, re-finds the views, replaces the banner, applies
		// skins, reopens the socket and restarts the fullscreen loop.
		super.onStart();
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// The default here is "2" while the field starts as "1", so with nothing stored case 2
		// below applies and the surface gets background1.
		set_background = prefs.getString("set_background", "2");
		set_layout = prefs.getString("set_layout", "1");
		set_wheel1 = prefs.getString("set_wheel1", "1");
		set_wheel2 = prefs.getString("set_wheel2", "1");
		set_momentary = prefs.getBoolean("set_momentary", false);
		set_transparent = prefs.getBoolean("set_transparent", false);
		set_midi = prefs.getBoolean("set_midi", true);
		set_vibrate = prefs.getBoolean("set_vibrate", true);
		set_fx = prefs.getBoolean("set_fx", true);
		set_white = prefs.getBoolean("set_white", false);
		set_big = prefs.getBoolean("set_big", false);
		set_knob = prefs.getBoolean("set_knob", false);
		set_knob1 = prefs.getBoolean("set_knob1", false);
		set_one = prefs.getBoolean("set_one", false);
		set_reverse = prefs.getBoolean("set_reverse", false);
		// Kept as text and decoded again on every send rather than once here.
		set_channel = prefs.getString("set_channel", "0");
		set_screen = prefs.getBoolean("set_screen", true);
		set_fullscreen = prefs.getBoolean("set_fullscreen", true);
		set_broadcast = prefs.getBoolean("set_broadcast", false);

		// Switch layout only when it was changed
		if (!set_layout.equals(set_layout_old)){
			try {
				// Integer.decode accepts decimal, "0x" hex and leading-zero octal; numbers outside
				// 1 to 10 leave the current layout in place, and text that does not parse is
				// caught below.
				switch (Integer.decode(set_layout)) {
				case 1:
					setContentView(R.layout.main);
					try {
						Display d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
								.getDefaultDisplay();
						int width = d.getWidth();
						int height = d.getHeight();
						if (width == 1024 && height == 768) {
							setContentView(R.layout.main1);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 2:
					setContentView(R.layout.main_smallest);
					break;
				case 3:
					setContentView(R.layout.main_smaller);
					break;
				case 4:
					setContentView(R.layout.main_small);
					break;
				case 5:
					setContentView(R.layout.main_normal1);
					break;
				case 6:
					setContentView(R.layout.main_normal2);
					break;
				case 7:
					setContentView(R.layout.main_big);
					break;
				case 8:
					setContentView(R.layout.main_bigger);
					break;
				case 9:
					setContentView(R.layout.main_biggest);
					break;
				case 10:
					setContentView(R.layout.main_normal);
					break;
				}
			} catch (NumberFormatException e1) {
				e1.printStackTrace();
			}
			// Stored even when the value failed to parse or matched no case, so the same value
			// does not trigger another attempt on the next start.
			set_layout_old = set_layout;
		}

		// Assign all views
		ParentWindow = findViewById(R.id.Parent);
		// This single listener receives every touch on the surface; all 21 controls are found by
		// hit-testing its coordinates, not through listeners of their own.
		ParentWindow.setOnTouchListener(this);
		// ------ keep device on---------------------------------
		ParentWindow.setKeepScreenOn(set_screen);
		// Gorno's height becomes vOffset in getCoords.
		Gorno = findViewById(R.id.Gorno);
		Slider1 = findViewById(R.id.Slider1);
		Slider2 = findViewById(R.id.Slider2);
		Slider3 = findViewById(R.id.Slider3);
		Slider4 = findViewById(R.id.Slider4);
		Slider5 = findViewById(R.id.Slider5);
		Slider6 = findViewById(R.id.Slider6);
		// The _1.._6 frames are the slider hit areas; the plain Slider views give track lengths.
		Slider1_1 = findViewById(R.id.Slider1_1);
		Slider2_2 = findViewById(R.id.Slider2_2);
		Slider3_3 = findViewById(R.id.Slider3_3);
		Slider4_4 = findViewById(R.id.Slider4_4);
		Slider5_5 = findViewById(R.id.Slider5_5);
		Slider6_6 = findViewById(R.id.Slider6_6);
		LockLeft = findViewById(R.id.LockLeft);
		SyncLeft = findViewById(R.id.SyncLeft);
		PflLeft = findViewById(R.id.PflLeft);
		Fx = findViewById(R.id.Fx);
		EqLeft = findViewById(R.id.EqLeft);
		EqRight = findViewById(R.id.EqRight);
		PflRight = findViewById(R.id.PflRight);
		SyncRight = findViewById(R.id.SyncRight);
		LockRight = findViewById(R.id.LockRight);
		Master = findViewById(R.id.Master);
		LeftPitch = findViewById(R.id.LeftPitch);
		LeftLevel = findViewById(R.id.LeftLevel);
		LeftWheel = findViewById(R.id.LeftWheel);
		RightWheel = findViewById(R.id.RightWheel);
		RightLevel = findViewById(R.id.RightLevel);
		RightPitch = findViewById(R.id.RightPitch);
		CueLeft = findViewById(R.id.CueLeft);
		PlayLeft = findViewById(R.id.PlayLeft);
		Crossfader = findViewById(R.id.Crossfader);
		PlayRight = findViewById(R.id.PlayRight);
		CueRight = findViewById(R.id.CueRight);

		// permitAll lifts the thread policy so socket.send can run directly inside the touch
		// handlers on the UI thread; on API 11 and later the default policy throws on network
		// calls there.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		// Load the AsyncTask class early
		try {
			// Loads and initialises AsyncTask now, on the UI thread; any failure is swallowed.
			Class.forName("android.os.AsyncTask");
		} catch (Throwable ignore) {
		}

		// The banner of an earlier start is taken down first, so that only one is shown.
		if (adView != null) {
			adView.destroy();
			ad.removeView(adView);
		}
		// ad is the container; a fresh AdView is built, sized as a standard banner, attached and
		// asked to load.
		ad = findViewById(R.id.Ad);
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		ad.addView(adView);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
		// The container animates with R.anim.ad when an ad loads or closes, and with R.anim.ad1
		// when it opens or leaves the app; opening also vibrates for 33 ms.
		adView.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				ad.startAnimation(AnimationUtils.loadAnimation(djControl.this,
						R.anim.ad));
			}

			@Override
			public void onAdOpened() {
				((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(33);
				ad.startAnimation(AnimationUtils.loadAnimation(djControl.this,
						R.anim.ad1));
			}

			@Override
			public void onAdLeftApplication() {
				ad.startAnimation(AnimationUtils.loadAnimation(djControl.this,
						R.anim.ad1));
			}

			@Override
			public void onAdClosed() {
				ad.startAnimation(AnimationUtils.loadAnimation(djControl.this,
						R.anim.ad));
			}

		});

		// Assign skins to wheels
		try {
			// Numbers 1 to 16 select wheel, wheel2 up to wheel16; other numbers keep the layout's
			// own background. One try covers both switches, so if set_wheel1 fails to parse, the
			// right wheel keeps its layout background too.
			switch (Integer.decode(set_wheel1)) {
			case 1:
				LeftWheel.setBackgroundResource(R.drawable.wheel);
				break;
			case 2:
				LeftWheel.setBackgroundResource(R.drawable.wheel2);
				break;
			case 3:
				LeftWheel.setBackgroundResource(R.drawable.wheel3);
				break;
			case 4:
				LeftWheel.setBackgroundResource(R.drawable.wheel4);
				break;
			case 5:
				LeftWheel.setBackgroundResource(R.drawable.wheel5);
				break;
			case 6:
				LeftWheel.setBackgroundResource(R.drawable.wheel6);
				break;
			case 7:
				LeftWheel.setBackgroundResource(R.drawable.wheel7);
				break;
			case 8:
				LeftWheel.setBackgroundResource(R.drawable.wheel8);
				break;
			case 9:
				LeftWheel.setBackgroundResource(R.drawable.wheel9);
				break;
			case 10:
				LeftWheel.setBackgroundResource(R.drawable.wheel10);
				break;
			case 11:
				LeftWheel.setBackgroundResource(R.drawable.wheel11);
				break;
			case 12:
				LeftWheel.setBackgroundResource(R.drawable.wheel12);
				break;
			case 13:
				LeftWheel.setBackgroundResource(R.drawable.wheel13);
				break;
			case 14:
				LeftWheel.setBackgroundResource(R.drawable.wheel14);
				break;
			case 15:
				LeftWheel.setBackgroundResource(R.drawable.wheel15);
				break;
			case 16:
				LeftWheel.setBackgroundResource(R.drawable.wheel16);
				break;
			}
			// Same mapping for the right wheel, read from set_wheel2.
			switch (Integer.decode(set_wheel2)) {
			case 1:
				RightWheel.setBackgroundResource(R.drawable.wheel);
				break;
			case 2:
				RightWheel.setBackgroundResource(R.drawable.wheel2);
				break;
			case 3:
				RightWheel.setBackgroundResource(R.drawable.wheel3);
				break;
			case 4:
				RightWheel.setBackgroundResource(R.drawable.wheel4);
				break;
			case 5:
				RightWheel.setBackgroundResource(R.drawable.wheel5);
				break;
			case 6:
				RightWheel.setBackgroundResource(R.drawable.wheel6);
				break;
			case 7:
				RightWheel.setBackgroundResource(R.drawable.wheel7);
				break;
			case 8:
				RightWheel.setBackgroundResource(R.drawable.wheel8);
				break;
			case 9:
				RightWheel.setBackgroundResource(R.drawable.wheel9);
				break;
			case 10:
				RightWheel.setBackgroundResource(R.drawable.wheel10);
				break;
			case 11:
				RightWheel.setBackgroundResource(R.drawable.wheel11);
				break;
			case 12:
				RightWheel.setBackgroundResource(R.drawable.wheel12);
				break;
			case 13:
				RightWheel.setBackgroundResource(R.drawable.wheel13);
				break;
			case 14:
				RightWheel.setBackgroundResource(R.drawable.wheel14);
				break;
			case 15:
				RightWheel.setBackgroundResource(R.drawable.wheel15);
				break;
			case 16:
				RightWheel.setBackgroundResource(R.drawable.wheel16);
				break;
			}
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		}

		// Check for Knobs skin theme
		if (set_white) {
			// Besides the knob skins, add picks the image columns transparent sliders use: 2 moves
			// them from columns 1 and 2 to 3 and 4, which getCoords fills with the knob2 and
			// knobh2 images.
			LeftPitch.setBackgroundResource(R.drawable.knob2);
			RightPitch.setBackgroundResource(R.drawable.knob2);
			LeftLevel.setBackgroundResource(R.drawable.knob2);
			RightLevel.setBackgroundResource(R.drawable.knob2);
			Master.setBackgroundResource(R.drawable.knobh2);
			Crossfader.setBackgroundResource(R.drawable.knobh2);
			add = 2;
		} else {
			LeftPitch.setBackgroundResource(R.drawable.knob);
			RightPitch.setBackgroundResource(R.drawable.knob);
			LeftLevel.setBackgroundResource(R.drawable.knob);
			RightLevel.setBackgroundResource(R.drawable.knob);
			Master.setBackgroundResource(R.drawable.knobh);
			Crossfader.setBackgroundResource(R.drawable.knobh);
			add = 0;
		}
		// Set background theme
		try {
			// Numbers 1 to 16 choose the surface background; the EQ and EX dialogs repeat this
			// mapping for their Podloga image, so all three match.
			switch (Integer.decode(set_background)) {
			case 1:
				ParentWindow.setBackgroundResource(R.drawable.background);
				break;
			case 2:
				ParentWindow.setBackgroundResource(R.drawable.background1);
				break;
			case 3:
				ParentWindow.setBackgroundResource(R.drawable.background2);
				break;
			case 4:
				ParentWindow.setBackgroundResource(R.drawable.background3);
				break;
			case 5:
				ParentWindow.setBackgroundResource(R.drawable.background4);
				break;
			case 6:
				ParentWindow.setBackgroundResource(R.drawable.background5);
				break;
			case 7:
				ParentWindow.setBackgroundResource(R.drawable.background6);
				break;
			case 8:
				ParentWindow.setBackgroundResource(R.drawable.background7);
				break;
			case 9:
				ParentWindow.setBackgroundResource(R.drawable.background8);
				break;
			case 10:
				ParentWindow.setBackgroundResource(R.drawable.back_gradient_1);
				break;
			case 11:
				ParentWindow.setBackgroundResource(R.drawable.back_gradient_2);
				break;
			case 12:
				ParentWindow.setBackgroundResource(R.drawable.back_gradient_3);
				break;
			case 13:
				ParentWindow.setBackgroundResource(R.drawable.back_gradient_4);
				break;
			case 14:
				ParentWindow.setBackgroundResource(R.drawable.back_gradient_5);
				break;
			case 15:
				ParentWindow.setBackgroundResource(R.drawable.back_gradient_6);
				break;
			case 16:
				ParentWindow.setBackgroundResource(R.drawable.back_gradient_7);
				break;
			}
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		}
		// Allocate socket and packet for communication with server
		try {
			// A socket left open by an earlier start is closed, so that port 9003 binds afresh
			// and the address is read again.
			if (socket != null)
				socket.close();
			// Binds the fixed local port 9003; a failure anywhere in this block is only logged.
			socket = new DatagramSocket(9003);
			// Broadcast must be enabled for sends to a broadcast address to be allowed.
			socket.setBroadcast(true);
			// 0x20 is written into the IP type-of-service byte of outgoing packets.
			socket.setTrafficClass(0x20);
			// The 1 ms timeout affects only receive, which nothing here calls.
			socket.setSoTimeout(1);
			// Buffer sizes are hints; the system may round them up to its own minimum.
			socket.setReceiveBufferSize(0x01);
			socket.setSendBufferSize(0x03);
			// Resolved once per start, so a change of Wi-Fi network or of set_broadcast takes
			// effect at the next onStart.
			address = getBroadcastAddress();
			// Length 3 and port 9000 stay fixed; only the three bytes in midi_note change between
			// sends.
			packet = new DatagramPacket(midi_note, 3, address, 9000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Makes the next touch measure the controls again with getCoords, since the layout or
		// skins may have changed.
		firstTouch = true;
		// Enable full screen mode
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
			// The chain of an earlier start is removed first, so that only one runs.
			iHandler.removeCallbacks(iUpdate);
			// With set_fullscreen on, iUpdate starts at once and keeps reapplying immersive mode;
			// otherwise only the plain fullscreen flag is set, once.
			if (set_fullscreen)
				iHandler.post(iUpdate);
			else {
				iHandler.removeCallbacks(iUpdate);
				getWindow().getDecorView().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_FULLSCREEN);
			}
		}
	}

	// when application is hidden
	@Override
	public void onPause() {
		// no_anim is true after about, exit or back, keeping the default transition; otherwise
		// sv_app_enter and sv_app_exit replace it.
		if (!no_anim)
			overridePendingTransition(R.anim.sv_app_enter, R.anim.sv_app_exit);
		// The banner is paused while the activity is hidden and resumed in onResume.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	// when application is resumed
	@Override
	public void onResume() {
		// Same transition choice as onPause, made when coming back.
		if (!no_anim)
			overridePendingTransition(R.anim.sv_app_enter, R.anim.sv_app_exit);
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
	}

	// Create action bar menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates R.menu.menu; the items are handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A touch that comes later, such as the cancel sent when the window goes, must not reach
		// onTouch, since the socket is gone.
		ParentWindow.setOnTouchListener(null);
		// Clean up UDP connection
		if (socket != null)
			socket.close();
		// Clearing the static field means the next onStart finds nothing to close.
		socket = null;
		// Ends the full screen chain, which would otherwise keep reposting itself.
		iHandler.removeCallbacks(iUpdate);
		// Destroy the AdView.
		if (adView != null) {
			// The banner is released last, after the socket and the fullscreen loop.
			adView.destroy();
		}
	}

	// menu item selected handler
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// Usage and settings clear no_anim so this activity's pause uses the custom transition;
		// about and exit set it, keeping the default one.
		case R.id.usage:
			no_anim = false;
			// Started from the base context; these screens are separate activities.
			startActivity(new Intent(getBaseContext(), myUsage.class));
			return true;
		case R.id.settings:
			no_anim = false;
			startActivity(new Intent(getBaseContext(), Settings.class));
			return true;
		case R.id.about:
			no_anim = true;
			startActivity(new Intent(getBaseContext(), myAbout.class));
			return true;
		case R.id.exit:
			no_anim = true;
			// finish ends this activity, so onPause, onStop and onDestroy follow.
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void openOptionsMenu() {
		// On screens whose size class is above LARGE, the configuration is lowered to LARGE only
		// while super.openOptionsMenu runs, then restored, so the menu opens as it does on a large
		// screen.
		Configuration config = getResources().getConfiguration();
		if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_LARGE) {
			int originalScreenLayout = config.screenLayout;
			config.screenLayout = Configuration.SCREENLAYOUT_SIZE_LARGE;
			super.openOptionsMenu();
			config.screenLayout = originalScreenLayout;
		} else {
			super.openOptionsMenu();
		}
	}

	// Back keyPressed handler
	@Override
	public void onBackPressed() {
		// Setting no_anim before super makes the following onPause keep the default transition.
		no_anim = true;
		super.onBackPressed();
	}

	// Dismiss the dialog
	public void close(View v) {
		// The (View) signature fits a click handler wired from layout XML; it dismisses whichever
		// dialog dl holds.
		dl.dismiss();
	}

	// Open the options menu
	public void settings(View v) {
		// Also takes a View for layout click wiring, and opens the menu through the
		// openOptionsMenu override above.
		openOptionsMenu();
	}

	/**
	 * Handles every event on the surface in three passes: clears Key_pressed for slots 1 to 21,
	 * tests each pointer against each slot's rectangle, then releases slots left unpressed.
	 * Sliders act on every event while touched, buttons once per touch, and slots 20 and 21 act on
	 * release by opening dialogs. Always returns false.
	 */
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event)
	{
		// Masking drops the pointer-index bits, so secondary pointers going down or up arrive as
		// their own codes and only the final ACTION_UP matches below.
		action = event.getAction() & MotionEvent.ACTION_MASK;
		fingers = event.getPointerCount();

		// When the last finger lifts, fingers 0 skips the hit tests, every slot stays unpressed
		// and the release pass frees them; Key_allowed reopens all 21 slots for set_one.
		if (action == MotionEvent.ACTION_UP)
		{
			fingers = 0;
			for (i = 1; i < 22; i++)
			{
				Key_allowed[i] = true;
			}
		}

		/* First touch */

		if (firstTouch)
		{
			// Measured here because by the first touch the views have been laid out; later events
			// reuse the cached rectangles until onStart sets firstTouch again.
			getCoords();
			firstTouch = false;
		}

		/* Tracking touch */

		for (i = 1; i < 22; i++)
		{
			// Cleared before the hit tests so that only fingers present in this event mark a slot
			// as held.
			Key_pressed[i] = false;
		}

		// Each pointer is tested against all 21 rectangles in turn, so one finger marks every slot
		// whose rectangle contains it, and several fingers may share a slot.
		for (i = 0; i < fingers; i++)
		{
			// getX and getY are relative to ParentWindow and are truncated to whole pixels to
			// match the integer rectangles in Key.
			X1 = (int) event.getX(i);
			Y1 = (int) event.getY(i);

			// 1 ................................................ horizontal slider
			if ((X1 > Key[1][1]) & (Y1 > Key[1][2]) & (X1 < Key[1][1] + Key[1][3]) & (Y1 < Key[1][2] + Key[1][4]))
			{
				// With set_one, the first slot touched claims the surface; a finger on any other
				// slot ends the finger loop with break, while the release pass below still runs.
				if (set_one)
				{
					if (Key_allowed[1])
					{
						for (i = 1; i < 22; i++)
						{
							Key_allowed[i] = false;
						}
						Key_allowed[1] = true;
					} else
					{
						break;
					}
				}

				// a1 is half the hit width, mm the margin on each side of the track, pos the
				// finger's fraction along the track and c1 the thumb offset from centre. Example:
				// width 300 and track 200 give a1 150 and mm 50; a finger 150 px from the left
				// gives pos 0.5 and c1 0, one at 260 px gives pos 1.05, clamped to 1, and c1 100.
				float a1 = (Key[1][3] / 2.0f);
				int mm = ((Key[1][3] - Track[1]) / 2);
				float pos = (float) (X1 - Key[1][1] - mm) / Track[1];
				float c1 = -a1 + mm + Track[1] * pos;
				// c2 is where the previous event left the thumb; this event's animation starts
				// there.
				float c2 = StaroPos[1][2];
				// c3 keeps the finger's unclamped, unshifted offset for the pick-up test, because
				// c1 gets overwritten by clamping and by relative mode.
				float c3 = -a1 + mm + Track[1] * pos;
				// On the first event of a touch StaroPos1 is 0, so the thumb-to-finger gap is
				// stored; every event then shifts pos by it before clamping. Example: thumb at 40,
				// track 200, finger lands at -10: gap 50, pos 0.45 becomes 0.70 and c1 stays 40,
				// so the thumb does not jump.
				if (set_knob1)
				{
					if (StaroPos1[1] == 0)
						StaroPos1[1] = c2 - c1;
					pos = pos + StaroPos1[1] / Track[1];
					if (pos < 0)
						pos = 0;
					if (pos > 1)
						pos = 1;
					c1 = (-a1 + mm + Track[1] * pos);
				} else
				{
					// Plain mode clamps pos to 0..1 and centres the thumb under the finger.
					if (pos < 0)
						pos = 0;
					if (pos > 1)
						pos = 1;
					c1 = (-a1 + mm + Track[1] * pos);
				}

				if (Key_enabled[1] & set_knob)
				{
					// The pick-up check runs only on the first event of a touch, while Key_enabled
					// is still true. Knob/2 is integer division. On continue, Key_pressed stays
					// false, so the release pass re-arms the slider and the next event checks
					// again. The continue goes on to the next finger, so held controls stay held.
					if (Math.abs((StaroPos[1][2]) - (c3)) > (Knob[1] / 2))
					{
						Key_enabled[1] = false;
						continue;
					}
				}

				// 127 * pos truncated: left end 0, centre 63, right end 127; the clamp above keeps
				// it inside 0..127.
				int dvizenje1 = (int) (127 * pos);

				if (set_midi)
				{
					// Status byte for Control Change on the chosen channel; byte 1 is the
					// controller number, 56 for this slider, and byte 2 the value.
					midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
					midi_note[1] = 56;
					midi_note[2] = (byte) dvizenje1;
					// setData also resets the packet's offset to 0 and its length to the array's
					// three bytes.
					packet.setData(midi_note);
					try
					{
						// An IOException is dropped, so a failed send loses only that value; the
						// next event sends a fresh one.
						socket.send(packet);
					} catch (IOException e)
					{
					}
				}

				if (set_transparent)
				{
					// Column 2 plus add is the active image; the release pass restores column 1
					// plus add.
					Button[1].setBackgroundResource(Resource[1][2 + add]);
				}

				// A 10 ms translate from the old offset to the new one; fill-after holds the drawn
				// position, as the view's layout position itself never moves.
				TranslateAnimation anim = new TranslateAnimation(c2, c1, 0f, 0f);
				anim.setDuration(10);
				anim.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);

				anim.setFillEnabled(true);
				anim.setFillAfter(true);

				Button[1].startAnimation(anim);

				StaroPos[1][2] = c1;

				// Vibrate once when the slider reaches an end
				if ((dvizenje1 == 0) | (dvizenje1 == 127))
				{
					// Single & and | on booleans evaluate both sides; with these plain flags the
					// results equal && and ||.
					if (vibration & set_vibrate)
					{
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					}
					vibration = false;
				} else
				{
					vibration = true;
				}

				// Clearing Key_enabled marks the slider as held, so the release pass knows to
				// reset its image and relative gap.
				if (Key_enabled[1])
					Key_enabled[1] = false;

				// Marks the slider held for this event, which keeps the release pass from freeing
				// it.
				Key_pressed[1] = true;

			}

			// 2 ................................................
			if ((X1 > Key[2][1]) & (Y1 > Key[2][2]) & (X1 < Key[2][1] + Key[2][3]) & (Y1 < Key[2][2] + Key[2][4]))
			{
				if (set_one)
				{
					if (Key_allowed[2])
					{
						for (i = 1; i < 22; i++)
						{
							Key_allowed[i] = false;
						}
						Key_allowed[2] = true;
					} else
					{
						break;
					}
				}

				if (Key_enabled[2])
				{
					Key_enabled[2] = false;

					if (set_midi)
					{
						midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
						// Controller 8, value 127 on press.
						midi_note[1] = 8;
						midi_note[2] = 127;
						packet.setData(midi_note);
						try
						{
							socket.send(packet);
						} catch (IOException e)
						{
						}
					}

					// 33 ms pulse on each press, gated only by set_vibrate, with no latch.
					if (set_vibrate)
					{
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					}

					// Flips the latched image on each new press. With set_momentary, the active image
					// is always set.
					if ((Key_toggled[2] == false) | (set_momentary == true))
					{
						Button[2].setBackgroundResource(Resource[2][2]);
						Key_toggled[2] = true;
					} else
					{
						Button[2].setBackgroundResource(Resource[2][1]);
						Key_toggled[2] = false;
					}
				}

				// Set on every event the finger stays here, not only on the first, so the key is
				// not released while held.
				Key_pressed[2] = true;
			}

			// 3 ................................................
			if ((X1 > Key[3][1]) & (Y1 > Key[3][2]) & (X1 < Key[3][1] + Key[3][3]) & (Y1 < Key[3][2] + Key[3][4]))
			{
				if (set_one)
				{
					if (Key_allowed[3])
					{
						for (i = 1; i < 22; i++)
						{
							Key_allowed[i] = false;
						}
						Key_allowed[3] = true;
					} else
					{
						break;
					}
				}

				if (Key_enabled[3])
				{
					Key_enabled[3] = false;

					if (set_midi)
					{
						midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
						// Controller 7, value 127 on press.
						midi_note[1] = 7;
						midi_note[2] = 127;
						packet.setData(midi_note);
						try
						{
							socket.send(packet);
						} catch (IOException e)
						{
						}
					}

					if (set_vibrate)
					{
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					}

					// Push key: active image on press, idle image and value 0 on release, with no
					// toggle state and no change under set_momentary.
					Button[3].setBackgroundResource(Resource[3][2]);
				}

				Key_pressed[3] = true;

			}

			// 4 ................................................
			if ((X1 > Key[4][1]) & (Y1 > Key[4][2]) & (X1 < Key[4][1] + Key[4][3]) & (Y1 < Key[4][2] + Key[4][4]))
			{
				if (set_one)
				{
					if (Key_allowed[4])
					{
						for (i = 1; i < 22; i++)
						{
							Key_allowed[i] = false;
						}
						Key_allowed[4] = true;
					} else
					{
						break;
					}
				}

				if (Key_enabled[4])
				{
					Key_enabled[4] = false;

					if (set_midi)
					{
						midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
						// Controller 20; the key toggles like slot 2.
						midi_note[1] = 20;
						midi_note[2] = 127;
						packet.setData(midi_note);
						try
						{
							socket.send(packet);
						} catch (IOException e)
						{
						}
					}

					if (set_vibrate)
					{
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					}

					if ((Key_toggled[4] == false) | (set_momentary == true))
					{
						Button[4].setBackgroundResource(Resource[4][2]);
						Key_toggled[4] = true;
					} else
					{
						Button[4].setBackgroundResource(Resource[4][1]);
						Key_toggled[4] = false;
					}
				}

				Key_pressed[4] = true;
			}

			// 5 ................................................
			if ((X1 > Key[5][1]) & (Y1 > Key[5][2]) & (X1 < Key[5][1] + Key[5][3]) & (Y1 < Key[5][2] + Key[5][4]))
			{
				if (set_one)
				{
					if (Key_allowed[5])
					{
						for (i = 1; i < 22; i++)
						{
							Key_allowed[i] = false;
						}
						Key_allowed[5] = true;
					} else
					{
						break;
					}
				}

				// Acts only when set_fx is on; otherwise Key_enabled stays true, nothing is sent
				// and the release pass has nothing to release.
				if (Key_enabled[5] & set_fx)
				{
					Key_enabled[5] = false;

					if (set_vibrate)
					{
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					}

					if (set_midi)
					{
						// One press sends three messages in a row, controllers 41, 1 and 25, all
						// with value 127, rewriting midi_note for each.
						midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
						midi_note[1] = 41;
						midi_note[2] = 127;
						packet.setData(midi_note);
						try
						{
							socket.send(packet);
						} catch (IOException e)
						{
						}
					}

					if (set_midi)
					{
						midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
						midi_note[1] = 1;
						midi_note[2] = 127;
						packet.setData(midi_note);
						try
						{
							socket.send(packet);
						} catch (IOException e)
						{
						}
					}

					if (set_midi)
					{
						midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
						midi_note[1] = 25;
						midi_note[2] = 127;
						packet.setData(midi_note);
						try
						{
							socket.send(packet);
						} catch (IOException e)
						{
						}
					}

					// Toggles like slot 2, after all three messages have gone out.
					if ((Key_toggled[5] == false) | (set_momentary == true))
					{
						Button[5].setBackgroundResource(Resource[5][2]);
						Key_toggled[5] = true;
					} else
					{
						Button[5].setBackgroundResource(Resource[5][1]);
						Key_toggled[5] = false;
					}
				}

				Key_pressed[5] = true;
			}

			// 6 ................................................
			if ((X1 > Key[6][1]) & (Y1 > Key[6][2]) & (X1 < Key[6][1] + Key[6][3]) & (Y1 < Key[6][2] + Key[6][4]))
			{
				if (set_one)
				{
					if (Key_allowed[6])
					{
						for (i = 1; i < 22; i++)
						{
							Key_allowed[i] = false;
						}
						Key_allowed[6] = true;
					} else
					{
						break;
					}
				}
				if (Key_enabled[6])
				{
					Key_enabled[6] = false;

					if (set_midi)
					{
						midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
						// Controller 24; the key toggles like slot 2.
						midi_note[1] = 24;
						midi_note[2] = 127;
						packet.setData(midi_note);
						try
						{
							socket.send(packet);
						} catch (IOException e)
						{
						}
					}

					if (set_vibrate)
					{
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					}

					if ((Key_toggled[6] == false) | (set_momentary == true))
					{
						Button[6].setBackgroundResource(Resource[6][2]);
						Key_toggled[6] = true;
					} else
					{
						Button[6].setBackgroundResource(Resource[6][1]);
						Key_toggled[6] = false;
					}
				}

				Key_pressed[6] = true;
			}

			// 7 ................................................
			if ((X1 > Key[7][1]) & (Y1 > Key[7][2]) & (X1 < Key[7][1] + Key[7][3]) & (Y1 < Key[7][2] + Key[7][4]))
			{
				if (set_one)
				{
					if (Key_allowed[7])
					{
						for (i = 1; i < 22; i++)
						{
							Key_allowed[i] = false;
						}
						Key_allowed[7] = true;
					} else
					{
						break;
					}
				}

				if (Key_enabled[7])
				{
					Key_enabled[7] = false;

					if (set_midi)
					{
						midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
						// Controller 31; a push key like slot 3.
						midi_note[1] = 31;
						midi_note[2] = 127;
						packet.setData(midi_note);
						try
						{
							socket.send(packet);
						} catch (IOException e)
						{
						}
					}

					if (set_vibrate)
					{
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					}

					Button[7].setBackgroundResource(Resource[7][2]);
				}

				Key_pressed[7] = true;
			}

			// 8 ................................................
			if ((X1 > Key[8][1]) & (Y1 > Key[8][2]) & (X1 < Key[8][1] + Key[8][3]) & (Y1 < Key[8][2] + Key[8][4]))
			{
				if (set_one)
				{
					if (Key_allowed[8])
					{
						for (i = 1; i < 22; i++)
						{
							Key_allowed[i] = false;
						}
						Key_allowed[8] = true;
					} else
					{
						break;
					}
				}
				if (Key_enabled[8])
				{
					Key_enabled[8] = false;

					if (set_midi)
					{
						midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
						// Controller 21; the key toggles like slot 2.
						midi_note[1] = 21;
						midi_note[2] = 127;
						packet.setData(midi_note);
						try
						{
							socket.send(packet);
						} catch (IOException e)
						{
						}
					}

					if (set_vibrate)
					{
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					}

					if ((Key_toggled[8] == false) | (set_momentary == true))
					{
						Button[8].setBackgroundResource(Resource[8][2]);
						Key_toggled[8] = true;
					} else
					{
						Button[8].setBackgroundResource(Resource[8][1]);
						Key_toggled[8] = false;
					}
				}
				Key_pressed[8] = true;
			}

			// 9 ................................................ vertical slider
			if ((X1 > Key[9][1]) & (Y1 > Key[9][2]) & (X1 < Key[9][1] + Key[9][3]) & (Y1 < Key[9][2] + Key[9][4]))
			{
				if (set_one)
				{
					if (Key_allowed[9])
					{
						for (i = 1; i < 22; i++)
						{
							Key_allowed[i] = false;
						}
						Key_allowed[9] = true;
					} else
					{
						break;
					}
				}

				// Vertical version of slot 1's geometry, using heights and Y. Example: height 400
				// and track 300 give a1 200 and mm 50; a finger 50 px below the top gives pos 0
				// and c1 -150, the top of the track.
				float a1 = (Key[9][4] / 2.0f);
				int mm = ((Key[9][4] - Track[9]) / 2);
				float pos = (float) (Y1 - Key[9][2] - mm) / Track[9];
				float c1 = -a1 + mm + Track[9] * pos;
				float c2 = StaroPos[9][2];
				float c3 = -a1 + mm + Track[9] * pos;
				if (set_knob1)
				{
					if (StaroPos1[9] == 0)
						StaroPos1[9] = c2 - c1;
					pos = pos + StaroPos1[9] / Track[9];
					if (pos < 0)
						pos = 0;
					if (pos > 1)
						pos = 1;
					c1 = (-a1 + mm + Track[9] * pos);
				} else
				{
					if (pos < 0)
						pos = 0;
					if (pos > 1)
						pos = 1;
					c1 = (-a1 + mm + Track[9] * pos);
				}

				// Same pick-up test as slot 1, with Knob holding the thumb height.
				if (Key_enabled[9] & set_knob)
				{
					if (Math.abs((StaroPos[9][2]) - (c3)) > (Knob[9] / 2))
					{
						Key_enabled[9] = false;
						continue;
					}
				}

				int dvizenje1 = 0;

				// By default the top reads 127 and the bottom 0; set_reverse flips that. At pos
				// 0.5 the default gives 127 - 63 = 64 and the reversed mapping 63.
				if (set_reverse)
					dvizenje1 = (int) ((127 * pos));
				else
					dvizenje1 = (127 - ((int) ((127 * pos))));

				if (set_midi)
				{
					midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
					// Controller 49.
					midi_note[1] = 49;
					midi_note[2] = (byte) dvizenje1;
					packet.setData(midi_note);
					try
					{
						socket.send(packet);
					} catch (IOException e)
					{
					}
				}

				if (set_transparent)
				{
					Button[9].setBackgroundResource(Resource[9][2 + add]);
				}

				// The translate runs on the y axis here, from c2 to c1.
				TranslateAnimation anim = new TranslateAnimation(0f, 0f, c2, c1);
				anim.setDuration(10);
				anim.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
				anim.setFillEnabled(true);
				anim.setFillAfter(true);
				Button[9].startAnimation(anim);
				StaroPos[9][2] = c1;

				// Besides both ends, 63 also buzzes; that value falls at or just below the middle
				// of the track, so the latch fires as the thumb crosses the centre.
				if ((dvizenje1 == 0) | (dvizenje1 == 127) | (dvizenje1 == 63))
				{
					if (vibration & set_vibrate)
					{
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					}
					vibration = false;
				} else
				{
					vibration = true;
				}

				if (Key_enabled[9])
					Key_enabled[9] = false;

				Key_pressed[9] = true;
			}

			// 10 ................................................ vertical slider
			if ((X1 > Key[10][1]) & (Y1 > Key[10][2]) & (X1 < Key[10][1] + Key[10][3])
					& (Y1 < Key[10][2] + Key[10][4]))
			{
				if (set_one)
				{
					if (Key_allowed[10])
					{
						for (i = 1; i < 22; i++)
						{
							Key_allowed[i] = false;
						}
						Key_allowed[10] = true;
					} else
					{
						break;
					}
				}

				// Same vertical geometry as slot 9.
				float a1 = (Key[10][4] / 2.0f);
				int mm = ((Key[10][4] - Track[10]) / 2);
				float pos = (float) (Y1 - Key[10][2] - mm) / Track[10];
				float c1 = -a1 + mm + Track[10] * pos;
				float c2 = StaroPos[10][2];
				float c3 = -a1 + mm + Track[10] * pos;
				if (set_knob1)
				{
					if (StaroPos1[10] == 0)
						StaroPos1[10] = c2 - c1;
					pos = pos + StaroPos1[10] / Track[10];
					if (pos < 0)
						pos = 0;
					if (pos > 1)
						pos = 1;
					c1 = (-a1 + mm + Track[10] * pos);
				} else
				{
					if (pos < 0)
						pos = 0;
					if (pos > 1)
						pos = 1;
					c1 = (-a1 + mm + Track[10] * pos);
				}

				if (Key_enabled[10] & set_knob)
				{
					if (Math.abs((StaroPos[10][2]) - (c3)) > (Knob[10] / 2))
					{
						Key_enabled[10] = false;
						continue;
					}
				}

				// Always top 127 and bottom 0; set_reverse does not affect this slider.
				int dvizenje1 = 127 - ((int) ((127 * pos)));

				if (set_midi)
				{
					midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
					// Controller 50.
					midi_note[1] = 50;
					midi_note[2] = (byte) dvizenje1;
					packet.setData(midi_note);
					try
					{
						socket.send(packet);
					} catch (IOException e)
					{
					}
				}

				if (set_transparent)
				{
					Button[10].setBackgroundResource(Resource[10][2 + add]);
				}

				TranslateAnimation anim = new TranslateAnimation(0f, 0f, c2, c1);
				anim.setDuration(10);
				anim.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
				anim.setFillEnabled(true);
				anim.setFillAfter(true);
				Button[10].startAnimation(anim);
				StaroPos[10][2] = c1;

				// Only the two ends buzz on this slider.
				if ((dvizenje1 == 0) | (dvizenje1 == 127))
				{
					if (vibration & set_vibrate)
					{
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					}
					vibration = false;
				} else
				{
					vibration = true;
				}

				if (Key_enabled[10])
					Key_enabled[10] = false;

				Key_pressed[10] = true;
			}

			// 11 ............................................... rotary knob
			if ((X1 > Key[11][1]) & (Y1 > Key[11][2]) & (X1 < Key[11][1] + Key[11][3])
					& (Y1 < Key[11][2] + Key[11][4]))
			{
				if (set_one)
				{
					if (Key_allowed[11])
					{
						for (i = 1; i < 22; i++)
						{
							Key_allowed[i] = false;
						}
						Key_allowed[11] = true;
					} else
					{
						break;
					}
				}

				// First contact only records the start point, so the first event measures a zero
				// drag and sends nothing.
				if (Key_enabled[11])
				{
					Key_enabled[11] = false;
					StaroX[11] = X1;
					StaroY[11] = Y1;
				}

				// kvadrant numbers the wheel's quarters clockwise from the top right (1 top-right,
				// 2 bottom-right, 3 bottom-left, 4 top-left) around the rectangle's centre; points
				// on a centre line go to the right or lower quarter because the tests use >=.
				int kvadrant = 1;

				// razlika1 and razlika2 are the finger's x and y movement since the previous
				// event, in pixels, with y growing downward.
				int razlika1 = X1 - StaroX[11];
				int razlika2 = Y1 - StaroY[11];
				float halfY = Key[11][2] + (Key[11][4] / 2.0f);
				float halfX = Key[11][1] + (Key[11][3] / 2.0f);
				if (X1 >= halfX & Y1 < halfY)
					kvadrant = 1;
				if (X1 >= halfX & Y1 >= halfY)
					kvadrant = 2;
				if (X1 < halfX & Y1 >= halfY)
					kvadrant = 3;
				if (X1 < halfX & Y1 < halfY)
					kvadrant = 4;

				// The flips make clockwise motion positive in every quarter. Example: in quarter 2
				// a clockwise drag moves left and down, dx -6 and dy +4; flipping x gives +6 and
				// +4.
				if (kvadrant == 2)
					razlika1 = -razlika1;
				if (kvadrant == 3)
					razlika1 = -razlika1;
				if (kvadrant == 3)
					razlika2 = -razlika2;
				if (kvadrant == 4)
					razlika2 = -razlika2;

				int razlika9 = 0;

				// The larger component stands for the movement; on a tie the y component is used.
				if (Math.abs(razlika1) > Math.abs(razlika2))
				{
					razlika9 = razlika1;
				} else
				{
					razlika9 = razlika2;
				}

				// A drag pointing away from the centre on both axes, such as right and up in
				// quarter 1, is set to zero and ignored.
				if (kvadrant == 1 & (razlika1 > 0) & (razlika2 < 0))
					razlika9 = 0;
				if (kvadrant == 2 & (-razlika1 > 0) & (razlika2 > 0))
					razlika9 = 0;
				if (kvadrant == 3 & (-razlika1 < 0) & (-razlika2 > 0))
					razlika9 = 0;
				if (kvadrant == 4 & (razlika1 < 0) & (-razlika2 < 0))
					razlika9 = 0;

				// With no usable movement the wheel neither turns nor sends.
				if (razlika9 != 0)
				{
					// 170 degrees per wheel width of drag. Example: width 340 gives 0.5 degree per
					// pixel, so razlika9 25 turns the wheel 12.5 degrees.
					float NoviPos1 = StaroPos[11][2] + razlika9 * (170.0f / Key[11][3]);

					int dvizenje1 = 0;
					// Relative value: clockwise sends 1 plus a tenth of the pixels, anticlockwise
					// 127 less a tenth. Example: 25 sends 3; -25 gives (int) -2.5 = -2, then -2 -
					// 1 + 128 = 125.
					if (razlika9 > 0)
					{
						dvizenje1 = (int) (razlika9 / 10.0f) + 1;
					} else
					{
						dvizenje1 = (int) ((razlika9) / 10.0f) - 1 + 128;
					}

					if (set_midi)
					{
						midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
						// Controller 47.
						midi_note[1] = 47;
						midi_note[2] = (byte) dvizenje1;
						packet.setData(midi_note);
						try
						{
							socket.send(packet);
						} catch (IOException e)
						{
						}
					}

					// Rotates about the wheel view's centre; StaroPos holds the total angle
					// without wrapping, so it can grow past 360.
					RotateAnimation anim = new RotateAnimation(StaroPos[11][2], NoviPos1, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					anim.setDuration(10);
					anim.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
					anim.setFillEnabled(true);
					anim.setFillAfter(true);
					Button[11].startAnimation(anim);

					StaroPos[11][2] = NoviPos1;

				}

				// Updated on every event, moved or not, so the next drag is measured from here.
				StaroX[11] = X1;
				StaroY[11] = Y1;

				Key_pressed[11] = true;
			}

			// 12 ................................................ rotary knob
			if ((X1 > Key[12][1]) & (Y1 > Key[12][2]) & (X1 < Key[12][1] + Key[12][3])
					& (Y1 < Key[12][2] + Key[12][4]))
			{
				if (set_one)
				{
					if (Key_allowed[12])
					{
						for (i = 1; i < 22; i++)
						{
							Key_allowed[i] = false;
						}
						Key_allowed[12] = true;
					} else
					{
						break;
					}
				}

				// Same capture as slot 11 for the right wheel.
				if (Key_enabled[12])
				{
					Key_enabled[12] = false;
					StaroX[12] = X1;
					StaroY[12] = Y1;
				}

				int kvadrant = 1;

				int razlika1 = X1 - StaroX[12];
				int razlika2 = Y1 - StaroY[12];
				float halfY = Key[12][2] + (Key[12][4] / 2.0f);
				float halfX = Key[12][1] + (Key[12][3] / 2.0f);
				if (X1 >= halfX & Y1 < halfY)
					kvadrant = 1;
				if (X1 >= halfX & Y1 >= halfY)
					kvadrant = 2;
				if (X1 < halfX & Y1 >= halfY)
					kvadrant = 3;
				if (X1 < halfX & Y1 < halfY)
					kvadrant = 4;

				if (kvadrant == 2)
					razlika1 = -razlika1;
				if (kvadrant == 3)
					razlika1 = -razlika1;
				if (kvadrant == 3)
					razlika2 = -razlika2;
				if (kvadrant == 4)
					razlika2 = -razlika2;

				int razlika9 = 0;

				if (Math.abs(razlika1) > Math.abs(razlika2))
				{
					razlika9 = razlika1;
				} else
				{
					razlika9 = razlika2;
				}

				if (kvadrant == 1 & (razlika1 > 0) & (razlika2 < 0))
					razlika9 = 0;
				if (kvadrant == 2 & (-razlika1 > 0) & (razlika2 > 0))
					razlika9 = 0;
				if (kvadrant == 3 & (-razlika1 < 0) & (-razlika2 > 0))
					razlika9 = 0;
				if (kvadrant == 4 & (razlika1 < 0) & (-razlika2 < 0))
					razlika9 = 0;

				if (razlika9 != 0)
				{
					// Same quarter logic, step and encoding as slot 11.
					float NoviPos1 = StaroPos[12][2] + razlika9 * (170.0f / Key[12][3]);

					int dvizenje1 = 0;
					if (razlika9 > 0)
					{
						dvizenje1 = (int) (razlika9 / 10.0f) + 1;
					} else
					{
						dvizenje1 = (int) ((razlika9) / 10.0f) - 1 + 128;
					}

					if (set_midi)
					{
						midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
						// Controller 48.
						midi_note[1] = 48;
						midi_note[2] = (byte) dvizenje1;
						packet.setData(midi_note);
						try
						{
							socket.send(packet);
						} catch (IOException e)
						{
						}
					}

					RotateAnimation anim = new RotateAnimation(StaroPos[12][2], NoviPos1, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					anim.setDuration(10);
					anim.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
					anim.setFillEnabled(true);
					anim.setFillAfter(true);
					Button[12].startAnimation(anim);

					StaroPos[12][2] = NoviPos1;

				}

				StaroX[12] = X1;
				StaroY[12] = Y1;

				Key_pressed[12] = true;
			}

			// 13 ................................................ vertical slider
			if ((X1 > Key[13][1]) & (Y1 > Key[13][2]) & (X1 < Key[13][1] + Key[13][3])
					& (Y1 < Key[13][2] + Key[13][4]))
			{
				if (set_one)
				{
					if (Key_allowed[13])
					{
						for (i = 1; i < 22; i++)
						{
							Key_allowed[i] = false;
						}
						Key_allowed[13] = true;
					} else
					{
						break;
					}
				}

				// Same vertical geometry as slot 9.
				float a1 = (Key[13][4] / 2.0f);
				int mm = ((Key[13][4] - Track[13]) / 2);
				float pos = (float) (Y1 - Key[13][2] - mm) / Track[13];
				float c1 = -a1 + mm + Track[13] * pos;
				float c2 = StaroPos[13][2];
				float c3 = -a1 + mm + Track[13] * pos;
				if (set_knob1)
				{
					if (StaroPos1[13] == 0)
						StaroPos1[13] = c2 - c1;
					pos = pos + StaroPos1[13] / Track[13];
					if (pos < 0)
						pos = 0;
					if (pos > 1)
						pos = 1;
					c1 = (-a1 + mm + Track[13] * pos);
				} else
				{
					if (pos < 0)
						pos = 0;
					if (pos > 1)
						pos = 1;
					c1 = (-a1 + mm + Track[13] * pos);
				}

				if (Key_enabled[13] & set_knob)
				{
					if (Math.abs((StaroPos[13][2]) - (c3)) > (Knob[13] / 2))
					{
						Key_enabled[13] = false;
						continue;
					}
				}

				// Always top 127 and bottom 0, as for slot 10.
				int dvizenje1 = 127 - ((int) ((127 * pos)));

				if (set_midi)
				{
					midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
					// Controller 60.
					midi_note[1] = 60;
					midi_note[2] = (byte) dvizenje1;
					packet.setData(midi_note);
					try
					{
						socket.send(packet);
					} catch (IOException e)
					{
					}
				}

				if (set_transparent)
				{
					Button[13].setBackgroundResource(Resource[13][2 + add]);
				}

				TranslateAnimation anim = new TranslateAnimation(0f, 0f, c2, c1);
				anim.setDuration(10);
				anim.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
				anim.setFillEnabled(true);
				anim.setFillAfter(true);
				Button[13].startAnimation(anim);
				StaroPos[13][2] = c1;

				if ((dvizenje1 == 0) | (dvizenje1 == 127))
				{
					if (vibration & set_vibrate)
					{
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					}
					vibration = false;
				} else
				{
					vibration = true;
				}

				if (Key_enabled[13])
					Key_enabled[13] = false;

				Key_pressed[13] = true;
			}

			// 14 ................................................ vertical slider
			if ((X1 > Key[14][1]) & (Y1 > Key[14][2]) & (X1 < Key[14][1] + Key[14][3])
					& (Y1 < Key[14][2] + Key[14][4]))
			{
				if (set_one)
				{
					if (Key_allowed[14])
					{
						for (i = 1; i < 22; i++)
						{
							Key_allowed[i] = false;
						}
						Key_allowed[14] = true;
					} else
					{
						break;
					}
				}

				// Same vertical geometry as slot 9.
				float a1 = (Key[14][4] / 2.0f);
				int mm = ((Key[14][4] - Track[14]) / 2);
				float pos = (float) (Y1 - Key[14][2] - mm) / Track[14];
				float c1 = -a1 + mm + Track[14] * pos;
				float c2 = StaroPos[14][2];
				float c3 = -a1 + mm + Track[14] * pos;
				if (set_knob1)
				{
					if (StaroPos1[14] == 0)
						StaroPos1[14] = c2 - c1;
					pos = pos + StaroPos1[14] / Track[14];
					if (pos < 0)
						pos = 0;
					if (pos > 1)
						pos = 1;
					c1 = (-a1 + mm + Track[14] * pos);
				} else
				{
					if (pos < 0)
						pos = 0;
					if (pos > 1)
						pos = 1;
					c1 = (-a1 + mm + Track[14] * pos);
				}

				if (Key_enabled[14] & set_knob)
				{
					if (Math.abs((StaroPos[14][2]) - (c3)) > (Knob[14] / 2))
					{
						Key_enabled[14] = false;
						continue;
					}
				}

				int dvizenje1 = 0;

				// Like slot 9, set_reverse flips this slider too.
				if (set_reverse)
					dvizenje1 = (int) ((127 * pos));
				else
					dvizenje1 = (127 - ((int) ((127 * pos))));

				if (set_midi)
				{
					midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
					// Controller 59.
					midi_note[1] = 59;
					midi_note[2] = (byte) dvizenje1;
					packet.setData(midi_note);
					try
					{
						socket.send(packet);
					} catch (IOException e)
					{
					}
				}

				if (set_transparent)
				{
					Button[14].setBackgroundResource(Resource[14][2 + add]);
				}

				TranslateAnimation anim = new TranslateAnimation(0f, 0f, c2, c1);
				anim.setDuration(10);
				anim.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
				anim.setFillEnabled(true);
				anim.setFillAfter(true);
				Button[14].startAnimation(anim);
				StaroPos[14][2] = c1;

				// Like slot 9, 63 adds a buzz near the middle of the track.
				if ((dvizenje1 == 0) | (dvizenje1 == 127) | (dvizenje1 == 63))
				{
					if (vibration & set_vibrate)
					{
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					}
					vibration = false;
				} else
				{
					vibration = true;
				}

				if (Key_enabled[14])
					Key_enabled[14] = false;

				Key_pressed[14] = true;
			}

			// 15 ................................................
			if ((X1 > Key[15][1]) & (Y1 > Key[15][2]) & (X1 < Key[15][1] + Key[15][3])
					& (Y1 < Key[15][2] + Key[15][4]))
			{
				if (set_one)
				{
					if (Key_allowed[15])
					{
						for (i = 1; i < 22; i++)
						{
							Key_allowed[i] = false;
						}
						Key_allowed[15] = true;
					} else
					{
						break;
					}
				}

				if (Key_enabled[15])
				{
					Key_enabled[15] = false;

					if (set_midi)
					{
						midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
						// Controller 12; a push key like slot 3.
						midi_note[1] = 12;
						midi_note[2] = 127;
						packet.setData(midi_note);
						try
						{
							socket.send(packet);
						} catch (IOException e)
						{
						}
					}

					if (set_vibrate)
					{
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					}

					// Its release also resets slot 16.
					Button[15].setBackgroundResource(Resource[15][2]);
				}

				Key_pressed[15] = true;
			}

			// 16 ................................................
			if ((X1 > Key[16][1]) & (Y1 > Key[16][2]) & (X1 < Key[16][1] + Key[16][3])
					& (Y1 < Key[16][2] + Key[16][4]))
			{
				if (set_one)
				{
					if (Key_allowed[16])
					{
						for (i = 1; i < 22; i++)
						{
							Key_allowed[i] = false;
						}
						Key_allowed[16] = true;
					} else
					{
						break;
					}
				}
				if (Key_enabled[16])
				{
					Key_enabled[16] = false;

					if (set_midi)
					{
						midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
						// Controller 11; the key toggles like slot 2.
						midi_note[1] = 11;
						midi_note[2] = 127;
						packet.setData(midi_note);
						try
						{
							socket.send(packet);
						} catch (IOException e)
						{
						}
					}

					if (set_vibrate)
					{
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					}

					if ((Key_toggled[16] == false) | (set_momentary == true))
					{
						Button[16].setBackgroundResource(Resource[16][2]);
						Key_toggled[16] = true;
					} else
					{
						Button[16].setBackgroundResource(Resource[16][1]);
						Key_toggled[16] = false;
					}
				}
				Key_pressed[16] = true;
			}

			// 17 ................................................ horizontal slider
			if ((X1 > Key[17][1]) & (Y1 > Key[17][2]) & (X1 < Key[17][1] + Key[17][3])
					& (Y1 < Key[17][2] + Key[17][4]))
			{
				if (set_one)
				{
					if (Key_allowed[17])
					{
						for (i = 1; i < 22; i++)
						{
							Key_allowed[i] = false;
						}
						Key_allowed[17] = true;
					} else
					{
						break;
					}
				}

				// Same horizontal geometry as slot 1.
				float a1 = (Key[17][3] / 2.0f);
				int mm = ((Key[17][3] - Track[17]) / 2);
				float pos = (float) (X1 - Key[17][1] - mm) / Track[17];
				float c1 = -a1 + mm + Track[17] * pos;
				float c2 = StaroPos[17][2];
				float c3 = -a1 + mm + Track[17] * pos;
				if (set_knob1)
				{
					if (StaroPos1[17] == 0)
						StaroPos1[17] = c2 - c1;
					pos = pos + StaroPos1[17] / Track[17];
					if (pos < 0)
						pos = 0;
					if (pos > 1)
						pos = 1;
					c1 = (-a1 + mm + Track[17] * pos);
				} else
				{
					if (pos < 0)
						pos = 0;
					if (pos > 1)
						pos = 1;
					c1 = (-a1 + mm + Track[17] * pos);
				}

				if (Key_enabled[17] & set_knob)
				{
					if (Math.abs((StaroPos[17][2]) - (c3)) > (Knob[17] / 2))
					{
						Key_enabled[17] = false;
						continue;
					}
				}

				// Not inverted: left end 0, right end 127.
				int dvizenje1 = (int) ((127 * pos));

				if (set_midi)
				{
					midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
					// Controller 57.
					midi_note[1] = 57;
					midi_note[2] = (byte) dvizenje1;
					packet.setData(midi_note);
					try
					{
						socket.send(packet);
					} catch (IOException e)
					{
					}
				}

				if (set_transparent)
				{
					Button[17].setBackgroundResource(Resource[17][2 + add]);
				}

				TranslateAnimation anim = new TranslateAnimation(c2, c1, 0f, 0f);
				anim.setDuration(10);
				anim.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
				anim.setFillEnabled(true);
				anim.setFillAfter(true);
				Button[17].startAnimation(anim);
				StaroPos[17][2] = c1;

				// Unlike slot 1, this slider also buzzes at 63, which the centre of the track
				// gives.
				if ((dvizenje1 == 0) | (dvizenje1 == 127) | (dvizenje1 == 63))
				{
					if (vibration & set_vibrate)
					{
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					}
					vibration = false;
				} else
				{
					vibration = true;
				}

				if (Key_enabled[17])
					Key_enabled[17] = false;

				Key_pressed[17] = true;
			}

			// 18 ................................................
			if ((X1 > Key[18][1]) & (Y1 > Key[18][2]) & (X1 < Key[18][1] + Key[18][3])
					& (Y1 < Key[18][2] + Key[18][4]))
			{
				if (set_one)
				{
					if (Key_allowed[18])
					{
						for (i = 1; i < 22; i++)
						{
							Key_allowed[i] = false;
						}
						Key_allowed[18] = true;
					} else
					{
						break;
					}
				}

				if (Key_enabled[18])
				{
					Key_enabled[18] = false;

					if (set_midi)
					{
						midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
						// Controller 36; a push key like slot 3.
						midi_note[1] = 36;
						midi_note[2] = 127;
						packet.setData(midi_note);
						try
						{
							socket.send(packet);
						} catch (IOException e)
						{
						}
					}

					if (set_vibrate)
					{
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					}

					// Its release also resets slot 19.
					Button[18].setBackgroundResource(Resource[18][2]);
				}

				Key_pressed[18] = true;
			}

			// 19 ................................................
			if ((X1 > Key[19][1]) & (Y1 > Key[19][2]) & (X1 < Key[19][1] + Key[19][3])
					& (Y1 < Key[19][2] + Key[19][4]))
			{
				if (set_one)
				{
					if (Key_allowed[19])
					{
						for (i = 1; i < 22; i++)
						{
							Key_allowed[i] = false;
						}
						Key_allowed[19] = true;
					} else
					{
						break;
					}
				}

				if (Key_enabled[19])
				{
					Key_enabled[19] = false;

					if (set_midi)
					{
						midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
						// Controller 35; the key toggles like slot 2.
						midi_note[1] = 35;
						midi_note[2] = 127;
						packet.setData(midi_note);
						try
						{
							socket.send(packet);
						} catch (IOException e)
						{
						}
					}

					if (set_vibrate)
					{
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					}

					if ((Key_toggled[19] == false) | (set_momentary == true))
					{
						Button[19].setBackgroundResource(Resource[19][2]);
						Key_toggled[19] = true;
					} else
					{
						Button[19].setBackgroundResource(Resource[19][1]);
						Key_toggled[19] = false;
					}
				}

				Key_pressed[19] = true;
			}

			// 20 ................................................ EQ
			if ((X1 > Key[20][1]) & (Y1 > Key[20][2]) & (X1 < Key[20][1] + Key[20][3])
					& (Y1 < Key[20][2] + Key[20][4]))
			{
				if (set_one)
				{
					if (Key_allowed[20])
					{
						for (i = 1; i < 22; i++)
						{
							Key_allowed[i] = false;
						}
						Key_allowed[20] = true;
					} else
					{
						break;
					}
				}

				// A press only vibrates and shows the active image; nothing is sent, and the EQ
				// dialog opens on release.
				if (Key_enabled[20])
				{
					Key_enabled[20] = false;

					if (set_vibrate)
					{
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					}

					Button[20].setBackgroundResource(Resource[20][2]);
				}

				Key_pressed[20] = true;
			}

			// 21 ................................................ EX
			if ((X1 > Key[21][1]) & (Y1 > Key[21][2]) & (X1 < Key[21][1] + Key[21][3])
					& (Y1 < Key[21][2] + Key[21][4]))
			{
				if (set_one)
				{
					if (Key_allowed[21])
					{
						for (i = 1; i < 22; i++)
						{
							Key_allowed[i] = false;
						}
						Key_allowed[21] = true;
					} else
					{
						break;
					}
				}

				// Same as slot 20, but its release opens the EX dialog.
				if (Key_enabled[21])
				{
					Key_enabled[21] = false;

					if (set_vibrate)
					{
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					}

					Button[21].setBackgroundResource(Resource[21][2]);
				}

				Key_pressed[21] = true;
			}
		}

		// A slider held before but covered by no finger now: it gets its idle image back in
		// transparent mode, and its relative gap is cleared so the next touch captures a new one.
		if ((Key_pressed[1] == false) & (Key_enabled[1] == false))
		{
			Key_enabled[1] = true;

			if (set_transparent)
			{
				Button[1].setBackgroundResource(Resource[1][1 + add]);
			}

			StaroPos1[1] = 0;
		}

		if ((Key_pressed[2] == false) & (Key_enabled[2] == false))
		{
			Key_enabled[2] = true;

			// Outside momentary mode, release sends 0 while the image stays latched, so the
			// controller sees 127 then 0 on every touch whatever the image shows.
			if (set_midi & (set_momentary == false))
			{
				midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
				midi_note[1] = 8;
				midi_note[2] = 0;
				packet.setData(midi_note);
				try
				{
					socket.send(packet);
				} catch (IOException e)
				{
				}
			}

			if (set_momentary)
				Button[2].setBackgroundResource(Resource[2][1]);
		}

		// Push keys always send 0 and restore the idle image on release.
		if ((Key_pressed[3] == false) & (Key_enabled[3] == false))
		{
			Key_enabled[3] = true;

			if (set_midi)
			{
				midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
				midi_note[1] = 7;
				midi_note[2] = 0;
				packet.setData(midi_note);
				try
				{
					socket.send(packet);
				} catch (IOException e)
				{
				}
			}
			Button[3].setBackgroundResource(Resource[3][1]);
		}

		if ((Key_pressed[4] == false) & (Key_enabled[4] == false))
		{
			Key_enabled[4] = true;

			if (set_midi & (set_momentary == false))
			{
				midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
				midi_note[1] = 20;
				midi_note[2] = 0;
				packet.setData(midi_note);
				try
				{
					socket.send(packet);
				} catch (IOException e)
				{
				}
			}
			if (set_momentary)
				Button[4].setBackgroundResource(Resource[4][1]);
		}

		// Reached only after a press made with set_fx on, since only that clears Key_enabled[5].
		if ((Key_pressed[5] == false) & (Key_enabled[5] == false))
		{
			Key_enabled[5] = true;

			// Controller 41 gets 0 only outside momentary mode, but controllers 1 and 25 get 0 on
			// every release.
			if (set_midi & (set_momentary == false))
			{
				midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
				midi_note[1] = 41;
				midi_note[2] = 0;
				packet.setData(midi_note);
				try
				{
					socket.send(packet);
				} catch (IOException e)
				{
				}
			}

			if (set_midi)
			{
				midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
				midi_note[1] = 1;
				midi_note[2] = 0;
				packet.setData(midi_note);
				try
				{
					socket.send(packet);
				} catch (IOException e)
				{
				}
			}

			if (set_midi)
			{
				midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
				midi_note[1] = 25;
				midi_note[2] = 0;
				packet.setData(midi_note);
				try
				{
					socket.send(packet);
				} catch (IOException e)
				{
				}
			}

			if (set_momentary)
				Button[5].setBackgroundResource(Resource[5][1]);
		}

		if ((Key_pressed[6] == false) & (Key_enabled[6] == false))
		{
			Key_enabled[6] = true;

			if (set_midi & (set_momentary == false))
			{
				midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
				midi_note[1] = 24;
				midi_note[2] = 0;
				packet.setData(midi_note);
				try
				{
					socket.send(packet);
				} catch (IOException e)
				{
				}
			}
			if (set_momentary)
				Button[6].setBackgroundResource(Resource[6][1]);
		}

		if ((Key_pressed[7] == false) & (Key_enabled[7] == false))
		{
			Key_enabled[7] = true;

			if (set_midi)
			{
				midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
				midi_note[1] = 31;
				midi_note[2] = 0;
				packet.setData(midi_note);
				try
				{
					socket.send(packet);
				} catch (IOException e)
				{
				}
			}
			Button[7].setBackgroundResource(Resource[7][1]);
		}

		if ((Key_pressed[8] == false) & (Key_enabled[8] == false))
		{
			Key_enabled[8] = true;

			if (set_midi & (set_momentary == false))
			{
				midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
				midi_note[1] = 21;
				midi_note[2] = 0;
				packet.setData(midi_note);
				try
				{
					socket.send(packet);
				} catch (IOException e)
				{
				}
			}
			if (set_momentary)
				Button[8].setBackgroundResource(Resource[8][1]);
		}

		// Same slider release as slot 1.
		if ((Key_pressed[9] == false) & (Key_enabled[9] == false))
		{
			Key_enabled[9] = true;

			if (set_transparent)
			{
				Button[9].setBackgroundResource(Resource[9][1 + add]);
			}
			StaroPos1[9] = 0;
		}

		if ((Key_pressed[10] == false) & (Key_enabled[10] == false))
		{
			Key_enabled[10] = true;

			if (set_transparent)
			{
				Button[10].setBackgroundResource(Resource[10][1 + add]);
			}
			StaroPos1[10] = 0;
		}

		// Wheels only re-arm; the next touch records a new start point.
		if ((Key_pressed[11] == false) & (Key_enabled[11] == false))
		{
			Key_enabled[11] = true;
		}

		if ((Key_pressed[12] == false) & (Key_enabled[12] == false))
		{
			Key_enabled[12] = true;
		}

		if ((Key_pressed[13] == false) & (Key_enabled[13] == false))
		{
			Key_enabled[13] = true;
			if (set_transparent)
			{
				Button[13].setBackgroundResource(Resource[13][1 + add]);
			}
			StaroPos1[13] = 0;
		}

		if ((Key_pressed[14] == false) & (Key_enabled[14] == false))
		{
			Key_enabled[14] = true;
			if (set_transparent)
			{
				Button[14].setBackgroundResource(Resource[14][1 + add]);
			}

			StaroPos1[14] = 0;
		}

		if ((Key_pressed[15] == false) & (Key_enabled[15] == false))
		{
			Key_enabled[15] = true;

			if (set_midi)
			{
				midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
				midi_note[1] = 12;
				midi_note[2] = 0;
				packet.setData(midi_note);
				try
				{
					socket.send(packet);
				} catch (IOException e)
				{
				}
			}
			// Releasing slot 15 also returns slot 16 to its idle image and clears its toggle,
			// without sending anything for slot 16.
			Button[15].setBackgroundResource(Resource[15][1]);
			Button[16].setBackgroundResource(Resource[16][1]);
			Key_toggled[16] = false;
		}

		if ((Key_pressed[16] == false) & (Key_enabled[16] == false))
		{
			Key_enabled[16] = true;

			if (set_midi & (set_momentary == false))
			{
				midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
				midi_note[1] = 11;
				midi_note[2] = 0;
				packet.setData(midi_note);
				try
				{
					socket.send(packet);
				} catch (IOException e)
				{
				}
			}
			if (set_momentary)
				Button[16].setBackgroundResource(Resource[16][1]);
		}

		if ((Key_pressed[17] == false) & (Key_enabled[17] == false))
		{
			Key_enabled[17] = true;
			if (set_transparent)
			{
				Button[17].setBackgroundResource(Resource[17][1 + add]);
			}
			StaroPos1[17] = 0;
		}

		if ((Key_pressed[18] == false) & (Key_enabled[18] == false))
		{
			Key_enabled[18] = true;

			if (set_midi)
			{
				midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
				midi_note[1] = 36;
				midi_note[2] = 0;
				packet.setData(midi_note);
				try
				{
					socket.send(packet);
				} catch (IOException e)
				{
				}
			}
			// Slot 18 does the same for slot 19.
			Button[18].setBackgroundResource(Resource[18][1]);
			Button[19].setBackgroundResource(Resource[19][1]);
			Key_toggled[19] = false;
		}

		if ((Key_pressed[19] == false) & (Key_enabled[19] == false))
		{
			Key_enabled[19] = true;

			if (set_midi & (set_momentary == false))
			{
				midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
				midi_note[1] = 35;
				midi_note[2] = 0;
				packet.setData(midi_note);
				try
				{
					socket.send(packet);
				} catch (IOException e)
				{
				}
			}
			if (set_momentary)
				Button[19].setBackgroundResource(Resource[19][1]);
		}

		if ((Key_pressed[20] == false) & (Key_enabled[20] == false))
		{
			Key_enabled[20] = true;

			// Runs on release, so the dialog opens only once the finger has left the key.
			Button[20].setBackgroundResource(Resource[20][1]);

			// eq true makes openEQ use EnterEQAnimation; each release builds a new dialog object.
			eq = true;
			openEQ();
		}

		if ((Key_pressed[21] == false) & (Key_enabled[21] == false))
		{
			Key_enabled[21] = true;

			Button[21].setBackgroundResource(Resource[21][1]);

			// eq false makes openEX use EnterEQAnimation1.
			eq = false;
			openEX();
		}

		// false in every case, including after opening a dialog.
		return false;
	}

	/**
	 * Fills Key, Track, Knob, Button and Resource for slots 1 to 21 from the current views; it
	 * must run after layout, so onTouch calls it on the first touch after each onStart.
	 */
	public void getCoords(){
		// Height of the Gorno view, added to the tops of slots 2 to 21.
		int vOffset = Gorno.getHeight();
		
		// Faders:
		Key[1][1]=Slider1_1.getLeft();
		// Slot 1's top is used unshifted, unlike every other slot here.
		Key[1][2]=Slider1_1.getTop();
		Key[1][3]=Slider1_1.getWidth();
		Key[1][4]=Slider1_1.getHeight();
		// Horizontal sliders take width for Track and Knob, vertical ones height.
		Track[1]=Slider1.getWidth();
		Knob[1]=Master.getWidth();
		// The thumb view moves while the frame Slider1_1 supplies the hit rectangle.
		Button[1]=Master;
		Resource[1][1]=R.drawable.knobh;
		Resource[1][2]=R.drawable.knobh_1;
		Resource[1][3]=R.drawable.knobh2;
		Resource[1][4]=R.drawable.knobh2_1;
		
		// Toggle Buttons:
		Key[2][1]=LockLeft.getLeft();
		// getTop is measured from the view's parent; adding vOffset lines these tops up with the y
		// of the events onTouch receives.
		Key[2][2]=LockLeft.getTop()+vOffset;
		Key[2][3]=LockLeft.getWidth();
		Key[2][4]=LockLeft.getHeight();
		Button[2]=LockLeft;
		Resource[2][1]=R.drawable.lock1;
		Resource[2][2]=R.drawable.lock2;
		
		Key[3][1]=SyncLeft.getLeft();
		Key[3][2]=SyncLeft.getTop()+vOffset;
		Key[3][3]=SyncLeft.getWidth();
		Key[3][4]=SyncLeft.getHeight();
		Button[3]=SyncLeft;
		Resource[3][1]=R.drawable.sync1;
		Resource[3][2]=R.drawable.sync2;
		
		Key[4][1]=PflLeft.getLeft();
		Key[4][2]=PflLeft.getTop()+vOffset;
		Key[4][3]=PflLeft.getWidth();
		Key[4][4]=PflLeft.getHeight();
		Button[4]=PflLeft;
		Resource[4][1]=R.drawable.pfl1;
		Resource[4][2]=R.drawable.pfl2;
		
		Key[5][1]=Fx.getLeft();
		Key[5][2]=Fx.getTop()+vOffset;
		Key[5][3]=Fx.getWidth();
		Key[5][4]=Fx.getHeight();
		Button[5]=Fx;
		Resource[5][1]=R.drawable.fx1;
		Resource[5][2]=R.drawable.fx2;
		
		Key[6][1]=PflRight.getLeft();
		Key[6][2]=PflRight.getTop()+vOffset;
		Key[6][3]=PflRight.getWidth();
		Key[6][4]=PflRight.getHeight();
		Button[6]=PflRight;
		Resource[6][1]=R.drawable.pfl1;
		Resource[6][2]=R.drawable.pfl2;
		
		Key[7][1]=SyncRight.getLeft();
		Key[7][2]=SyncRight.getTop()+vOffset;
		Key[7][3]=SyncRight.getWidth();
		Key[7][4]=SyncRight.getHeight();
		Button[7]=SyncRight;
		Resource[7][1]=R.drawable.sync1;
		Resource[7][2]=R.drawable.sync2;
		
		Key[8][1]=LockRight.getLeft();
		Key[8][2]=LockRight.getTop()+vOffset;
		Key[8][3]=LockRight.getWidth();
		Key[8][4]=LockRight.getHeight();
		Button[8]=LockRight;
		Resource[8][1]=R.drawable.lock1;
		Resource[8][2]=R.drawable.lock2;
		
		// Faders:
		Key[9][1]=Slider2_2.getLeft();
		Key[9][2]=Slider2_2.getTop()+vOffset;
		Key[9][3]=Slider2_2.getWidth();
		Key[9][4]=Slider2_2.getHeight();
		// Vertical sliders take Track and Knob from heights.
		Track[9]=Slider2.getHeight();
		Knob[9]=LeftPitch.getHeight();
		Button[9]=LeftPitch;
		Resource[9][1]=R.drawable.knob;
		Resource[9][2]=R.drawable.knob_1;
		Resource[9][3]=R.drawable.knob2;
		Resource[9][4]=R.drawable.knob2_1;
		
		Key[10][1]=Slider3_3.getLeft();
		Key[10][2]=Slider3_3.getTop()+vOffset;
		Key[10][3]=Slider3_3.getWidth();
		Key[10][4]=Slider3_3.getHeight();
		Track[10]=Slider3.getHeight();
		Knob[10]=LeftLevel.getHeight();
		Button[10]=LeftLevel;
		Resource[10][1]=R.drawable.knob;
		Resource[10][2]=R.drawable.knob_1;
		Resource[10][3]=R.drawable.knob2;
		Resource[10][4]=R.drawable.knob2_1;
		
		// Jog Wheels:
		Key[11][1]=LeftWheel.getLeft();
		Key[11][2]=LeftWheel.getTop()+vOffset;
		Key[11][3]=LeftWheel.getWidth();
		Key[11][4]=LeftWheel.getHeight();
		Button[11]=LeftWheel;
		// Both wheel entries name the same image; the touch handler never switches wheel
		// backgrounds.
		Resource[11][1]=R.drawable.wheel;
		Resource[11][2]=R.drawable.wheel;
		
		Key[12][1]=RightWheel.getLeft();
		Key[12][2]=RightWheel.getTop()+vOffset;
		Key[12][3]=RightWheel.getWidth();
		Key[12][4]=RightWheel.getHeight();
		Button[12]=RightWheel;
		Resource[12][1]=R.drawable.wheel;
		Resource[12][2]=R.drawable.wheel;
		
		// Faders:
		Key[13][1]=Slider4_4.getLeft();
		Key[13][2]=Slider4_4.getTop()+vOffset;
		Key[13][3]=Slider4_4.getWidth();
		Key[13][4]=Slider4_4.getHeight();
		Track[13]=Slider4.getHeight();
		Knob[13]=RightLevel.getHeight();
		Button[13]=RightLevel;
		Resource[13][1]=R.drawable.knob;
		Resource[13][2]=R.drawable.knob_1;
		Resource[13][3]=R.drawable.knob2;
		Resource[13][4]=R.drawable.knob2_1;
		
		Key[14][1]=Slider5_5.getLeft();
		Key[14][2]=Slider5_5.getTop()+vOffset;
		Key[14][3]=Slider5_5.getWidth();
		Key[14][4]=Slider5_5.getHeight();
		Track[14]=Slider5.getHeight();
		Knob[14]=RightPitch.getHeight();
		Button[14]=RightPitch;
		Resource[14][1]=R.drawable.knob;
		Resource[14][2]=R.drawable.knob_1;
		Resource[14][3]=R.drawable.knob2;
		Resource[14][4]=R.drawable.knob2_1;
		
		// Play & Cue Buttons:
		Key[15][1]=CueLeft.getLeft();
		Key[15][2]=CueLeft.getTop()+vOffset;
		Key[15][3]=CueLeft.getWidth();
		Key[15][4]=CueLeft.getHeight();
		Button[15]=CueLeft;
		Resource[15][1]=R.drawable.cue1;
		Resource[15][2]=R.drawable.cue2;
		
		Key[16][1]=PlayLeft.getLeft();
		Key[16][2]=PlayLeft.getTop()+vOffset;
		Key[16][3]=PlayLeft.getWidth();
		Key[16][4]=PlayLeft.getHeight();
		Button[16]=PlayLeft;
		Resource[16][1]=R.drawable.play1;
		Resource[16][2]=R.drawable.play2;
		
		// Fader:
		Key[17][1]=Slider6_6.getLeft();
		Key[17][2]=Slider6_6.getTop()+vOffset;
		Key[17][3]=Slider6_6.getWidth();
		Key[17][4]=Slider6_6.getHeight();
		// Horizontal again, so width is used as for slot 1.
		Track[17]=Slider6.getWidth();
		Knob[17]=Crossfader.getWidth();
		Button[17]=Crossfader;
		Resource[17][1]=R.drawable.knobh;
		Resource[17][2]=R.drawable.knobh_1;
		Resource[17][3]=R.drawable.knobh2;
		Resource[17][4]=R.drawable.knobh2_1;
		
		// Play & Cue Buttons:
		Key[18][1]=CueRight.getLeft();
		Key[18][2]=CueRight.getTop()+vOffset;
		Key[18][3]=CueRight.getWidth();
		Key[18][4]=CueRight.getHeight();
		Button[18]=CueRight;
		Resource[18][1]=R.drawable.cue1;
		Resource[18][2]=R.drawable.cue2;
		
		Key[19][1]=PlayRight.getLeft();
		Key[19][2]=PlayRight.getTop()+vOffset;
		Key[19][3]=PlayRight.getWidth();
		Key[19][4]=PlayRight.getHeight();
		Button[19]=PlayRight;
		Resource[19][1]=R.drawable.play1;
		Resource[19][2]=R.drawable.play2;
		
		// Toggle buttons EQs:
		Key[20][1]=EqLeft.getLeft();
		Key[20][2]=EqLeft.getTop()+vOffset;
		Key[20][3]=EqLeft.getWidth();
		Key[20][4]=EqLeft.getHeight();
		Button[20]=EqLeft;
		Resource[20][1]=R.drawable.eq1;
		Resource[20][2]=R.drawable.eq2;
		
		Key[21][1]=EqRight.getLeft();
		Key[21][2]=EqRight.getTop()+vOffset;
		Key[21][3]=EqRight.getWidth();
		Key[21][4]=EqRight.getHeight();
		Button[21]=EqRight;
		Resource[21][1]=R.drawable.ex1;
		Resource[21][2]=R.drawable.ex2;
	}
	
	/**
	 * Builds slots 31 to 44 of the EQ dialog, six switches and eight knobs. Each x adds
	 * Container's left plus the left of the group holding the view, and each y adds Container's
	 * top, so the rectangles compare with the events the Osnova listener receives.
	 */
	public void getCoordsEQ(){
		int OffsetH=Container.getLeft();
		int OffsetV=Container.getTop();
		// KnobsL and KnobsR hold the knobs and ButtonsR the right switches; the left switches use
		// only Container's offset.
		int OffsetKL= KnobsL.getLeft() + OffsetH;
		int OffsetKR= KnobsR.getLeft() + OffsetH;
		int OffsetBR= ButtonsR.getLeft() + OffsetH;
		
		//Buttons Left
		Key[31][1]=HiLeft.getLeft() + OffsetH;
		Key[31][2]=HiLeft.getTop()+OffsetV;
		Key[31][3]=HiLeft.getWidth();
		Key[31][4]=HiLeft.getHeight();
		Button[31]=HiLeft;
		Resource[31][1]=R.drawable.high1;
		Resource[31][2]=R.drawable.high2;
		
		Key[32][1]=MidLeft.getLeft() + OffsetH;
		Key[32][2]=MidLeft.getTop()+OffsetV;
		Key[32][3]=MidLeft.getWidth();
		Key[32][4]=MidLeft.getHeight();
		Button[32]=MidLeft;
		Resource[32][1]=R.drawable.mid1;
		Resource[32][2]=R.drawable.mid2;
		
		Key[33][1]=BassLeft.getLeft() + OffsetH;
		Key[33][2]=BassLeft.getTop()+OffsetV;
		Key[33][3]=BassLeft.getWidth();
		Key[33][4]=BassLeft.getHeight();
		Button[33]=BassLeft;
		Resource[33][1]=R.drawable.bass1;
		Resource[33][2]=R.drawable.bass2;
		
		//Buttons Right
		Key[34][1]=HiRight.getLeft() + OffsetBR;
		Key[34][2]=HiRight.getTop()+OffsetV;
		Key[34][3]=HiRight.getWidth();
		Key[34][4]=HiRight.getHeight();
		Button[34]=HiRight;
		Resource[34][1]=R.drawable.high1;
		Resource[34][2]=R.drawable.high2;
		
		Key[35][1]=MidRight.getLeft() + OffsetBR;
		Key[35][2]=MidRight.getTop()+OffsetV;
		Key[35][3]=MidRight.getWidth();
		Key[35][4]=MidRight.getHeight();
		Button[35]=MidRight;
		Resource[35][1]=R.drawable.mid1;
		Resource[35][2]=R.drawable.mid2;
		
		Key[36][1]=BassRight.getLeft() + OffsetBR;
		Key[36][2]=BassRight.getTop()+OffsetV;
		Key[36][3]=BassRight.getWidth();
		Key[36][4]=BassRight.getHeight();
		Button[36]=BassRight;
		Resource[36][1]=R.drawable.bass1;
		Resource[36][2]=R.drawable.bass2;
		
		//Knobs:
		Key[37][1]=LeftGain.getLeft() + OffsetKL;
		Key[37][2]=LeftGain.getTop() + OffsetV;
		Key[37][3]=LeftGain.getWidth();
		Key[37][4]=LeftGain.getHeight();
		// The rectangle comes from the outer knob view, while Button is its _1 child, the part
		// that rotates and changes image.
		Button[37]=LeftGain_1;
		Resource[37][1]=R.drawable.knob1;
		Resource[37][2]=R.drawable.knob3;
		
		Key[38][1]=LeftHi.getLeft() + OffsetKL;
		Key[38][2]=LeftHi.getTop() + OffsetV;
		Key[38][3]=LeftHi.getWidth();
		Key[38][4]=LeftHi.getHeight();
		Button[38]=LeftHi_1;
		Resource[38][1]=R.drawable.knob1;
		Resource[38][2]=R.drawable.knob3;
		
		Key[39][1]=LeftMid.getLeft() + OffsetKL;
		Key[39][2]=LeftMid.getTop() + OffsetV;
		Key[39][3]=LeftMid.getWidth();
		Key[39][4]=LeftMid.getHeight();
		Button[39]=LeftMid_1;
		Resource[39][1]=R.drawable.knob1;
		Resource[39][2]=R.drawable.knob3;
		
		Key[40][1]=LeftBass.getLeft() + OffsetKL;
		Key[40][2]=LeftBass.getTop() + OffsetV;
		Key[40][3]=LeftBass.getWidth();
		Key[40][4]=LeftBass.getHeight();
		Button[40]=LeftBass_1;
		Resource[40][1]=R.drawable.knob1;
		Resource[40][2]=R.drawable.knob3;
		
		//Knobs:
		Key[41][1]=RightGain.getLeft() + OffsetKR;
		Key[41][2]=RightGain.getTop() + OffsetV;
		Key[41][3]=RightGain.getWidth();
		Key[41][4]=RightGain.getHeight();
		Button[41]=RightGain_1;
		Resource[41][1]=R.drawable.knob1;
		Resource[41][2]=R.drawable.knob3;
		
		Key[42][1]=RightHi.getLeft() + OffsetKR;
		Key[42][2]=RightHi.getTop() + OffsetV;
		Key[42][3]=RightHi.getWidth();
		Key[42][4]=RightHi.getHeight();
		Button[42]=RightHi_1;
		Resource[42][1]=R.drawable.knob1;
		Resource[42][2]=R.drawable.knob3;
		
		Key[43][1]=RightMid.getLeft() + OffsetKR;
		Key[43][2]=RightMid.getTop() + OffsetV;
		Key[43][3]=RightMid.getWidth();
		Key[43][4]=RightMid.getHeight();
		Button[43]=RightMid_1;
		Resource[43][1]=R.drawable.knob1;
		Resource[43][2]=R.drawable.knob3;
		
		Key[44][1]=RightBass.getLeft() + OffsetKR;
		Key[44][2]=RightBass.getTop() + OffsetV;
		Key[44][3]=RightBass.getWidth();
		Key[44][4]=RightBass.getHeight();
		Button[44]=RightBass_1;
		Resource[44][1]=R.drawable.knob1;
		Resource[44][2]=R.drawable.knob3;
	}
	
	/**
	 * Builds slots 22 to 30 and 45 to 47 of the EX dialog; the three left cue keys use only
	 * Container's offsets, the other groups add their own left.
	 */
	public void getCoordsEX(){
		int OffsetH=Container.getLeft();
		int OffsetV=Container.getTop();
		
		//Left Cue Buttons
		Key[22][1]=CueA1.getLeft() + OffsetH;
		Key[22][2]=CueA1.getTop()+OffsetV;
		Key[22][3]=CueA1.getWidth();
		Key[22][4]=CueA1.getHeight();
		Button[22]=CueA1;
		Resource[22][1]=R.drawable.c11;
		Resource[22][2]=R.drawable.c12;
		
		Key[23][1]=CueA2.getLeft() + OffsetH;
		Key[23][2]=CueA2.getTop()+OffsetV;
		Key[23][3]=CueA2.getWidth();
		Key[23][4]=CueA2.getHeight();
		Button[23]=CueA2;
		Resource[23][1]=R.drawable.c21;
		Resource[23][2]=R.drawable.c22;
		
		Key[24][1]=CueA3.getLeft() + OffsetH;
		Key[24][2]=CueA3.getTop()+OffsetV;
		Key[24][3]=CueA3.getWidth();
		Key[24][4]=CueA3.getHeight();
		Button[24]=CueA3;
		Resource[24][1]=R.drawable.c31;
		Resource[24][2]=R.drawable.c32;
		
		//Left Buttons
		int OffsetKL= ButtonsL__.getLeft() + OffsetH;
		// Offsets from ButtonsL__ for slots 25 and 26.
		Key[25][1]=BtnLeft.getLeft() + OffsetKL;
		Key[25][2]=BtnLeft.getTop()+OffsetV;
		Key[25][3]=BtnLeft.getWidth();
		Key[25][4]=BtnLeft.getHeight();
		Button[25]=BtnLeft;
		Resource[25][1]=R.drawable.l1;
		Resource[25][2]=R.drawable.l2;
		
		Key[26][1]=LoadA.getLeft() + OffsetKL;
		Key[26][2]=LoadA.getTop()+OffsetV;
		Key[26][3]=LoadA.getWidth();
		Key[26][4]=LoadA.getHeight();
		Button[26]=LoadA;
		Resource[26][1]=R.drawable.a1;
		Resource[26][2]=R.drawable.a2;
		
		//Center Buttons
		int OffsetKC= ButtonsC.getLeft() + OffsetH;
		Key[27][1]=BtnUp.getLeft() + OffsetKC;
		Key[27][2]=BtnUp.getTop()+OffsetV;
		Key[27][3]=BtnUp.getWidth();
		Key[27][4]=BtnUp.getHeight();
		Button[27]=BtnUp;
		Resource[27][1]=R.drawable.u1;
		Resource[27][2]=R.drawable.u2;
		
		Key[28][1]=BtnDown.getLeft() + OffsetKC;
		Key[28][2]=BtnDown.getTop()+OffsetV;
		Key[28][3]=BtnDown.getWidth();
		Key[28][4]=BtnDown.getHeight();
		Button[28]=BtnDown;
		Resource[28][1]=R.drawable.d1;
		Resource[28][2]=R.drawable.d2;
		
		//Right Buttons
		int OffsetKR= ButtonsR__.getLeft() + OffsetH;
		Key[29][1]=BtnRight.getLeft() + OffsetKR;
		Key[29][2]=BtnRight.getTop()+OffsetV;
		Key[29][3]=BtnRight.getWidth();
		Key[29][4]=BtnRight.getHeight();
		Button[29]=BtnRight;
		Resource[29][1]=R.drawable.r1;
		Resource[29][2]=R.drawable.r2;
		
		Key[30][1]=LoadB.getLeft() + OffsetKR;
		Key[30][2]=LoadB.getTop()+OffsetV;
		Key[30][3]=LoadB.getWidth();
		Key[30][4]=LoadB.getHeight();
		Button[30]=LoadB;
		Resource[30][1]=R.drawable.b1;
		Resource[30][2]=R.drawable.b2;
		
		//Right Cue Buttons
		int OffsetBR= ButtonsR_.getLeft() + OffsetH;
		
		// Offsets from ButtonsR_ for the three right cue keys in slots 45 to 47.
		Key[45][1]=CueB1.getLeft() + OffsetBR;
		Key[45][2]=CueB1.getTop()+OffsetV;
		Key[45][3]=CueB1.getWidth();
		Key[45][4]=CueB1.getHeight();
		Button[45]=CueB1;
		Resource[45][1]=R.drawable.c11;
		Resource[45][2]=R.drawable.c12;
		
		Key[46][1]=CueB2.getLeft() + OffsetBR;
		Key[46][2]=CueB2.getTop()+OffsetV;
		Key[46][3]=CueB2.getWidth();
		Key[46][4]=CueB2.getHeight();
		Button[46]=CueB2;
		Resource[46][1]=R.drawable.c21;
		Resource[46][2]=R.drawable.c22;
		
		Key[47][1]=CueB3.getLeft() + OffsetBR;
		Key[47][2]=CueB3.getTop()+OffsetV;
		Key[47][3]=CueB3.getWidth();
		Key[47][4]=CueB3.getHeight();
		Button[47]=CueB3;
		Resource[47][1]=R.drawable.c31;
		Resource[47][2]=R.drawable.c32;
	}
	
	/**
	 * Turns EQ knob Ks to the angle for its stored value without sending anything; the EQ dialog
	 * calls it on opening for knobs not at 64.
	 */
	public void set_knob(int Ks){
		// Map the key value (centred at 64) to a rotation of about -145..+145 degrees
		float pos =(float)(Key_values[Ks]-64)/64*145;
		// Example: value 96 gives (96 - 64) / 64 * 145 = 72.5 degrees. The listener's inverse
		// truncates, so a knob left at 30 degrees stores 77 and comes back at about 29.5.
		StaroPos[Ks][2]=pos;
		
	    // Start and end are the same angle, so the animation with fill-after just holds the view
	    // at that rotation; StaroPos was set first so the next drag continues from it.
	    Animation anim = new RotateAnimation(StaroPos[Ks][2], pos, 
		    RotateAnimation.RELATIVE_TO_SELF, 0.5f ,RotateAnimation.RELATIVE_TO_SELF, 0.5f);
	
	    anim.setDuration(10);
	    anim.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
	    anim.setFillEnabled(true);
	    anim.setFillAfter(true);
	    Button[Ks].startAnimation(anim);
	}

    /**
     * Shows text in a Toast whose view is the toast_dialog layout, putting the text into its
     * dialog_toast_text view; Duration goes to setDuration unchanged.
     */
    @SuppressLint("InflateParams")
	public static void Show_Toast(Context context,String text,int Duration) {	
		LayoutInflater inflater = LayoutInflater.from(context);
		Toast toast = new Toast(context);
		toast.setView(inflater.inflate(R.layout.toast_dialog,null));
		toast.setDuration(Duration);
		TextView toastText=toast.getView().findViewById(R.id.dialog_toast_text);
		toastText.setText(text);
		toast.show();
	}
	
    /**
     * Builds and shows a new EQ dialog in dl. Its onStart, run on each show, inflates eq or eq1,
     * binds views, restores latched switches and turned knobs, and installs a listener that
     * handles slots 31 to 44 like onTouch handles 1 to 21, except that the knobs send absolute
     * values.
     */
    @SuppressLint({"NewApi", "InlinedApi"})
    public void openEQ(){
		dl = new Dialog(djControl.this) {

		    @SuppressLint("ClickableViewAccessibility") @Override
			public void onStart() {
            	// Everything below runs each time this dialog is shown.
            	super.onStart();
		          requestWindowFeature(Window.FEATURE_NO_TITLE);
		          // set_big picks the larger eq1 layout.
		          if(set_big) setContentView(R.layout.eq1);
		          else setContentView(R.layout.eq);
	
		  		  // dl already refers to this dialog, as onStart only runs from dl.show(), after
		  		  // the assignment has completed.
		  		  ImageView Podloga 	= dl.findViewById(R.id.Podloga);
		  		  	
		  		  HiLeft		= dl.findViewById(R.id.HiLeft);
				  MidLeft   = dl.findViewById(R.id.MidLeft);
				  BassLeft  = dl.findViewById(R.id.BassLeft);
				  HiRight	= dl.findViewById(R.id.HiRight);
				  MidRight  = dl.findViewById(R.id.MidRight);
				  BassRight = dl.findViewById(R.id.BassRight);
				  LeftGain  = dl.findViewById(R.id.LeftGain);
				  LeftGain_1= dl.findViewById(R.id.LeftGain_1);
				  LeftHi  	= dl.findViewById(R.id.LeftHi);
				  LeftHi_1	= dl.findViewById(R.id.LeftHi_1);
				  LeftMid   = dl.findViewById(R.id.LeftMid);
				  LeftMid_1 = dl.findViewById(R.id.LeftMid_1);
				  LeftBass  = dl.findViewById(R.id.LeftBass);
				  LeftBass_1= dl.findViewById(R.id.LeftBass_1);
				  RightGain  = dl.findViewById(R.id.RightGain);
				  RightGain_1= dl.findViewById(R.id.RightGain_1);
				  RightHi  	= dl.findViewById(R.id.RightHi);
				  RightHi_1	= dl.findViewById(R.id.RightHi_1);
				  RightMid   = dl.findViewById(R.id.RightMid);
				  RightMid_1 = dl.findViewById(R.id.RightMid_1);
				  RightBass  = dl.findViewById(R.id.RightBass);
				  RightBass_1= dl.findViewById(R.id.RightBass_1);
				  
				  // Container, ButtonsR, KnobsL and KnobsR supply the offsets getCoordsEQ adds.
				  Container	 	= dl.findViewById(R.id.Container);
				  
				  ButtonsR	 = dl.findViewById(R.id.ButtonsR);
				  KnobsL	 = dl.findViewById(R.id.KnobsL);
				  KnobsR	 = dl.findViewById(R.id.KnobsR);
				
				// Bound here rather than left to getCoordsEQ, because set_knob below rotates
				// Button[Ks] before any touch has run getCoordsEQ.
				Button[37]=LeftGain_1;
				Button[38]=LeftHi_1;
				Button[39]=LeftMid_1;
				Button[40]=LeftBass_1;
				Button[41]=RightGain_1;
				Button[42]=RightHi_1;
				Button[43]=RightMid_1;
				Button[44]=RightBass_1;
				  
				 // Same background numbering as the main surface, drawn into Podloga.
				 switch (Integer.decode(set_background)) {
		        case 1: Podloga.setImageResource(R.drawable.background);break;
		        case 2: Podloga.setImageResource(R.drawable.background1);break;
		        case 3: Podloga.setImageResource(R.drawable.background2);break;
		        case 4: Podloga.setImageResource(R.drawable.background3);break;
		        case 5: Podloga.setImageResource(R.drawable.background4);break;
		        case 6: Podloga.setImageResource(R.drawable.background5);break;
		        case 7: Podloga.setImageResource(R.drawable.background6);break;
		        case 8: Podloga.setImageResource(R.drawable.background7);break;
		        case 9: Podloga.setImageResource(R.drawable.background8);break;
		        case 10: Podloga.setImageResource(R.drawable.back_gradient_1);break;
		        case 11: Podloga.setImageResource(R.drawable.back_gradient_2);break;
		        case 12: Podloga.setImageResource(R.drawable.back_gradient_3);break;
		        case 13: Podloga.setImageResource(R.drawable.back_gradient_4);break;
		        case 14: Podloga.setImageResource(R.drawable.back_gradient_5);break;
		        case 15: Podloga.setImageResource(R.drawable.back_gradient_6);break;
		        case 16: Podloga.setImageResource(R.drawable.back_gradient_7);break;
				}
		
				  // In toggle mode latched switches get their active image back; in momentary mode
				  // all stay idle.
				  if(!set_momentary){
					  if (Key_toggled[31]) HiLeft.setBackgroundResource(R.drawable.high2);
					  if (Key_toggled[32]) MidLeft.setBackgroundResource(R.drawable.mid2);
					  if (Key_toggled[33]) BassLeft.setBackgroundResource(R.drawable.bass2);
					  if (Key_toggled[34]) HiRight.setBackgroundResource(R.drawable.high2);
					  if (Key_toggled[35]) MidRight.setBackgroundResource(R.drawable.mid2);
					  if (Key_toggled[36]) BassRight.setBackgroundResource(R.drawable.bass2);
				  }
				  
				  
				  // Knobs at 64 keep the layout's unrotated view; others are turned to their
				  // stored value.
				  if(Key_values[37]!=64) set_knob(37);
				  if(Key_values[38]!=64) set_knob(38);
				  if(Key_values[39]!=64) set_knob(39);
				  if(Key_values[40]!=64) set_knob(40);
				  if(Key_values[41]!=64) set_knob(41);
				  if(Key_values[42]!=64) set_knob(42);
				  if(Key_values[43]!=64) set_knob(43);
				  if(Key_values[44]!=64) set_knob(44);
				  
				  
			      // The close button dismisses dl; setCanceledOnTouchOutside also lets a touch
			      // outside the dialog cancel it.
			      Button zatvori = dl.findViewById(R.id.Close);
			      zatvori.setOnClickListener(new View.OnClickListener() {
			    	  public void onClick(View v) {dl.dismiss();}});
			    
			      // Osnova receives all touches in the dialog body, and controls are found by
			      // hit-testing, as on the main surface.
			      LinearLayout osnova = dl.findViewById(R.id.Osnova);
			      osnova.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch (View v,MotionEvent event){
					// Shares action, fingers, i, X1 and Y1 with onTouch; touch listeners run on
					// the UI thread, so only one event is handled at a time.
					action=event.getAction() & MotionEvent.ACTION_MASK;
					fingers = event.getPointerCount();

					// On the last finger up the hit tests are skipped and Key_allowed reopens
					// slots 30 to 44.
					if(action==MotionEvent.ACTION_UP){ 
					fingers=0;
					for(i=30;i<45;i++) Key_allowed[i]=true;
					}

					// Measured on the first touch of each showing, once the dialog has been laid
					// out.
					if(firstTouchEQ){ 
						getCoordsEQ();
						firstTouchEQ=false;
					}					

					/*********************************************************  
					 *                     Clearing array.
					 *********************************************************/
					for(i=30;i<45;i++) Key_pressed[i]=false;

					/*********************************************************  
					 *                 Read pressed buttons.
					 *********************************************************/
					for(i=0;i<fingers;i++){

					/*********************************************************  
					 *              Hi switch Left deck. 
					 *********************************************************/
					X1 = (int) event.getX(i);
					Y1 = (int) event.getY(i); 
							
					// Each block below tests one slot's rectangle in the same way as onTouch.
					if ((X1>Key[31][1]) & (Y1>Key[31][2]) & 
					   (X1<Key[31][1]+Key[31][3]) & (Y1<Key[31][2]+Key[31][4])){  

						// Here set_one clears Key_allowed 30 to 44 in an unbraced if-else, with
						// the same effect as in onTouch.
						if(set_one){
							if(Key_allowed[31]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[31]=true;
					      }
						
						// Switch press: send 127, vibrate, then flip the image and latch.
						if(Key_enabled[31]){
							Key_enabled[31] = false;

						if (set_midi){
							// (byte) 0xB0 is negative, so the OR happens in int with the sign bits
							// set; casting back to byte keeps the low eight bits, giving 0xB0 plus
							// the channel as elsewhere.
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							// Controller 0x0E, that is 14; 0x7F is 127.
							midi_note[1]=(byte) 0x0E;
							midi_note[2]=(byte) 0x7F;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (IOException e) {}
							}

						if(set_vibrate) {
						Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					      }
						// The image toggles on every press in toggle mode. In momentary mode each
						// press shows the active image and the release block below puts the normal
						// image back.
						if (!Key_toggled[31] | set_momentary) {

							Button[31].setBackgroundResource(Resource[31][2]);
							Key_toggled[31] = true;
						}
						else {
							Button[31].setBackgroundResource(Resource[31][1]);
							Key_toggled[31] = false;
						}
							
						    }
							// Marks the switch held on every event it is touched.
							Key_pressed[31]=true; 
							}

					/*********************************************************  
					 *              Mid switch Left deck. 
					 *********************************************************/
						
					if ((X1>Key[32][1]) & (Y1>Key[32][2]) & 
					   (X1<Key[32][1]+Key[32][3]) & (Y1<Key[32][2]+Key[32][4])){ 
						
						if(set_one){
							if(Key_allowed[32]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[32]=true;
					      }

						if(Key_enabled[32]){
							Key_enabled[32] = false;

						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							// Controller 0x0F, that is 15.
							midi_note[1]=(byte) 0x0F;
							midi_note[2]=(byte) 0x7F;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (IOException e) {}
							}

						if(set_vibrate) {
						Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					      }
						if (!Key_toggled[32] | set_momentary) {

							Button[32].setBackgroundResource(Resource[32][2]);
							Key_toggled[32] = true;
						}
						else {
							Button[32].setBackgroundResource(Resource[32][1]);
							Key_toggled[32] = false;
						}
							
						    }
							Key_pressed[32]=true; 
					 		}

					/*********************************************************  
					 *              Bass switch Left deck. 
					 *********************************************************/

					if ((X1>Key[33][1]) & (Y1>Key[33][2]) & 
					   (X1<Key[33][1]+Key[33][3]) & (Y1<Key[33][2]+Key[33][4])){ 

						if(set_one){
							if(Key_allowed[33]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[33]=true;
					      }
						
						if(Key_enabled[33]){
							Key_enabled[33] = false;

						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							// Controller 0x10, that is 16.
							midi_note[1]=(byte) 0x10;
							midi_note[2]=(byte) 0x7F;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (IOException e) {}
							}

						if(set_vibrate) {
						Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					      }
						if (!Key_toggled[33] | set_momentary) {

							Button[33].setBackgroundResource(Resource[33][2]);
							Key_toggled[33] = true;
						}
						else {
							Button[33].setBackgroundResource(Resource[33][1]);
							Key_toggled[33] = false;
						}
							
						    }
							Key_pressed[33]=true; 
							}

			    	/*********************************************************  
					 *            Hi switch Right deck. 
					 *********************************************************/
					if ((X1>Key[34][1]) & (Y1>Key[34][2]) & 
					   (X1<Key[34][1]+Key[34][3]) & (Y1<Key[34][2]+Key[34][4])){  

						if(set_one){
							if(Key_allowed[34]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[34]=true;
					      }
						
						if(Key_enabled[34]){
							Key_enabled[34] = false;

						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							// Controller 0x26, that is 38.
							midi_note[1]=(byte) 0x26;
							midi_note[2]=(byte) 0x7F;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (IOException e) {}
							}

						if(set_vibrate) {
						Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					      }
						if (!Key_toggled[34] | set_momentary) {

							Button[34].setBackgroundResource(Resource[34][2]);
							Key_toggled[34] = true;
						}
						else {
							Button[34].setBackgroundResource(Resource[34][1]);
							Key_toggled[34] = false;
						}
							
						    }
							Key_pressed[34]=true; 
					 		}
					/*********************************************************  
					 *              Mid switch Right deck. 
					 *********************************************************/
					if ((X1>Key[35][1]) & (Y1>Key[35][2]) & 
					   (X1<Key[35][1]+Key[35][3]) & (Y1<Key[35][2]+Key[35][4])){  

						if(set_one){
							if(Key_allowed[35]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[35]=true;
					      }
						
						if(Key_enabled[35]){
							Key_enabled[35] = false;

						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							// Controller 0x27, that is 39.
							midi_note[1]=(byte) 0x27;
							midi_note[2]=(byte) 0x7F;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (IOException e) {}
							}

						if(set_vibrate) {
						Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					      }
						if (!Key_toggled[35] | set_momentary) {

							Button[35].setBackgroundResource(Resource[35][2]);
							Key_toggled[35] = true;
						}
						else {
							Button[35].setBackgroundResource(Resource[35][1]);
							Key_toggled[35] = false;
						}
							
						    }
							Key_pressed[35]=true; 
					 		}
					/*********************************************************  
					 *              Bass switch Right deck. 
					 *********************************************************/
					if ((X1>Key[36][1]) & (Y1>Key[36][2]) & 
					   (X1<Key[36][1]+Key[36][3]) & (Y1<Key[36][2]+Key[36][4])){  

						if(set_one){
							if(Key_allowed[36]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[36]=true;
					      }
						
						if(Key_enabled[36]){
							Key_enabled[36] = false;

						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							// Controller 0x28, that is 40.
							midi_note[1]=(byte) 0x28;
							midi_note[2]=(byte) 0x7F;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (IOException e) {}
							}

						if(set_vibrate) {
						Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					      }
						if (!Key_toggled[36] | set_momentary) {

							Button[36].setBackgroundResource(Resource[36][2]);
							Key_toggled[36] = true;
						}
						else {
							Button[36].setBackgroundResource(Resource[36][1]);
							Key_toggled[36] = false;
						}
							
						    }
							Key_pressed[36]=true; 
					 		}

					/*********************************************************  
					 *              Gain knob Left deck. 
					 *********************************************************/
					if ((X1>Key[37][1]) & (Y1>Key[37][2]) & 
					   (X1<Key[37][1]+Key[37][3]) & (Y1<Key[37][2]+Key[37][4])){ 

						if(set_one){
							if(Key_allowed[37]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[37]=true;
					      }
						
						// First contact: remember where the drag started.
						if(Key_enabled[37]) {
							Key_enabled[37] = false;
							StaroX[37]=X1;
							StaroY[37]=Y1;
						}
  						    
						// Same quarter numbering as the wheels, around this knob's rectangle.
						int kvadrant = 1;
					    int X0 = X1-StaroX[37];
				        int Y0 = Y1-StaroY[37];
						float halfY = Key[37][2]+ (float)Key[37][4]/2;
						float halfX =Key[37][1]+(float) Key[37][3]/2;
						if((X1>=halfX)&(Y1<halfY)) kvadrant = 1;	
						if((X1>=halfX)&(Y1>=halfY)) kvadrant = 2;	
						if((X1<halfX)&(Y1>=halfY)) kvadrant = 3;	
						if((X1<halfX)&(Y1<halfY)) kvadrant = 4;	

						// No case 1, since quarter 1 needs no flip, and case 4 is last, so it
						// needs no break; the flips make clockwise drags positive, as for the
						// wheels.
						switch (kvadrant){
						case 2: {X0=-X0;} break;
						case 3: {X0=-X0;Y0=-Y0;} break;
						case 4: Y0=-Y0;
						}
						int Move1;
						// The larger component stands for the movement; on a tie the y component
						// is used.
						if (Math.abs(X0)>Math.abs(Y0)) Move1=X0; else Move1=Y0;  
						// A drag pointing away from the knob's centre on both axes is set to zero
						// and ignored.
						if((kvadrant==1)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==2)&(X0<0)&(Y0>0)) Move1=0;
						if((kvadrant==3)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==4)&(X0<0)&(Y0>0)) Move1=0;
						
						if (Move1!=0){ 
							// 170 degrees per knob width of drag; a knob 170 px wide turns 1
							// degree per pixel.
							float Korak1 = (float) 170/Key[37][3]; 
							float NoviPos1 = StaroPos[37][2]+(float)Move1*Korak1;
						    // Absolute value from the angle: plus or minus 145 degrees map to 64
						    // plus or minus 64 before truncation. Example: 30 degrees gives (int)
						    // 13.2 + 64 = 77.
						    int Value=(int) (NoviPos1/145*64)+64;
		              // Angles that give a value outside 0..127 change nothing: no send, no
		              // redraw, no stored angle, so the knob stays at its last accepted angle.
		              // Example: +145 degrees gives 128 and is rejected.
		              if((Value< 128) & (Value>-1)){
						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							// Controller 0x33, that is 51.
							midi_note[1]=(byte) 0x33;
							midi_note[2]=(byte) Value;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (Exception e) {}
							}
						   // Active image while turning; the release pass puts image 1 back.
						   Button[37].setBackgroundResource(Resource[37][2]);
						   RotateAnimation rotateAnim = new RotateAnimation(StaroPos[37][2], NoviPos1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						   rotateAnim.setDuration(10);
						   rotateAnim.setInterpolator(djControl.this, android.R.anim.accelerate_decelerate_interpolator);
						   rotateAnim.setFillEnabled(true);
					       rotateAnim.setFillAfter(true);
						   Button[37].startAnimation(rotateAnim); 
						   StaroPos[37][2] = NoviPos1;
						   // Buzzes at both ends and at the centre 64, sharing the static latch
						   // with the sliders.
						   if(Value==0||Value==127||Value==64) {
							   if(set_vibrate&&vibration){
								Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
								vibrator.vibrate(33);
							   }
							   vibration = false;
						   } else vibration = true; 
						   // Kept so set_knob can restore the angle the next time the dialog
						   // opens.
						   Key_values[37]=Value;    
						   }
					   }
						   // These run on every event on the knob, even when the movement was zero
						   // or rejected.
						   Key_pressed[37] = true;
						   StaroX[37]=X1;
						   StaroY[37]=Y1;
					 		}

					/*********************************************************  
					 *              Hi knob Left deck. 
					 *********************************************************/
					if ((X1>Key[38][1]) & (Y1>Key[38][2]) & 
					   (X1<Key[38][1]+Key[38][3]) & (Y1<Key[38][2]+Key[38][4])){  

						if(set_one){
							if(Key_allowed[38]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[38]=true;
					      }
						
						if(Key_enabled[38]){
							Key_enabled[38] = false;
							StaroX[38]=X1;
							StaroY[38]=Y1;
						}

						int kvadrant = 1;
					    int X0 = X1-StaroX[38];
				        int Y0 = Y1-StaroY[38];
						float halfY = Key[38][2]+ (float)Key[38][4]/2;
						float halfX =Key[38][1]+(float) Key[38][3]/2;
						if((X1>=halfX)&(Y1<halfY)) kvadrant = 1;	
						if((X1>=halfX)&(Y1>=halfY)) kvadrant = 2;	
						if((X1<halfX)&(Y1>=halfY)) kvadrant = 3;	
						if((X1<halfX)&(Y1<halfY)) kvadrant = 4;	

						switch (kvadrant){
						case 2: {X0=-X0;} break;
						case 3: {X0=-X0;Y0=-Y0;} break;
						case 4: Y0=-Y0;
						}
						int Move1;
						if (Math.abs(X0)>Math.abs(Y0)) Move1=X0; else Move1=Y0;  
						if((kvadrant==1)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==2)&(X0<0)&(Y0>0)) Move1=0;
						if((kvadrant==3)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==4)&(X0<0)&(Y0>0)) Move1=0;
						
						if (Move1!=0){ 
							float Korak1 = (float) 170/Key[38][3]; 
							float NoviPos1 = StaroPos[38][2]+(float)Move1*Korak1;
						    int Value=(int) (NoviPos1/145*64)+64;
		              if((Value< 128) & (Value>-1)){
						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							// Controller 0x34, that is 52; otherwise the same as slot 37.
							midi_note[1]=(byte) 0x34;
							midi_note[2]=(byte) Value;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (Exception e) {}
							}
						   Button[38].setBackgroundResource(Resource[38][2]);
						   RotateAnimation rotateAnim = new RotateAnimation(StaroPos[38][2], NoviPos1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						   rotateAnim.setDuration(10);
						   rotateAnim.setInterpolator(djControl.this, android.R.anim.accelerate_decelerate_interpolator);
						   rotateAnim.setFillEnabled(true);
					       rotateAnim.setFillAfter(true);
						   Button[38].startAnimation(rotateAnim); 
						   StaroPos[38][2] = NoviPos1;
						   if(Value==0||Value==127||Value==64) {
							   if(set_vibrate&&vibration){
								Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
								vibrator.vibrate(33);
							   }
							   vibration = false;
						   } else vibration = true; 
						   Key_values[38]=Value;    
						   }
					   }
						   Key_pressed[38] = true;
						   StaroX[38]=X1;
						   StaroY[38]=Y1;
					 		}

					/*********************************************************  
					 *              Mid knob Left deck. 
					 *********************************************************/	
					if ((X1>Key[39][1]) & (Y1>Key[39][2]) & 
					   (X1<Key[39][1]+Key[39][3]) & (Y1<Key[39][2]+Key[39][4])){ 

						if(set_one){
							if(Key_allowed[39]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[39]=true;
					      }
						
						if(Key_enabled[39]){
							Key_enabled[39] = false;
							StaroX[39]=X1;
							StaroY[39]=Y1;
						}

						int kvadrant = 1;
					    int X0 = X1-StaroX[39];
				        int Y0 = Y1-StaroY[39];
						float halfY = Key[39][2]+ (float)Key[39][4]/2;
						float halfX =Key[39][1]+(float) Key[39][3]/2;
						if((X1>=halfX)&(Y1<halfY)) kvadrant = 1;	
						if((X1>=halfX)&(Y1>=halfY)) kvadrant = 2;	
						if((X1<halfX)&(Y1>=halfY)) kvadrant = 3;	
						if((X1<halfX)&(Y1<halfY)) kvadrant = 4;	

						switch (kvadrant){
						case 2: {X0=-X0;} break;
						case 3: {X0=-X0;Y0=-Y0;} break;
						case 4: Y0=-Y0;
						}
						int Move1;
						if (Math.abs(X0)>Math.abs(Y0)) Move1=X0; else Move1=Y0;  
						if((kvadrant==1)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==2)&(X0<0)&(Y0>0)) Move1=0;
						if((kvadrant==3)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==4)&(X0<0)&(Y0>0)) Move1=0;
						
						if (Move1!=0){ 
							float Korak1 = (float) 170/Key[39][3]; 
							float NoviPos1 = StaroPos[39][2]+(float)Move1*Korak1;
						    int Value=(int) (NoviPos1/145*64)+64;
		              if((Value< 128) & (Value>-1)){
						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							// Controller 0x35, that is 53; otherwise the same as slot 37.
							midi_note[1]=(byte) 0x35;
							midi_note[2]=(byte) Value;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (Exception e) {}
							}
						   Button[39].setBackgroundResource(Resource[39][2]);
						   RotateAnimation rotateAnim = new RotateAnimation(StaroPos[39][2], NoviPos1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						   rotateAnim.setDuration(10);
						   rotateAnim.setInterpolator(djControl.this, android.R.anim.accelerate_decelerate_interpolator);
						   rotateAnim.setFillEnabled(true);
					       rotateAnim.setFillAfter(true);
						   Button[39].startAnimation(rotateAnim); 
						   StaroPos[39][2] = NoviPos1;
						   if(Value==0||Value==127||Value==64) {
							   if(set_vibrate&&vibration){
								Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
								vibrator.vibrate(33);
							   }
							   vibration = false;
						   } else vibration = true; 
						   Key_values[39]=Value;    
						   }
					   }
						   Key_pressed[39] = true;
						   StaroX[39]=X1;
						   StaroY[39]=Y1;
					 		}

					/*********************************************************  
					 *              Bass knob Left deck. 
					 *********************************************************/
					if ((X1>Key[40][1]) & (Y1>Key[40][2]) & 
					   (X1<Key[40][1]+Key[40][3]) & (Y1<Key[40][2]+Key[40][4])){ 
						
						if(set_one){
							if(Key_allowed[40]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[40]=true;
					      }
						
						if(Key_enabled[40]){
							Key_enabled[40] = false;
							StaroX[40]=X1;
							StaroY[40]=Y1;
						}

						int kvadrant = 1;
					    int X0 = X1-StaroX[40];
				        int Y0 = Y1-StaroY[40];
						float halfY = Key[40][2]+ (float)Key[40][4]/2;
						float halfX =Key[40][1]+(float) Key[40][3]/2;
						if((X1>=halfX)&(Y1<halfY)) kvadrant = 1;	
						if((X1>=halfX)&(Y1>=halfY)) kvadrant = 2;	
						if((X1<halfX)&(Y1>=halfY)) kvadrant = 3;	
						if((X1<halfX)&(Y1<halfY)) kvadrant = 4;	

						switch (kvadrant){
						case 2: {X0=-X0;} break;
						case 3: {X0=-X0;Y0=-Y0;} break;
						case 4: Y0=-Y0;
						}
						int Move1;
						if (Math.abs(X0)>Math.abs(Y0)) Move1=X0; else Move1=Y0;  
						if((kvadrant==1)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==2)&(X0<0)&(Y0>0)) Move1=0;
						if((kvadrant==3)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==4)&(X0<0)&(Y0>0)) Move1=0;
						
						if (Move1!=0){ 
							float Korak1 = (float) 170/Key[40][3]; 
							float NoviPos1 = StaroPos[40][2]+(float)Move1*Korak1;
						    int Value=(int) (NoviPos1/145*64)+64;
		              if((Value< 128) & (Value>-1)){
						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							// Controller 0x36, that is 54; otherwise the same as slot 37.
							midi_note[1]=(byte) 0x36;
							midi_note[2]=(byte) Value;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (Exception e) {}
							}
						   Button[40].setBackgroundResource(Resource[40][2]);
						   RotateAnimation rotateAnim = new RotateAnimation(StaroPos[40][2], NoviPos1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						   rotateAnim.setDuration(10);
						   rotateAnim.setInterpolator(djControl.this, android.R.anim.accelerate_decelerate_interpolator);
						   rotateAnim.setFillEnabled(true);
					       rotateAnim.setFillAfter(true);
						   Button[40].startAnimation(rotateAnim); 
						   StaroPos[40][2] = NoviPos1;
						   if(Value==0||Value==127||Value==64) {
							   if(set_vibrate&&vibration){
								Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
								vibrator.vibrate(33);
							   }
							   vibration = false;
						   } else vibration = true; 
						   Key_values[40]=Value;    
						   }
					   }
						   Key_pressed[40] = true;
						   StaroX[40]=X1;
						   StaroY[40]=Y1;
					 		}

					/*********************************************************
					 *              Gain knob Right deck.
					 *********************************************************/
					if ((X1>Key[41][1]) & (Y1>Key[41][2]) &
					   (X1<Key[41][1]+Key[41][3]) & (Y1<Key[41][2]+Key[41][4])){

						if(set_one){
							if(Key_allowed[41])
						           for(i=30;i<45;i++) Key_allowed[i]=false;
							else break;
					        Key_allowed[41]=true;
					      }

						if(Key_enabled[41]){
							Key_enabled[41] = false;
							StaroX[41]=X1;
							StaroY[41]=Y1;
						}

						int kvadrant = 1;
					    int X0 = X1-StaroX[41];
				        int Y0 = Y1-StaroY[41];
						float halfY = Key[41][2]+ (float)Key[41][4]/2;
						float halfX =Key[41][1]+(float) Key[41][3]/2;
						if((X1>=halfX)&(Y1<halfY)) kvadrant = 1;
						if((X1>=halfX)&(Y1>=halfY)) kvadrant = 2;
						if((X1<halfX)&(Y1>=halfY)) kvadrant = 3;
						if((X1<halfX)&(Y1<halfY)) kvadrant = 4;

						switch (kvadrant){
						case 2: {X0=-X0;} break;
						case 3: {X0=-X0;Y0=-Y0;} break;
						case 4: Y0=-Y0;
						}
						int Move1;
						if (Math.abs(X0)>Math.abs(Y0)) Move1=X0; else Move1=Y0;
						if((kvadrant==1)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==2)&(X0<0)&(Y0>0)) Move1=0;
						if((kvadrant==3)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==4)&(X0<0)&(Y0>0)) Move1=0;

						if (Move1!=0){
							float Korak1 = (float) 170/Key[41][3];
							float NoviPos1 = StaroPos[41][2]+(float)Move1*Korak1;
						    int Value=(int) (NoviPos1/145*64)+64;
		              if((Value< 128) & (Value>-1)){
						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							// Controller 0x3D, that is 61; otherwise the same as slot 37.
							midi_note[1]=(byte) 0x3D;
							midi_note[2]=(byte) Value;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (Exception e) {}
							}
						   Button[41].setBackgroundResource(Resource[41][2]);
						   RotateAnimation rotateAnim = new RotateAnimation(StaroPos[41][2], NoviPos1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						   rotateAnim.setDuration(10);
						   rotateAnim.setInterpolator(djControl.this, android.R.anim.accelerate_decelerate_interpolator);
						   rotateAnim.setFillEnabled(true);
					       rotateAnim.setFillAfter(true);
						   Button[41].startAnimation(rotateAnim);
						   StaroPos[41][2] = NoviPos1;
						   if(Value==0||Value==127||Value==64) {
							   if(set_vibrate&&vibration){
								Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
								vibrator.vibrate(33);
							   }
							   vibration = false;
						   } else vibration = true;
						   Key_values[41]=Value;
						   }
					   }
						   Key_pressed[41] = true;
						   StaroX[41]=X1;
						   StaroY[41]=Y1;
					 		}

					/*********************************************************  
					 *              Hi knob Right deck. 
					 *********************************************************/	
					if ((X1>Key[42][1]) & (Y1>Key[42][2]) & 
					   (X1<Key[42][1]+Key[42][3]) & (Y1<Key[42][2]+Key[42][4])){ 
						
						if(set_one){
							if(Key_allowed[42]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[42]=true;
					      }
						
						if(Key_enabled[42]){
							Key_enabled[42] = false;
							StaroX[42]=X1;
							StaroY[42]=Y1;
						}

						int kvadrant = 1;
					    int X0 = X1-StaroX[42];
				        int Y0 = Y1-StaroY[42];
						float halfY = Key[42][2]+ (float)Key[42][4]/2;
						float halfX =Key[42][1]+(float) Key[42][3]/2;
						if((X1>=halfX)&(Y1<halfY)) kvadrant = 1;	
						if((X1>=halfX)&(Y1>=halfY)) kvadrant = 2;	
						if((X1<halfX)&(Y1>=halfY)) kvadrant = 3;	
						if((X1<halfX)&(Y1<halfY)) kvadrant = 4;	

						switch (kvadrant){
						case 2: {X0=-X0;} break;
						case 3: {X0=-X0;Y0=-Y0;} break;
						case 4: Y0=-Y0;
						}
						int Move1;
						if (Math.abs(X0)>Math.abs(Y0)) Move1=X0; else Move1=Y0;  
						if((kvadrant==1)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==2)&(X0<0)&(Y0>0)) Move1=0;
						if((kvadrant==3)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==4)&(X0<0)&(Y0>0)) Move1=0;
						
						if (Move1!=0){ 
							float Korak1 = (float) 170/Key[42][3]; 
							float NoviPos1 = StaroPos[42][2]+(float)Move1*Korak1;
						    int Value=(int) (NoviPos1/145*64)+64;
		              if((Value< 128) & (Value>-1)){
						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							// Controller 0x3E, that is 62; otherwise the same as slot 37.
							midi_note[1]=(byte) 0x3E;
							midi_note[2]=(byte) Value;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (Exception e) {}
							}
						   Button[42].setBackgroundResource(Resource[42][2]);
						   RotateAnimation rotateAnim = new RotateAnimation(StaroPos[42][2], NoviPos1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						   rotateAnim.setDuration(10);
						   rotateAnim.setInterpolator(djControl.this, android.R.anim.accelerate_decelerate_interpolator);
						   rotateAnim.setFillEnabled(true);
					       rotateAnim.setFillAfter(true);
						   Button[42].startAnimation(rotateAnim); 
						   StaroPos[42][2] = NoviPos1;
						   if(Value==0||Value==127||Value==64) {
							   if(set_vibrate&&vibration){
								Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
								vibrator.vibrate(33);
							   }
							   vibration = false;
						   } else vibration = true; 
						   Key_values[42]=Value;    
						   }
					   }
						   Key_pressed[42] = true;
						   StaroX[42]=X1;
						   StaroY[42]=Y1;
					 		}

					/*********************************************************  
					 *              Mid knob Right deck. 
					 *********************************************************/
					if ((X1>Key[43][1]) & (Y1>Key[43][2]) & 
					   (X1<Key[43][1]+Key[43][3]) & (Y1<Key[43][2]+Key[43][4])){  

						if(set_one){
							if(Key_allowed[43]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[43]=true;
					      }
						
						if(Key_enabled[43]){
							Key_enabled[43] = false;
							StaroX[43]=X1;
							StaroY[43]=Y1;
						}

						int kvadrant = 1;
					    int X0 = X1-StaroX[43];
				        int Y0 = Y1-StaroY[43];
						float halfY = Key[43][2]+ (float)Key[43][4]/2;
						float halfX =Key[43][1]+(float) Key[43][3]/2;
						if((X1>=halfX)&(Y1<halfY)) kvadrant = 1;	
						if((X1>=halfX)&(Y1>=halfY)) kvadrant = 2;	
						if((X1<halfX)&(Y1>=halfY)) kvadrant = 3;	
						if((X1<halfX)&(Y1<halfY)) kvadrant = 4;	

						switch (kvadrant){
						case 2: {X0=-X0;} break;
						case 3: {X0=-X0;Y0=-Y0;} break;
						case 4: Y0=-Y0;
						}
						int Move1;
						if (Math.abs(X0)>Math.abs(Y0)) Move1=X0; else Move1=Y0;  
						if((kvadrant==1)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==2)&(X0<0)&(Y0>0)) Move1=0;
						if((kvadrant==3)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==4)&(X0<0)&(Y0>0)) Move1=0;
						
						if (Move1!=0){ 
							float Korak1 = (float) 170/Key[43][3]; 
							float NoviPos1 = StaroPos[43][2]+(float)Move1*Korak1;
						    int Value=(int) (NoviPos1/145*64)+64;
		              if((Value< 128) & (Value>-1)){
						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							// Controller 0x3F, that is 63; otherwise the same as slot 37.
							midi_note[1]=(byte) 0x3F;
							midi_note[2]=(byte) Value;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (Exception e) {}
							}
						   Button[43].setBackgroundResource(Resource[43][2]);
						   RotateAnimation rotateAnim = new RotateAnimation(StaroPos[43][2], NoviPos1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						   rotateAnim.setDuration(10);
						   rotateAnim.setInterpolator(djControl.this, android.R.anim.accelerate_decelerate_interpolator);
						   rotateAnim.setFillEnabled(true);
					       rotateAnim.setFillAfter(true);
						   Button[43].startAnimation(rotateAnim); 
						   StaroPos[43][2] = NoviPos1;
						   if(Value==0||Value==127||Value==64) {
							   if(set_vibrate&&vibration){
								Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
								vibrator.vibrate(33);
							   }
							   vibration = false;
						   } else vibration = true; 
						   Key_values[43]=Value;    
						   }
					   }
						   Key_pressed[43] = true;
						   StaroX[43]=X1;
						   StaroY[43]=Y1;
					 		}

					/*********************************************************  
					 *              Bass knob Right deck. 
					 *********************************************************/	
					if ((X1>Key[44][1]) & (Y1>Key[44][2]) & 
					   (X1<Key[44][1]+Key[44][3]) & (Y1<Key[44][2]+Key[44][4])){ 

						if(set_one){
							if(Key_allowed[44]) 
						           for(i=30;i<45;i++) Key_allowed[i]=false; 
							else break;
					        Key_allowed[44]=true;
					      }
						
						if(Key_enabled[44]){
							Key_enabled[44] = false;
							StaroX[44]=X1;
							StaroY[44]=Y1;
						}

						int kvadrant = 1;
					    int X0 = X1-StaroX[44];
				        int Y0 = Y1-StaroY[44];
						float halfY = Key[44][2]+ (float)Key[44][4]/2;
						float halfX =Key[44][1]+(float) Key[44][3]/2;
						if((X1>=halfX)&(Y1<halfY)) kvadrant = 1;	
						if((X1>=halfX)&(Y1>=halfY)) kvadrant = 2;	
						if((X1<halfX)&(Y1>=halfY)) kvadrant = 3;	
						if((X1<halfX)&(Y1<halfY)) kvadrant = 4;	

						switch (kvadrant){
						case 2: {X0=-X0;} break;
						case 3: {X0=-X0;Y0=-Y0;} break;
						case 4: Y0=-Y0;
						}
						int Move1;
						if (Math.abs(X0)>Math.abs(Y0)) Move1=X0; else Move1=Y0;  
						if((kvadrant==1)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==2)&(X0<0)&(Y0>0)) Move1=0;
						if((kvadrant==3)&(X0>0)&(Y0<0)) Move1=0;
						if((kvadrant==4)&(X0<0)&(Y0>0)) Move1=0;
						
						if (Move1!=0){ 
							float Korak1 = (float) 170/Key[44][3]; 
							float NoviPos1 = StaroPos[44][2]+(float)Move1*Korak1;
						    int Value=(int) (NoviPos1/145*64)+64;
		              if((Value< 128) & (Value>-1)){
						if (set_midi){
							midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
							// Controller 0x40, that is 64; otherwise the same as slot 37.
							midi_note[1]=(byte) 0x40;
							midi_note[2]=(byte) Value;
							packet.setData(midi_note);
							try {socket.send(packet);} catch (Exception e) {}
							}
						   Button[44].setBackgroundResource(Resource[44][2]);
						   RotateAnimation rotateAnim = new RotateAnimation(StaroPos[44][2], NoviPos1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						   rotateAnim.setDuration(10);
						   rotateAnim.setInterpolator(djControl.this, android.R.anim.accelerate_decelerate_interpolator);
						   rotateAnim.setFillEnabled(true);
					       rotateAnim.setFillAfter(true);
						   Button[44].startAnimation(rotateAnim); 
						   StaroPos[44][2] = NoviPos1;
						   if(Value==0||Value==127||Value==64) {
							   if(set_vibrate&&vibration){
								Vibrator vibrator = (Vibrator)djControl.this.getSystemService(VIBRATOR_SERVICE);
								vibrator.vibrate(33);
							   }
							   vibration = false;
						   } else vibration = true; 
						   Key_values[44]=Value;    
						   }
					   }
						   Key_pressed[44] = true;
						   StaroX[44]=X1;
						   StaroY[44]=Y1;
					 		}

					}
					

					/*********************************************************  
					 *                        Release.
					 *********************************************************/
						if ((!Key_pressed[31]) &(!Key_enabled[31])){
						// Switch release follows the same rules as the toggle keys of the main
						// surface.
						Key_enabled[31] = true;

						// Outside momentary mode value 0 goes out while the latched image stays.
						if (set_midi & (!set_momentary)){
						midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
						midi_note[1]=(byte) 0x0E;
						midi_note[2]=(byte) 0x00;
						packet.setData(midi_note);
						try {socket.send(packet);} catch (IOException e) {}
						}
					 if(set_momentary) Button[31].setBackgroundResource(Resource[31][1]);
					}


					if ((!Key_pressed[32]) &(!Key_enabled[32])){
					Key_enabled[32] = true;

					if (set_midi & (!set_momentary)){
					midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
					midi_note[1]=(byte) 0x0F;
					midi_note[2]=(byte) 0x00;
					packet.setData(midi_note);
					try {socket.send(packet);} catch (IOException e) {}
					}
					if(set_momentary) Button[32].setBackgroundResource(Resource[32][1]);
					}


					if ((!Key_pressed[33]) &(!Key_enabled[33])){
					Key_enabled[33] = true;

					if (set_midi & (!set_momentary)){
					midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
					midi_note[1]=(byte) 0x10;
					midi_note[2]=(byte) 0x00;
					packet.setData(midi_note);
					try {socket.send(packet);} catch (IOException e) {}
					}
					if(set_momentary) Button[33].setBackgroundResource(Resource[33][1]);
					}


					if ((!Key_pressed[34]) &(!Key_enabled[34])){
					Key_enabled[34] = true;

					if (set_midi & (!set_momentary)){
					midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
					midi_note[1]=(byte) 0x26;
					midi_note[2]=(byte) 0x00;
					packet.setData(midi_note);
					try {socket.send(packet);} catch (IOException e) {}
					}
					if(set_momentary) Button[34].setBackgroundResource(Resource[34][1]);
					}


					if ((!Key_pressed[35]) &(!Key_enabled[35])){
					Key_enabled[35] = true;

					if (set_midi & (!set_momentary)){
					midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
					midi_note[1]=(byte) 0x27;
					midi_note[2]=(byte) 0x00;
					packet.setData(midi_note);
					try {socket.send(packet);} catch (IOException e) {}
					}
					if(set_momentary) Button[35].setBackgroundResource(Resource[35][1]);
					}


					if ((!Key_pressed[36]) &(!Key_enabled[36])){
					Key_enabled[36] = true;

					if (set_midi & (!set_momentary)){
					midi_note[0]=(byte) ((byte) 0xB0 | Byte.decode(set_channel));
					midi_note[1]=(byte) 0x28;
					midi_note[2]=(byte) 0x00;
					packet.setData(midi_note);
					try {socket.send(packet);} catch (IOException e) {}
					}
					if(set_momentary) Button[36].setBackgroundResource(Resource[36][1]);
					}

					// Knob release only restores the idle image; the last value sent stands.
					if (!Key_pressed[37]&!Key_enabled[37]) {       
					Key_enabled[37] = true; 
					Button[37].setBackgroundResource(Resource[37][1]);
					}

					if (!Key_pressed[38]&!Key_enabled[38]) {       
					Key_enabled[38] = true; 
					Button[38].setBackgroundResource(Resource[38][1]);
					}

					if (!Key_pressed[39]&!Key_enabled[39]) {       
					Key_enabled[39] = true; 
					Button[39].setBackgroundResource(Resource[39][1]);
					}

					if (!Key_pressed[40]&!Key_enabled[40]) {       
					Key_enabled[40] = true; 
					Button[40].setBackgroundResource(Resource[40][1]);
					}

					if (!Key_pressed[41]&!Key_enabled[41]) {       
					Key_enabled[41] = true; 
					Button[41].setBackgroundResource(Resource[41][1]);
					}

					if (!Key_pressed[42]&!Key_enabled[42]) {       
					Key_enabled[42] = true; 
					Button[42].setBackgroundResource(Resource[42][1]);
					}
					
					if (!Key_pressed[43]&!Key_enabled[43]) {       
					Key_enabled[43] = true; 
					Button[43].setBackgroundResource(Resource[43][1]);
					}

					if (!Key_pressed[44]&!Key_enabled[44]) {       
					Key_enabled[44] = true; 
					Button[44].setBackgroundResource(Resource[44][1]);
					}
			
					// false for every event, as in onTouch.
					return false;
					}
				    	  });
					  } 
			    
			// Runs when the dialog is dismissed or cancelled.
			@Override
			public void onStop() {
					super.onStop();
					// Resetting the activity's flag makes the next dialog, whose views are new,
					// call getCoordsEQ again.
					firstTouchEQ=true;
				}
			};
			
		// Set on the window attributes before show so the enter animation applies.
		if(eq)dl.getWindow().getAttributes().windowAnimations = R.style.EnterEQAnimation;
		else dl.getWindow().getAttributes().windowAnimations = R.style.EnterEQAnimation1;
	    // A touch outside the dialog cancels it.
	    dl.setCanceledOnTouchOutside(true);
		dl.show();
		// After show, dimAmount 0.1 barely darkens the surface behind; setAttributes writes the
		// change back to the window.
		WindowManager.LayoutParams lp = dl.getWindow().getAttributes();
		lp.dimAmount=0.1f;
		dl.getWindow().setAttributes(lp);
		// The dialog has its own window and decor view, so the immersive flags are set on it
		// separately from the activity's.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) { if (set_fullscreen){
			dl.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}}
	
	  }

	/**
	 * Same structure as openEQ for slots 22 to 30 and 45 to 47, all push keys: 127 on press, 0 on
	 * release, active image only while held. It inflates ex or ex1 and restores no state on
	 * opening.
	 */
	@SuppressLint({"NewApi", "InlinedApi"})
	public void openEX() {
		// Assigned to dl before show, so the onStart below can use dl.
		dl = new Dialog(this) {
			@Override
			public void onStart() {
				super.onStart();
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				if (set_big) {
					setContentView(R.layout.ex1);
				} else {
					setContentView(R.layout.ex);
				}

				ImageView Podloga = dl.findViewById(R.id.Podloga);
				// Container and the four group layouts supply the offsets getCoordsEX adds.
				Container = dl.findViewById(R.id.Container);

				ButtonsL__ = dl
						.findViewById(R.id.ButtonsL__);
				ButtonsC = dl.findViewById(R.id.ButtonsC);
				ButtonsR_ = dl.findViewById(R.id.ButtonsR_);
				ButtonsR__ = dl.findViewById(R.id.ButtonsR__);

				CueA1 = dl.findViewById(R.id.CueA1);
				CueA2 = dl.findViewById(R.id.CueA2);
				CueA3 = dl.findViewById(R.id.CueA3);
				CueB1 = dl.findViewById(R.id.CueB1);
				CueB2 = dl.findViewById(R.id.CueB2);
				CueB3 = dl.findViewById(R.id.CueB3);

				LoadA = dl.findViewById(R.id.LoadA);
				LoadB = dl.findViewById(R.id.LoadB);

				BtnLeft = dl.findViewById(R.id.BtnLeft);
				BtnRight = dl.findViewById(R.id.BtnRight);
				BtnUp = dl.findViewById(R.id.BtnUp);
				BtnDown = dl.findViewById(R.id.BtnDown);

				// Same background numbering as the main surface.
				switch (Integer.decode(set_background)) {
					case 1:
						Podloga.setImageResource(R.drawable.background);
						break;
					case 2:
						Podloga.setImageResource(R.drawable.background1);
						break;
					case 3:
						Podloga.setImageResource(R.drawable.background2);
						break;
					case 4:
						Podloga.setImageResource(R.drawable.background3);
						break;
					case 5:
						Podloga.setImageResource(R.drawable.background4);
						break;
					case 6:
						Podloga.setImageResource(R.drawable.background5);
						break;
					case 7:
						Podloga.setImageResource(R.drawable.background6);
						break;
					case 8:
						Podloga.setImageResource(R.drawable.background7);
						break;
					case 9:
						Podloga.setImageResource(R.drawable.background8);
						break;
					case 10:
						Podloga.setImageResource(R.drawable.back_gradient_1);
						break;
					case 11:
						Podloga.setImageResource(R.drawable.back_gradient_2);
						break;
					case 12:
						Podloga.setImageResource(R.drawable.back_gradient_3);
						break;
					case 13:
						Podloga.setImageResource(R.drawable.back_gradient_4);
						break;
					case 14:
						Podloga.setImageResource(R.drawable.back_gradient_5);
						break;
					case 15:
						Podloga.setImageResource(R.drawable.back_gradient_6);
						break;
					case 16:
						Podloga.setImageResource(R.drawable.back_gradient_7);
						break;
				}

				// Dismisses dl; onStop then resets firstTouchEX.
				final Button ExClose = dl.findViewById(R.id.Close);

				ExClose.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dl.dismiss();
					}
				});

				// Touch receives all touches in the dialog body.
				LinearLayout Touch = dl.findViewById(R.id.Osnova);

				Touch.setOnTouchListener(new View.OnTouchListener() {

					@Override
					@SuppressLint("ClickableViewAccessibility")
					public boolean onTouch(View v, MotionEvent e) {
						// Shares the static touch state with onTouch and the EQ listener.
						action = e.getAction() & MotionEvent.ACTION_MASK;
						fingers = e.getPointerCount();
						// On the last finger up both EX ranges, 22 to 30 and 45 to 47, are
						// reopened for set_one.
						if (action == MotionEvent.ACTION_UP) {
							fingers = 0;

							for (i = 22; i < 31; i++) {
								Key_allowed[i] = true;
							}

							for (i = 45; i < 48; i++) {
								Key_allowed[i] = true;
							}
						}

						// Measured on the first touch of each showing.
						if (firstTouchEX) {
							getCoordsEX();
							firstTouchEX = false;
						}

						// Both EX ranges are cleared before the hit tests.
						for (i = 22; i < 31; i++) {
							Key_pressed[i] = false;
						}

						for (i = 45; i < 48; i++) {
							Key_pressed[i] = false;
						}

						// Each pointer is tested against all twelve EX rectangles.
						for (i = 0; i < fingers; i++) {
							X1 = (int) e.getX(i);
							Y1 = (int) e.getY(i);

							if ((X1 > Key[22][1]) & (Y1 > Key[22][2]) & (X1 < Key[22][1] + Key[22][3]) & (Y1 < Key[22][2] + Key[22][4])) {

								// Here set_one claims across both EX ranges.
								if (set_one) {
									if (Key_allowed[22]) {
										for (i = 22; i < 31; i++) {
											Key_allowed[i] = false;
										}

										for (i = 45; i < 48; i++) {
											Key_allowed[i] = false;
										}

										Key_allowed[22] = true;
									} else {
										break;
									}
								}

								// Press action runs once per touch, as in onTouch.
								if (Key_enabled[22]) {
									Key_enabled[22] = false;

									if (set_midi) {
										// 0B10110000 is 0xB0 in binary; byteValue gives the same
										// byte that unboxing would.
										midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
										// Controller 1, value 127 on press.
										midi_note[1] = 1;
										midi_note[2] = 127;

										packet.setData(midi_note);

										try {
											socket.send(packet);
										} catch (IOException e1) {
										}

									}

									if (set_vibrate) {
										Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
										v1.vibrate(33);
									}

									// Active image while held; the release pass restores image 1.
									Button[22].setBackgroundResource(Resource[22][2]);

								}

								Key_pressed[22] = true;
							}

							if ((X1 > Key[23][1]) & (Y1 > Key[23][2]) & (X1 < Key[23][1] + Key[23][3]) & (Y1 < Key[23][2] + Key[23][4])) {

								if (set_one) {
									if (Key_allowed[23]) {
										for (i = 22; i < 31; i++) {
											Key_allowed[i] = false;
										}

										for (i = 45; i < 48; i++) {
											Key_allowed[i] = false;
										}

										Key_allowed[23] = true;
									} else {
										break;
									}
								}

								if (Key_enabled[23]) {
									Key_enabled[23] = false;

									if (set_midi) {
										midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
										// Controller 2.
										midi_note[1] = 2;
										midi_note[2] = 127;

										packet.setData(midi_note);

										try {
											socket.send(packet);
										} catch (IOException e1) {
										}

									}

									if (set_vibrate) {
										Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
										v1.vibrate(33);
									}

									Button[23].setBackgroundResource(Resource[23][2]);
								}

								Key_pressed[23] = true;
							}

							if ((X1 > Key[24][1]) & (Y1 > Key[24][2]) & (X1 < Key[24][1] + Key[24][3]) & (Y1 < Key[24][2] + Key[24][4])) {

								if (set_one) {
									if (Key_allowed[24]) {
										for (i = 22; i < 31; i++) {
											Key_allowed[i] = false;
										}

										for (i = 45; i < 48; i++) {
											Key_allowed[i] = false;
										}

										Key_allowed[24] = true;
									} else {
										break;
									}
								}

								if (Key_enabled[24]) {
									Key_enabled[24] = false;

									if (set_midi) {
										midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
										// Controller 3.
										midi_note[1] = 3;
										midi_note[2] = 127;

										packet.setData(midi_note);

										try {
											socket.send(packet);
										} catch (IOException e1) {
										}

									}

									if (set_vibrate) {
										Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
										v1.vibrate(33);
									}

									Button[24].setBackgroundResource(Resource[24][2]);
								}

								Key_pressed[24] = true;
							}

							if ((X1 > Key[25][1]) & (Y1 > Key[25][2]) & (X1 < Key[25][1] + Key[25][3]) & (Y1 < Key[25][2] + Key[25][4])) {

								if (set_one) {
									if (Key_allowed[25]) {
										for (i = 22; i < 31; i++) {
											Key_allowed[i] = false;
										}

										for (i = 45; i < 48; i++) {
											Key_allowed[i] = false;
										}

										Key_allowed[25] = true;
									} else {
										break;
									}
								}

								if (Key_enabled[25]) {
									Key_enabled[25] = false;

									if (set_midi) {
										midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
										// Controller 44.
										midi_note[1] = 44;
										midi_note[2] = 127;

										packet.setData(midi_note);

										try {
											socket.send(packet);
										} catch (IOException e1) {
										}

									}

									if (set_vibrate) {
										Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
										v1.vibrate(33);
									}

									Button[25].setBackgroundResource(Resource[25][2]);
								}

								Key_pressed[25] = true;
							}

							if ((X1 > Key[26][1]) & (Y1 > Key[26][2]) & (X1 < Key[26][1] + Key[26][3]) & (Y1 < Key[26][2] + Key[26][4])) {

								if (set_one) {
									if (Key_allowed[26]) {
										for (i = 22; i < 31; i++) {
											Key_allowed[i] = false;
										}

										for (i = 45; i < 48; i++) {
											Key_allowed[i] = false;
										}

										Key_allowed[26] = true;
									} else {
										break;
									}
								}

								if (Key_enabled[26]) {
									Key_enabled[26] = false;

									if (set_midi) {
										midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
										// Controller 18.
										midi_note[1] = 18;
										midi_note[2] = 127;

										packet.setData(midi_note);

										try {
											socket.send(packet);
										} catch (IOException e1) {
										}

									}

									if (set_vibrate) {
										Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
										v1.vibrate(33);
									}

									Button[26].setBackgroundResource(Resource[26][2]);
								}

								Key_pressed[26] = true;
							}

							if ((X1 > Key[27][1]) & (Y1 > Key[27][2]) & (X1 < Key[27][1] + Key[27][3]) & (Y1 < Key[27][2] + Key[27][4])) {

								if (set_one) {
									if (Key_allowed[27]) {
										for (i = 22; i < 31; i++) {
											Key_allowed[i] = false;
										}

										for (i = 45; i < 48; i++) {
											Key_allowed[i] = false;
										}

										Key_allowed[27] = true;
									} else {
										break;
									}
								}

								if (Key_enabled[27]) {
									Key_enabled[27] = false;

									if (set_midi) {
										midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
										// Controller 42.
										midi_note[1] = 42;
										midi_note[2] = 127;

										packet.setData(midi_note);

										try {
											socket.send(packet);
										} catch (IOException e1) {
										}

									}

									if (set_vibrate) {
										Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
										v1.vibrate(33);
									}

									Button[27].setBackgroundResource(Resource[27][2]);
								}

								Key_pressed[27] = true;
							}

							if ((X1 > Key[28][1]) & (Y1 > Key[28][2]) & (X1 < Key[28][1] + Key[28][3]) & (Y1 < Key[28][2] + Key[28][4])) {

								if (set_one) {
									if (Key_allowed[28]) {
										for (i = 22; i < 31; i++) {
											Key_allowed[i] = false;
										}

										for (i = 45; i < 48; i++) {
											Key_allowed[i] = false;
										}

										Key_allowed[28] = true;
									} else {
										break;
									}
								}

								if (Key_enabled[28]) {
									Key_enabled[28] = false;

									if (set_midi) {
										midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
										// Controller 43.
										midi_note[1] = 43;
										midi_note[2] = 127;

										packet.setData(midi_note);

										try {
											socket.send(packet);
										} catch (IOException e1) {
										}

									}

									if (set_vibrate) {
										Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
										v1.vibrate(33);
									}

									Button[28].setBackgroundResource(Resource[28][2]);
								}

								Key_pressed[28] = true;
							}

							if ((X1 > Key[29][1]) & (Y1 > Key[29][2]) & (X1 < Key[29][1] + Key[29][3]) & (Y1 < Key[29][2] + Key[29][4])) {

								if (set_one) {
									if (Key_allowed[29]) {
										for (i = 22; i < 31; i++) {
											Key_allowed[i] = false;
										}

										for (i = 45; i < 48; i++) {
											Key_allowed[i] = false;
										}

										Key_allowed[29] = true;
									} else {
										break;
									}
								}

								if (Key_enabled[29]) {
									Key_enabled[29] = false;

									if (set_midi) {
										midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
										// Controller 45.
										midi_note[1] = 45;
										midi_note[2] = 127;

										packet.setData(midi_note);

										try {
											socket.send(packet);
										} catch (IOException e1) {
										}

									}

									if (set_vibrate) {
										Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
										v1.vibrate(33);
									}

									Button[29].setBackgroundResource(Resource[29][2]);
								}

								Key_pressed[29] = true;
							}

							if ((X1 > Key[30][1]) & (Y1 > Key[30][2]) & (X1 < Key[30][1] + Key[30][3]) & (Y1 < Key[30][2] + Key[30][4])) {

								if (set_one) {
									if (Key_allowed[30]) {
										for (i = 22; i < 31; i++) {
											Key_allowed[i] = false;
										}

										for (i = 45; i < 48; i++) {
											Key_allowed[i] = false;
										}

										Key_allowed[30] = true;
									} else {
										break;
									}
								}

								if (Key_enabled[30]) {
									Key_enabled[30] = false;

									if (set_midi) {
										midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
										// Controller 22.
										midi_note[1] = 22;
										midi_note[2] = 127;

										packet.setData(midi_note);

										try {
											socket.send(packet);
										} catch (IOException e1) {
										}

									}

									if (set_vibrate) {
										Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
										v1.vibrate(33);
									}

									Button[30].setBackgroundResource(Resource[30][2]);
								}

								Key_pressed[30] = true;
							}

							if ((X1 > Key[45][1]) & (Y1 > Key[45][2]) & (X1 < Key[45][1] + Key[45][3]) & (Y1 < Key[45][2] + Key[45][4])) {

								if (set_one) {
									if (Key_allowed[45]) {
										for (i = 22; i < 31; i++) {
											Key_allowed[i] = false;
										}

										for (i = 45; i < 48; i++) {
											Key_allowed[i] = false;
										}

										Key_allowed[45] = true;
									} else {
										break;
									}
								}

								if (Key_enabled[45]) {
									Key_enabled[45] = false;

									if (set_midi) {
										midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
										// Controller 25, which slot 5 of the main surface also
										// sends on press and release.
										midi_note[1] = 25;
										midi_note[2] = 127;

										packet.setData(midi_note);

										try {
											socket.send(packet);
										} catch (IOException e1) {
										}

									}

									if (set_vibrate) {
										Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
										v1.vibrate(33);
									}

									Button[45].setBackgroundResource(Resource[45][2]);
								}

								Key_pressed[45] = true;
							}

							if ((X1 > Key[46][1]) & (Y1 > Key[46][2]) & (X1 < Key[46][1] + Key[46][3]) & (Y1 < Key[46][2] + Key[46][4])) {

								if (set_one) {
									if (Key_allowed[46]) {
										for (i = 22; i < 31; i++) {
											Key_allowed[i] = false;
										}

										for (i = 45; i < 48; i++) {
											Key_allowed[i] = false;
										}

										Key_allowed[46] = true;
									} else {
										break;
									}
								}

								if (Key_enabled[46]) {
									Key_enabled[46] = false;

									if (set_midi) {
										midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
										// Controller 26.
										midi_note[1] = 26;
										midi_note[2] = 127;

										packet.setData(midi_note);

										try {
											socket.send(packet);
										} catch (IOException e1) {
										}

									}

									if (set_vibrate) {
										Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
										v1.vibrate(33);
									}

									Button[46].setBackgroundResource(Resource[46][2]);
								}

								Key_pressed[46] = true;
							}

							if ((X1 > Key[47][1]) & (Y1 > Key[47][2]) & (X1 < Key[47][1] + Key[47][3]) & (Y1 < Key[47][2] + Key[47][4])) {

								if (set_one) {
									if (Key_allowed[47]) {
										for (i = 22; i < 31; i++) {
											Key_allowed[i] = false;
										}

										for (i = 45; i < 48; i++) {
											Key_allowed[i] = false;
										}

										Key_allowed[47] = true;
									} else {
										break;
									}
								}

								if (Key_enabled[47]) {
									Key_enabled[47] = false;

									if (set_midi) {
										midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
										// Controller 27.
										midi_note[1] = 27;
										midi_note[2] = 127;

										packet.setData(midi_note);

										try {
											socket.send(packet);
										} catch (IOException e1) {
										}

									}

									if (set_vibrate) {
										Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
										v1.vibrate(33);
									}

									Button[47].setBackgroundResource(Resource[47][2]);
								}

								Key_pressed[47] = true;
							}
						}

						// Every EX key sends 0 and shows its idle image once no finger covers it;
						// set_momentary plays no part here.
						if (!Key_pressed[22] & !Key_enabled[22]) {
							Key_enabled[22] = true;

							if (set_midi) {
								midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
								midi_note[1] = 1;
								midi_note[2] = 0;

								packet.setData(midi_note);

								try {
									socket.send(packet);
								} catch (IOException e1) {
								}

							}

							Button[22].setBackgroundResource(Resource[22][1]);
						}

						if (!Key_pressed[23] & !Key_enabled[23]) {
							Key_enabled[23] = true;

							if (set_midi) {
								midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
								midi_note[1] = 2;
								midi_note[2] = 0;

								packet.setData(midi_note);

								try {
									socket.send(packet);
								} catch (IOException e1) {
								}

							}

							Button[23].setBackgroundResource(Resource[23][1]);
						}

						if (!Key_pressed[24] & !Key_enabled[24]) {
							Key_enabled[24] = true;

							if (set_midi) {
								midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
								midi_note[1] = 3;
								midi_note[2] = 0;

								packet.setData(midi_note);

								try {
									socket.send(packet);
								} catch (IOException e1) {
								}

							}

							Button[24].setBackgroundResource(Resource[24][1]);
						}

						if (!Key_pressed[25] & !Key_enabled[25]) {
							Key_enabled[25] = true;

							if (set_midi) {
								midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
								midi_note[1] = 44;
								midi_note[2] = 0;

								packet.setData(midi_note);

								try {
									socket.send(packet);
								} catch (IOException e1) {
								}

							}

							Button[25].setBackgroundResource(Resource[25][1]);
						}

						if (!Key_pressed[26] & !Key_enabled[26]) {
							Key_enabled[26] = true;

							if (set_midi) {
								midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
								midi_note[1] = 18;
								midi_note[2] = 0;

								packet.setData(midi_note);

								try {
									socket.send(packet);
								} catch (IOException e1) {
								}

							}

							Button[26].setBackgroundResource(Resource[26][1]);
						}

						if (!Key_pressed[27] & !Key_enabled[27]) {
							Key_enabled[27] = true;

							if (set_midi) {
								midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
								midi_note[1] = 42;
								midi_note[2] = 0;

								packet.setData(midi_note);

								try {
									socket.send(packet);
								} catch (IOException e1) {
								}

							}

							Button[27].setBackgroundResource(Resource[27][1]);
						}

						if (!Key_pressed[28] & !Key_enabled[28]) {
							Key_enabled[28] = true;

							if (set_midi) {
								midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
								midi_note[1] = 43;
								midi_note[2] = 0;

								packet.setData(midi_note);

								try {
									socket.send(packet);
								} catch (IOException e1) {
								}

							}

							Button[28].setBackgroundResource(Resource[28][1]);
						}

						if (!Key_pressed[29] & !Key_enabled[29]) {
							Key_enabled[29] = true;

							if (set_midi) {
								midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
								midi_note[1] = 45;
								midi_note[2] = 0;

								packet.setData(midi_note);

								try {
									socket.send(packet);
								} catch (IOException e1) {
								}

							}

							Button[29].setBackgroundResource(Resource[29][1]);
						}

						if (!Key_pressed[30] & !Key_enabled[30]) {
							Key_enabled[30] = true;

							if (set_midi) {
								midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
								midi_note[1] = 22;
								midi_note[2] = 0;

								packet.setData(midi_note);

								try {
									socket.send(packet);
								} catch (IOException e1) {
								}

							}

							Button[30].setBackgroundResource(Resource[30][1]);
						}

						if (!Key_pressed[45] & !Key_enabled[45]) {
							Key_enabled[45] = true;

							if (set_midi) {
								midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
								midi_note[1] = 25;
								midi_note[2] = 0;

								packet.setData(midi_note);

								try {
									socket.send(packet);
								} catch (IOException e1) {
								}

							}

							Button[45].setBackgroundResource(Resource[45][1]);
						}

						if (!Key_pressed[46] & !Key_enabled[46]) {
							Key_enabled[46] = true;

							if (set_midi) {
								midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
								midi_note[1] = 26;
								midi_note[2] = 0;

								packet.setData(midi_note);

								try {
									socket.send(packet);
								} catch (IOException e1) {
								}

							}

							Button[46].setBackgroundResource(Resource[46][1]);
						}

						if (!Key_pressed[47] & !Key_enabled[47]) {
							Key_enabled[47] = true;

							if (set_midi) {
								midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
								midi_note[1] = 27;
								midi_note[2] = 0;

								packet.setData(midi_note);

								try {
									socket.send(packet);
								} catch (IOException e1) {
								}

							}

							Button[47].setBackgroundResource(Resource[47][1]);
						}
						// false for every event, as in onTouch.
						return false;
					}
				});
			}

			// Runs when the dialog is dismissed or cancelled.
			@Override
			public void onStop() {
				super.onStop();

				// The next EX dialog, with new views, calls getCoordsEX again.
				firstTouchEX = true;
			}
		};
		// Same animation choice as openEQ.
		if (eq) {
			dl.getWindow().getAttributes().windowAnimations = R.style.EnterEQAnimation;
		} else {
			dl.getWindow().getAttributes().windowAnimations = R.style.EnterEQAnimation1;
		}

		// A touch outside the dialog cancels it.
		dl.setCanceledOnTouchOutside(true);
		dl.show();

		// After show, dimAmount 0.1 barely darkens the surface behind.
		WindowManager.LayoutParams lp = dl.getWindow().getAttributes();
		lp.dimAmount = 0.1f;
		dl.getWindow().setAttributes(lp);

		// The immersive flags exist from API 19, hence SDK_INT > JELLY_BEAN_MR2.
		if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) && (set_fullscreen)) {
			dl.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
	}

	InetAddress getBroadcastAddress() throws IOException {
		WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		DhcpInfo dhcp = wifi.getDhcpInfo();
		int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
		byte[] quads = new byte[4];
		for (int k = 0; k < 4; k++) {
			// Lowest byte first: 0xC0, 0xA8, 0x01, 0xFF, which reads as 192.168.1.255.
			quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
		}
		// -1 as a byte is 0xFF, so all four octets become 255.
		if (set_broadcast) {
			quads[0] = -1;
			quads[1] = -1;
			quads[2] = -1;
			quads[3] = -1;
		}
		// getByAddress only wraps the four bytes; no name lookup happens.
		return InetAddress.getByAddress(quads);
	}
}
