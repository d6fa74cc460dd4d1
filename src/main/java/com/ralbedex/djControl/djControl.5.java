package com.ralbedex.djControl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Activity whose dialog turns touches on on-screen keys into MIDI Control Change messages sent as
 * UDP datagrams. Touch state lives in static fields, so every instance shares it.
 */
public class djControl extends Activity implements View.OnTouchListener {
	private static DatagramPacket packet;

	private static DatagramSocket socket;

	public static boolean set_fullscreen = true;

	public static boolean eq = true;

	/**
	 * Per-key state arrays indexed by key number. This dialog uses 22–30 and 45–47.
	 */
	public static boolean[] Key_enabled = new boolean[50];

	public static boolean[] Key_pressed = new boolean[50];

	public static boolean[] Key_allowed = new boolean[50];

	public static int i = 0;

	public static int X1 = 0;

	public static int Y1 = 0;

	public static int action = 0;

	public boolean set_midi = true;

	public String set_background = "1";
	public String set_channel = "0";
	public boolean set_vibrate = true;
	public boolean set_big = false;
	public boolean set_one = false;
	public boolean set_broadcast = false;

	public boolean firstTouchEX = true;

	public int[][] Key;
	public LinearLayout[] Button;
	public int[][] Resource;

	public int fingers;

	public byte[] midi_note;

	private LinearLayout BtnDown;

	private LinearLayout BtnLeft;

	private LinearLayout BtnRight;

	private LinearLayout BtnUp;

	private LinearLayout ButtonsC;

	private LinearLayout ButtonsL__;

	private LinearLayout ButtonsR_;

	private LinearLayout ButtonsR__;

	private LinearLayout Container;

	private LinearLayout CueA1;
	private LinearLayout CueA2;
	private LinearLayout CueA3;
	private LinearLayout CueB1;
	private LinearLayout CueB2;

	private LinearLayout CueB3;

	private LinearLayout LoadA;
	private LinearLayout LoadB;
	public Dialog dl;

