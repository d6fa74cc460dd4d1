package com.ralbedex.djControl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class djControl extends Activity implements View.OnTouchListener {
	public static boolean no_anim = false;
	public static boolean set_fullscreen = true;
	public static boolean vibration = true;
	public static boolean eq = true;
	/**
	 * These arrays are static, so every instance of this activity shares them and they survive the
	 * activity being recreated.
	 */
	public static boolean[] Key_enabled = new boolean[50];
	public static boolean[] Key_pressed = new boolean[50];
	public static boolean[] Key_allowed = new boolean[50];
	public static int i = 0;
	public static int X1 = 0, Y1 = 0, add = 0, action = 0;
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
	private FrameLayout Slider1_1, Slider2_2, Slider3_3, Slider4_4, Slider5_5,
			Slider6_6;
	private AdView adView;
	private static DatagramPacket packet;
	private static DatagramSocket socket;
	private static InetAddress address;
	final Handler iHandler = new Handler();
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
			if (set_fullscreen) {
				// The runnable reposts itself every 1000 ms while set_fullscreen is true, so the
				// hide flags are reapplied after the system clears them. Once set_fullscreen is
				// false, the loop ends after the current run.
				iHandler.postDelayed(this, 1000);
			}
		}
	};
	public boolean set_midi = true, set_vibrate = true, set_fx = true,
			set_white = false, set_big = false, set_knob = false,
			set_knob1 = false, set_reverse = false, set_one = false,
			set_screen = true, set_broadcast = false, set_momentary = false,
			set_transparent = false;
	public String set_background = "1", set_layout = "1",
			set_layout_old = "1", set_wheel1 = "1", set_wheel2 = "1",
			set_channel = "0";
	public boolean firstTouch = true;
	public boolean firstTouchEQ = true;
	public boolean firstTouchEX = true;
	public int[] Key_values = new int[50];
	public int[][] Key = new int[50][5];
	public int[] Track = new int[50];
	public int[] Knob = new int[50];
	public float[][] StaroPos = new float[50][3];
	public float[] StaroPos1 = new float[50];
	public int[] StaroX = new int[50];
	public int[] StaroY = new int[50];
	public boolean[] Key_toggled = new boolean[50];
	public LinearLayout Button[] = new LinearLayout[50];
	public int[][] Resource = new int[50][5];
	public int fingers = 0;
	public Dialog dl;
	public byte[] midi_note = new byte[3];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// This must come before setContentView, because window features cannot be requested once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		// -----support for screen resolution-----------
		// Check if screen width == 1024 and screen height == 768 and switch to
		// alt. layout
		try {
			Display d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
			int width = d.getWidth();
			int height = d.getHeight();
			// Only an exact landscape match switches layouts. 1024x768 uses main1, while 768x1024
			// keeps main.
			if (width == 1024 && height == 768) {
				setContentView(R.layout.main1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Initialize some values
		for (i = 1; i < 40; i++) {
			Key_enabled[i] = true;
			Key_toggled[i] = false;
			Key_allowed[i] = true;
		}
		// Indices 36 to 44 start at 64. Every other Key_values entry stays 0.
		for (i = 36; i < 45; i++) {
			Key_values[i] = 64;
		}
		// onCreate has already inflated main (or main1), so marking the old layout as "1" lets
		// onStart skip re-inflating when the saved preference is also "1".
		set_layout_old="1";
	}

	// when application becomes visible to user
	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public void onStart() {
		super.onStart();
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// When nothing is saved, the background defaults to "2", which selects background1 below,
		// not the field's initial "1".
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
		set_channel = prefs.getString("set_channel", "0");
		set_screen = prefs.getBoolean("set_screen", true);
		set_fullscreen = prefs.getBoolean("set_fullscreen", true);
		set_broadcast = prefs.getBoolean("set_broadcast", false);

		// Switch layout only when it was changed
		if (!set_layout.equals(set_layout_old)){
			try {
				// Integer.decode also accepts hex such as "0x5". Text that is not a number is only
				// logged and leaves the current layout. Numbers outside 1 to 10 also leave it
				// unchanged.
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
			// This is updated even when decoding failed, so a bad value is not retried on every
			// onStart until the preference changes.
			set_layout_old = set_layout;
		}

		// Assign all views
		ParentWindow = (LinearLayout) findViewById(R.id.Parent);
		ParentWindow.setOnTouchListener(this);
		// ------ keep device on---------------------------------
		ParentWindow.setKeepScreenOn(set_screen);
		Gorno = (LinearLayout) findViewById(R.id.Gorno);
		Slider1 = (LinearLayout) findViewById(R.id.Slider1);
		Slider2 = (LinearLayout) findViewById(R.id.Slider2);
		Slider3 = (LinearLayout) findViewById(R.id.Slider3);
		Slider4 = (LinearLayout) findViewById(R.id.Slider4);
		Slider5 = (LinearLayout) findViewById(R.id.Slider5);
		Slider6 = (LinearLayout) findViewById(R.id.Slider6);
		Slider1_1 = (FrameLayout) findViewById(R.id.Slider1_1);
		Slider2_2 = (FrameLayout) findViewById(R.id.Slider2_2);
		Slider3_3 = (FrameLayout) findViewById(R.id.Slider3_3);
		Slider4_4 = (FrameLayout) findViewById(R.id.Slider4_4);
		Slider5_5 = (FrameLayout) findViewById(R.id.Slider5_5);
		Slider6_6 = (FrameLayout) findViewById(R.id.Slider6_6);
		LockLeft = (LinearLayout) findViewById(R.id.LockLeft);
		SyncLeft = (LinearLayout) findViewById(R.id.SyncLeft);
		PflLeft = (LinearLayout) findViewById(R.id.PflLeft);
		Fx = (LinearLayout) findViewById(R.id.Fx);
		EqLeft = (LinearLayout) findViewById(R.id.EqLeft);
		EqRight = (LinearLayout) findViewById(R.id.EqRight);
		PflRight = (LinearLayout) findViewById(R.id.PflRight);
		SyncRight = (LinearLayout) findViewById(R.id.SyncRight);
		LockRight = (LinearLayout) findViewById(R.id.LockRight);
		Master = (LinearLayout) findViewById(R.id.Master);
		LeftPitch = (LinearLayout) findViewById(R.id.LeftPitch);
		LeftLevel = (LinearLayout) findViewById(R.id.LeftLevel);
		LeftWheel = (LinearLayout) findViewById(R.id.LeftWheel);
		RightWheel = (LinearLayout) findViewById(R.id.RightWheel);
		RightLevel = (LinearLayout) findViewById(R.id.RightLevel);
		RightPitch = (LinearLayout) findViewById(R.id.RightPitch);
		CueLeft = (LinearLayout) findViewById(R.id.CueLeft);
		PlayLeft = (LinearLayout) findViewById(R.id.PlayLeft);
		Crossfader = (LinearLayout) findViewById(R.id.Crossfader);
		PlayRight = (LinearLayout) findViewById(R.id.PlayRight);
		CueRight = (LinearLayout) findViewById(R.id.CueRight);

		if (Build.VERSION.SDK_INT > 9) {
			// permitAll means network and disk calls made on the main thread, such as the socket
			// setup below, are not rejected by StrictMode.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		// Load the AsyncTask class early
		try {
			// Loading AsyncTask here runs its static initialisation on the main thread before the
			// ad code can use it. Any Throwable is swallowed, since failure only skips this
			// preload.
			Class.forName("android.os.AsyncTask");
		} catch (Throwable ignore) {
		}

		ad = (LinearLayout) findViewById(R.id.Ad);
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		ad.addView(adView);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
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
			socket = new DatagramSocket(9003);
			socket.setBroadcast(true);
			socket.setTrafficClass(0x20);
			// Receives on this socket block for at most 1 ms before throwing a timeout.
			socket.setSoTimeout(1);
			socket.setReceiveBufferSize(0x01);
			socket.setSendBufferSize(0x03);
			address = getBroadcastAddress();
			// The packet wraps midi_note itself rather than a copy, so writing new bytes into
			// midi_note changes what the next send carries without rebuilding the packet. It
			// always sends 3 bytes to port 9000 at the broadcast address.
			packet = new DatagramPacket(midi_note, 3, address, 9000);
		} catch (Exception e) {
			// Any failure here is only logged. Socket, address and packet then keep whatever
			// values they held before, which may be null.
			e.printStackTrace();
		}
		firstTouch = true;
		// Enable full screen mode
		if (Build.VERSION.SDK_INT > 18) {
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
		// no_anim is set to true before opening About, exiting or going back, so those paths skip
		// this transition. Usage and Settings reset it to false.
		if (!no_anim)
			overridePendingTransition(R.anim.sv_app_enter, R.anim.sv_app_exit);
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	// when application is resumed
	@Override
	public void onResume() {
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
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clean up UDP connection
		if (socket != null)
			socket.close();
		// The socket is static, so it is nulled after closing. A later instance's onStart then
		// binds port 9003 afresh.
		socket = null;
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
	}

	// menu item selected handler
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.usage:
			no_anim = false;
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
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void openOptionsMenu() {
		Configuration config = getResources().getConfiguration();
		if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_LARGE) {
			int originalScreenLayout = config.screenLayout;
			// The size bits are lowered to LARGE only around the super call and restored right
			// after, so the framework opens the menu as if the screen were at most large. The
			// whole screenLayout value is replaced during the call, not just its size bits.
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
		no_anim = true;
		super.onBackPressed();
	}

	// Dismiss the dialog
	public void close(View v) {
		// dl must have been assigned before this runs, since it is only read here.
		dl.dismiss();
	}

	// Open the options menu
	public void settings(View v) {
		openOptionsMenu();
	}

}