	@SuppressLint({"NewApi", "InlinedApi"})
	public void openEX() {
		dl = new Dialog(this) {
			@Override
			public void onStart() {
				super.onStart();
				// Must run before setContentView, because requesting a window feature after
				// content is set throws.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				if (set_big) {
					setContentView(R.layout.ex1);
				} else {
					setContentView(R.layout.ex);
				}

				ImageView Podloga = (ImageView) dl.findViewById(R.id.Podloga);
				Container = (LinearLayout) dl.findViewById(R.id.Container);

				ButtonsL__ = (LinearLayout) dl
						.findViewById(R.id.ButtonsL__);
				ButtonsC = (LinearLayout) dl.findViewById(R.id.ButtonsC);
				ButtonsR_ = (LinearLayout) dl.findViewById(R.id.ButtonsR_);
				ButtonsR__ = (LinearLayout) dl.findViewById(R.id.ButtonsR__);

				CueA1 = (LinearLayout) dl.findViewById(R.id.CueA1);
				CueA2 = (LinearLayout) dl.findViewById(R.id.CueA2);
				CueA3 = (LinearLayout) dl.findViewById(R.id.CueA3);
				CueB1 = (LinearLayout) dl.findViewById(R.id.CueB1);
				CueB2 = (LinearLayout) dl.findViewById(R.id.CueB2);
				CueB3 = (LinearLayout) dl.findViewById(R.id.CueB3);

				LoadA = (LinearLayout) dl.findViewById(R.id.LoadA);
				LoadB = (LinearLayout) dl.findViewById(R.id.LoadB);

				BtnLeft = (LinearLayout) dl.findViewById(R.id.BtnLeft);
				BtnRight = (LinearLayout) dl.findViewById(R.id.BtnRight);
				BtnUp = (LinearLayout) dl.findViewById(R.id.BtnUp);
				BtnDown = (LinearLayout) dl.findViewById(R.id.BtnDown);

				// Integer.decode also accepts "0x" hex and leading-zero octal forms, so "010"
				// selects case 8. Values outside 1–16 leave the layout's own image.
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

				final Button ExClose = (Button) dl.findViewById(R.id.Close);

				ExClose.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dl.dismiss();
					}
				});

				LinearLayout Touch = (LinearLayout) dl.findViewById(R.id.Osnova);

				Touch.setOnTouchListener(new View.OnTouchListener() {

					@Override
					@SuppressLint("ClickableViewAccessibility")
					public boolean onTouch(View v, MotionEvent e) {
						// ACTION_MASK strips the pointer index bits, so events from secondary
						// pointers compare by type alone.
						action = e.getAction() & MotionEvent.ACTION_MASK;
						fingers = e.getPointerCount();
						// On the final ACTION_UP no pointer is scanned, so every held key is
						// released below and set_one locks are lifted. ACTION_POINTER_UP does not
						// zero fingers, and getPointerCount still includes the lifting pointer for
						// that event.
						if (action == MotionEvent.ACTION_UP) {
							fingers = 0;

							for (i = 22; i < 31; i++) {
								Key_allowed[i] = true;
							}

							for (i = 45; i < 48; i++) {
								Key_allowed[i] = true;
							}
						}

						// The hit tests read Key, so coordinates are captured on the first touch
						// of each showing, when the dialog's views are laid out. onStop resets the
						// flag so the next showing captures them again.
						if (firstTouchEX) {
							getCoordsEX();
							firstTouchEX = false;
						}

						// Key_pressed is rebuilt from scratch on each event, so a key counts as
						// held only while some current pointer lies inside it.
						for (i = 22; i < 31; i++) {
							Key_pressed[i] = false;
						}

						for (i = 45; i < 48; i++) {
							Key_pressed[i] = false;
						}

						for (i = 0; i < fingers; i++) {
							X1 = (int) e.getX(i);
							Y1 = (int) e.getY(i);

							// Key[n][1..4] hold x, y, width and height in the touched view's
							// coordinates. The test is strict, so a touch exactly on an edge
							// misses. One pointer can press several keys if their bounds overlap.
							if ((X1 > Key[22][1]) & (Y1 > Key[22][2]) & (X1 < Key[22][1] + Key[22][3]) & (Y1 < Key[22][2] + Key[22][4])) {

								// With set_one, the first key touched locks every other key of the
								// group (22–30 and 45–47) until the last finger lifts. Touching a
								// locked key breaks out of the pointer loop, so the remaining
								// pointers of this event are not tested.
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

								// Key_enabled true means the key is up and ready to fire. Clearing
								// it makes the note, vibration and pressed image happen once per
								// press, not on every ACTION_MOVE while the finger stays on the
								// key.
								if (Key_enabled[22]) {
									Key_enabled[22] = false;

									if (set_midi) {
										// Status byte 0xB0 | channel is a MIDI Control Change.
										// With set_channel "0" it is 0xB0, and with "5" it is
										// 0xB5. The channel must decode to 0–15, or its bits spill
										// into the status nibble. A non-numeric value throws
										// NumberFormatException out of onTouch.
										midi_note[0] = (byte) (0B10110000 | Byte.decode(set_channel).byteValue());
										// Controller number for this key. The release block for
										// key 22 must send the same number (1) with value 0.
										midi_note[1] = 1;
										// 127 marks the press, and the matching release sends 0.
										midi_note[2] = 127;

										packet.setData(midi_note);

										// A failed send is ignored. The key still changes state
										// and image, so the receiver can miss a press or a
										// release.
										try {
											socket.send(packet);
										} catch (IOException e1) {
										}

									}

									if (set_vibrate) {
										Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
										// A 33 ms pulse, given only on the press edge and never on
										// release.
										v1.vibrate(33);
									}

									// Resource[n][2] is the pressed image and Resource[n][1] the
									// released one.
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

						// Release pass: a key that no pointer covered in this event but is still
						// marked down gets value 0 on its own controller number and its released
						// image, and becomes ready again.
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
						// Returning false lets the view's own onTouchEvent handle the event as
						// well.
						return false;
					}
				});
			}

			@Override
			public void onStop() {
				super.onStop();

				firstTouchEX = true;
			}
		};
		// Animations are set before show() so they apply to the enter transition.
		if (eq) {
			dl.getWindow().getAttributes().windowAnimations = R.style.EnterEQAnimation;
		} else {
			dl.getWindow().getAttributes().windowAnimations = R.style.EnterEQAnimation1;
		}

		dl.setCanceledOnTouchOutside(true);
		dl.show();

		WindowManager.LayoutParams lp = dl.getWindow().getAttributes();
		lp.dimAmount = 0.1f;
		dl.getWindow().setAttributes(lp);

		// The immersive flags exist from API 19, hence SDK_INT > 18.
		if ((Build.VERSION.SDK_INT > 18) && (set_fullscreen)) {
			dl.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
	}

	/**
	 * Returns the Wi-Fi subnet's broadcast address, or the limited broadcast address when
	 * set_broadcast is set.
	 */
	InetAddress getBroadcastAddress() throws IOException {
		WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		DhcpInfo dhcp = wifi.getDhcpInfo();
		int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
		byte[] quads = new byte[4];
		// DhcpInfo packs the first octet in the lowest byte, so shifting by k*8 yields the octets
		// in network order.
		for (int k = 0; k < 4; k++) {
			quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
		}
		if (set_broadcast) {
			quads[0] = -1;
			quads[1] = -1;
			quads[2] = -1;
			quads[3] = -1;
		}
		// The array always has four bytes, so getByAddress yields an IPv4 address.
		return InetAddress.getByAddress(quads);
	}
}
