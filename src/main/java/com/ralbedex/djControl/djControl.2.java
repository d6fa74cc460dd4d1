package com.ralbedex.djControl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

/**
 * Touch surface of 21 controls. Every touch event is hit-tested against all of them and turned
 * into MIDI control-change messages sent over UDP. Control indices run from 1 to 21, and slot 0 of
 * the per-control arrays is not used here.
 */
public class djControl extends Activity implements View.OnTouchListener
{

	/* All objects */

	public int[][] Key;
	/**
	 * Thumb travel of each slider in pixels. The slider value is the thumb position divided by
	 * this, so it must not be 0 for a slider.
	 */
	public int[] Track;
	/**
	 * Thumb size of each slider. With set_knob, a new touch must land within half of this from the
	 * thumb.
	 */
	public int[] Knob;
	/**
	 * Only column 2 is used. For sliders it holds the last thumb offset from the track centre, and
	 * for rotary knobs the last angle in degrees. Each animation starts from it.
	 */
	public float[][] StaroPos;
	/**
	 * Latched state of the toggle buttons; true while the active image is shown.
	 */
	public boolean[] Key_toggled;
	public LinearLayout[] Button;
	/**
	 * Background images per control: column 1 is idle and column 2 is active. With
	 * set_transparent, sliders use columns 1+add and 2+add instead.
	 */
	public int[][] Resource;

	/* All variables */

	public int fingers;

	/**
	 * When false, nothing is sent, but images, animations and vibration still update.
	 */
	public boolean set_midi = true;
	/**
	 * Parsed with Byte.decode on every send and OR-ed into the low nibble of 0xB0, so it has to be
	 * a number from 0 to 15. Text that does not parse throws out of onTouch.
	 */
	public String set_channel = "0";
	public boolean set_vibrate = true;
	public boolean set_fx = true;
	/**
	 * Pick-up mode for sliders: a new touch far from the thumb is ignored instead of making the
	 * thumb jump.
	 */
	public boolean set_knob = false;
	/**
	 * Relative mode for sliders: the thumb keeps the offset it had to the finger at first contact.
	 */
	public boolean set_knob1 = false;
	/**
	 * Reverses the value direction of sliders 9 and 14 only.
	 */
	public boolean set_reverse = false;
	public boolean set_one = false;
	/**
	 * Makes toggle buttons act like push buttons. The active image is always set on press and
	 * restored on release, and no value-0 message is sent on release.
	 */
	public boolean set_momentary = false;
	/**
	 * Sliders swap between their idle and active images while touched.
	 */
	public boolean set_transparent = false;

	/**
	 * Cleared after the first event so that getCoords runs only once.
	 */
	public boolean firstTouch = true;
	/**
	 * Shared by all sliders. It is false after an end-stop buzz, so holding a slider at an end
	 * vibrates only once. Any slider reporting a value off the stops sets it back to true.
	 */
	public static boolean vibration = true;
	public static boolean eq = true;

	/**
	 * True while a control is idle. A press clears it so the press action runs once per touch, and
	 * the release pass sets it again once no finger is on the control.
	 */
	public static boolean[] Key_enabled = new boolean[50];
	/**
	 * Rebuilt on every event: true if some finger is inside the control's rectangle.
	 */
	public static boolean[] Key_pressed = new boolean[50];
	/**
	 * With set_one, the first control touched clears every other entry so only it responds. All
	 * entries are set back on ACTION_UP.
	 */
	public static boolean[] Key_allowed = new boolean[50];
	public static int i = 0, X1 = 0, Y1 = 0;
	/**
	 * Image column offset used by sliders in transparent mode.
	 */
	public static int add = 0, action = 0;

	private static DatagramSocket socket;
	private static DatagramPacket packet;

	/**
	 * Three bytes: status (0xB0 plus channel), controller number, and value from 0 to 127.
	 */
	public byte[] midi_note;
	/**
	 * Last touch point of each rotary knob, used to measure motion since the previous event.
	 */
	public int[] StaroX;
	public int[] StaroY;
	/**
	 * Finger-to-thumb offset per slider for set_knob1. 0 means not captured yet, so an offset of
	 * exactly 0 is captured again on the next event. It is cleared on release.
	 */
	public float[] StaroPos1;

	/**
	 * Handles one touch event. It clears the pressed flags, runs the press action of every control
	 * under a finger, then runs the release action of each control no finger is on. It returns
	 * false so the view's own onTouchEvent still runs.
	 */
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event)
	{
		// ACTION_MASK drops the pointer index bits, so multi-touch down and up events compare
		// equal to the plain constants.
		action = event.getAction() & MotionEvent.ACTION_MASK;
		fingers = event.getPointerCount();

		if (action == MotionEvent.ACTION_UP)
		{
			// The last finger has lifted. Skipping the finger loop makes every control count as
			// released in the pass below.
			fingers = 0;
			// Lifting all fingers ends the set_one lock.
			for (i = 1; i < 22; i++)
			{
				Key_allowed[i] = true;
			}
		}

		/* First touch */

		if (firstTouch)
		{
			// Runs before the first hit test.
			getCoords();
			firstTouch = false;
		}

		/* Tracking touch */

		for (i = 1; i < 22; i++)
		{
			// Cleared before the finger loop so the release pass sees only controls touched in
			// this event.
			Key_pressed[i] = false;
		}

		// A finger may lie in several rectangles, and each matching control is processed.
		for (i = 0; i < fingers; i++)
		{
			X1 = (int) event.getX(i);
			Y1 = (int) event.getY(i);

			// 1 ................................................ horizontal slider
			if ((X1 > Key[1][1]) & (Y1 > Key[1][2]) & (X1 < Key[1][1] + Key[1][3]) & (Y1 < Key[1][2] + Key[1][4]))
			{
				// The hit test above treats Key[n][1..4] as left, top, width and height with
				// strict bounds, so a finger exactly on an edge misses.
				if (set_one)
				{
					// The first control to take the set_one lock keeps it. Any other control under
					// a finger reaches the break, which ends the whole finger loop, so later
					// fingers are skipped for this event.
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

				// Thumb offset from the slider centre. Example: width 300 and Track 200 give a1
				// 150 and mm 50. A touch 150 px in gives pos 0.5 and c1 0, while pos 0 or 1 gives
				// c1 -100 or 100.
				float a1 = (Key[1][3] / 2.0f);
				int mm = ((Key[1][3] - Track[1]) / 2);
				float pos = (float) (X1 - Key[1][1] - mm) / Track[1];
				float c1 = -a1 + mm + Track[1] * pos;
				// c2 is the previous offset. c3 keeps the raw touch offset, before clamping, for
				// the pick-up check.
				float c2 = StaroPos[1][2];
				float c3 = -a1 + mm + Track[1] * pos;
				if (set_knob1)
				{
					// Captures the thumb-minus-finger offset on the first event of a touch and
					// adds it on later events, so the thumb follows the finger without snapping to
					// it.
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
					// Clamped to the track ends so the value stays within 0 to 127.
					if (pos < 0)
						pos = 0;
					if (pos > 1)
						pos = 1;
					c1 = (-a1 + mm + Track[1] * pos);
				}

				if (Key_enabled[1] & set_knob)
				{
					// The pick-up check runs only on the first event of a touch, while Key_enabled
					// is still true. Knob/2 is integer division. On break, Key_pressed stays
					// false, so the release pass re-arms the slider and the next event checks
					// again. The break also ends the finger loop.
					if (Math.abs((StaroPos[1][2]) - (c3)) > (Knob[1] / 2))
					{
						Key_enabled[1] = false;
						break;
					}
				}

				// Value from 0 to 127. pos 0.5 gives 63 because the cast truncates.
				int dvizenje1 = (int) (127 * pos);

				if (set_midi)
				{
					// Control-change status with the channel in the low nibble. A failed send is
					// dropped silently.
					midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
					midi_note[1] = 56;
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
					Button[1].setBackgroundResource(Resource[1][2 + add]);
				}

				// A 10 ms move from the previous offset to the new one. Fill-after keeps the view
				// at the end point, since the animation does not move the view's layout.
				TranslateAnimation anim = new TranslateAnimation(c2, c1, 0f, 0f);
				anim.setDuration(10);
				anim.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);

				anim.setFillEnabled(true);
				anim.setFillAfter(true);

				Button[1].startAnimation(anim);

				// Saved so the next animation starts where this one ended.
				StaroPos[1][2] = c1;

				// Vibrate once when the slider reaches an end
				if ((dvizenje1 == 0) | (dvizenje1 == 127))
				{
					// Vibrates only if the flag was still set, that is, on arrival at the stop.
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

				// Marks the slider active so the release pass resets it. It also turns off the
				// pick-up check for the rest of the touch.
				if (Key_enabled[1])
					Key_enabled[1] = false;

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

				// Toggle button press, run once per touch: sends 127 and flips the image.
				if (Key_enabled[2])
				{
					Key_enabled[2] = false;

					if (set_midi)
					{
						midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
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

					if (set_vibrate)
					{
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					}

					// Flips the latched image on each new press.
					if (Key_toggled[2] == false)
					{
						Button[2].setBackgroundResource(Resource[2][2]);
						Key_toggled[2] = true;
					} else
					{
						Button[2].setBackgroundResource(Resource[2][1]);
						Key_toggled[2] = false;
					}
				}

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

				// Push button: 127 and the active image on press, 0 and the idle image on release.
				if (Key_enabled[3])
				{
					Key_enabled[3] = false;

					if (set_midi)
					{
						midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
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

					// With set_momentary, the active image is always set and the latch stays true.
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

				// Also requires set_fx. With set_fx false, a press does nothing, not even vibrate.
				if (Key_enabled[5] & set_fx)
				{
					Key_enabled[5] = false;

					if (set_vibrate)
					{
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(33);
					}

					// One press sends three controllers, each with value 127.
					if (set_midi)
					{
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

				// Vertical slider, using the same math as key 1 but with height and Y.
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

				if (Key_enabled[9] & set_knob)
				{
					if (Math.abs((StaroPos[9][2]) - (c3)) > (Knob[9] / 2))
					{
						Key_enabled[9] = false;
						break;
					}
				}

				int dvizenje1 = 0;

				// Screen Y grows downward, so without set_reverse the top end gives 127 and the
				// bottom end gives 0.
				if (set_reverse)
					dvizenje1 = (int) ((127 * pos));
				else
					dvizenje1 = (127 - ((int) ((127 * pos))));

				if (set_midi)
				{
					midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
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

				TranslateAnimation anim = new TranslateAnimation(0f, 0f, c2, c1);
				anim.setDuration(10);
				anim.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
				anim.setFillEnabled(true);
				anim.setFillAfter(true);
				Button[9].startAnimation(anim);
				StaroPos[9][2] = c1;

				// This slider also buzzes at 63, the value at the middle of the track.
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
						break;
					}
				}

				// No reverse option here; the top end always gives 127.
				int dvizenje1 = 127 - ((int) ((127 * pos)));

				if (set_midi)
				{
					midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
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

				// First event of a touch: starting from the current point makes the first delta 0,
				// so nothing is sent.
				if (Key_enabled[11])
				{
					Key_enabled[11] = false;
					StaroX[11] = X1;
					StaroY[11] = Y1;
				}

				// Quadrants around the knob centre in screen coordinates: 1 top right, 2 bottom
				// right, 3 bottom left, 4 top left.
				int kvadrant = 1;

				int razlika1 = X1 - StaroX[11];
				int razlika2 = Y1 - StaroY[11];
				float i1 = Key[11][2] + (Key[11][4] / 2.0f);
				float k1 = Key[11][1] + (Key[11][3] / 2.0f);
				if (X1 >= k1 & Y1 < i1)
					kvadrant = 1;
				if (X1 >= k1 & Y1 >= i1)
					kvadrant = 2;
				if (X1 < k1 & Y1 >= i1)
					kvadrant = 3;
				if (X1 < k1 & Y1 < i1)
					kvadrant = 4;

				// The sign flips make clockwise motion positive in every quadrant. For example,
				// clockwise motion in quadrant 2 goes left (dx < 0) and becomes positive.
				if (kvadrant == 2)
					razlika1 = -razlika1;
				if (kvadrant == 3)
					razlika1 = -razlika1;
				if (kvadrant == 3)
					razlika2 = -razlika2;
				if (kvadrant == 4)
					razlika2 = -razlika2;

				int razlika11 = razlika1;
				int razlika22 = razlika2;
				int razlika9 = 0;

				// The larger component gives the step and the other is dropped. On a tie, the
				// vertical component is used.
				if (Math.abs(razlika11) > Math.abs(razlika22))
				{
					razlika9 = razlika11;
				} else
				{
					razlika9 = razlika22;
				}

				// Drops a move pointing diagonally away from the centre in that quadrant, such as
				// up and right in quadrant 1, so pulling outward does not turn the knob.
				if (kvadrant == 1 & (razlika1 > 0) & (razlika2 < 0))
					razlika9 = 0;
				if (kvadrant == 2 & (-razlika1 > 0) & (razlika2 > 0))
					razlika9 = 0;
				if (kvadrant == 3 & (-razlika1 < 0) & (-razlika2 > 0))
					razlika9 = 0;
				if (kvadrant == 4 & (razlika1 < 0) & (-razlika2 < 0))
					razlika9 = 0;

				// A zero step sends nothing and leaves the angle unchanged.
				if (razlika9 != 0)
				{
					float iii = StaroPos[11][2];
					// Degrees per pixel scale with knob width: a knob 340 px wide turns 0.5 degree
					// per pixel.
					float iii1 = iii + razlika9 * (170.0f / Key[11][3]);

					int dvizenje1 = 0;
					// Relative value. A positive step of n px gives n/10+1, so 25 gives 3. A
					// negative step gives 128 minus that amount, so -25 gives 125.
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

					// Rotates about the view centre. Positive degrees turn clockwise, matching
					// positive steps.
					RotateAnimation anim = new RotateAnimation(iii, iii1, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					anim.setDuration(10);
					anim.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
					anim.setFillEnabled(true);
					anim.setFillAfter(true);
					Button[11].startAnimation(anim);

					StaroPos[11][2] = iii1;

				}

				// Saved after every event so the next delta is measured from this point.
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

				if (Key_enabled[12])
				{
					Key_enabled[12] = false;
					StaroX[12] = X1;
					StaroY[12] = Y1;
				}

				int kvadrant = 1;

				int razlika1 = X1 - StaroX[12];
				int razlika2 = Y1 - StaroY[12];
				float i1 = Key[12][2] + (Key[12][4] / 2.0f);
				float k1 = Key[12][1] + (Key[12][3] / 2.0f);
				if (X1 >= k1 & Y1 < i1)
					kvadrant = 1;
				if (X1 >= k1 & Y1 >= i1)
					kvadrant = 2;
				if (X1 < k1 & Y1 >= i1)
					kvadrant = 3;
				if (X1 < k1 & Y1 < i1)
					kvadrant = 4;

				if (kvadrant == 2)
					razlika1 = -razlika1;
				if (kvadrant == 3)
					razlika1 = -razlika1;
				if (kvadrant == 3)
					razlika2 = -razlika2;
				if (kvadrant == 4)
					razlika2 = -razlika2;

				int razlika11 = razlika1;
				int razlika22 = razlika2;
				int razlika9 = 0;

				if (Math.abs(razlika11) > Math.abs(razlika22))
				{
					razlika9 = razlika11;
				} else
				{
					razlika9 = razlika22;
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
					float iii = StaroPos[12][2];
					float iii1 = iii + razlika9 * (170.0f / Key[12][3]);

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

					RotateAnimation anim = new RotateAnimation(iii, iii1, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					anim.setDuration(10);
					anim.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
					anim.setFillEnabled(true);
					anim.setFillAfter(true);
					Button[12].startAnimation(anim);

					StaroPos[12][2] = iii1;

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
						break;
					}
				}

				int dvizenje1 = 127 - ((int) ((127 * pos)));

				if (set_midi)
				{
					midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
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
						break;
					}
				}

				int dvizenje1 = 0;

				if (set_reverse)
					dvizenje1 = (int) ((127 * pos));
				else
					dvizenje1 = (127 - ((int) ((127 * pos))));

				if (set_midi)
				{
					midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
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
						break;
					}
				}

				int dvizenje1 = (int) ((127 * pos));

				if (set_midi)
				{
					midi_note[0] = (byte) (0xB0 | Byte.decode(set_channel));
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

		// Release pass: a control that was active and now has no finger on it gets its release
		// action once.
		boolean if1 = ((Key_pressed[1] == false) & (Key_enabled[1] == false));
		if (if1)
		{
			Key_enabled[1] = true;

			if (set_transparent)
			{
				Button[1].setBackgroundResource(Resource[1][1 + add]);
			}

			// Clears the relative-mode offset so the next touch captures it again.
			StaroPos1[1] = 0;
		}

		boolean if2 = ((Key_pressed[2] == false) & (Key_enabled[2] == false));
		if (if2)
		{
			Key_enabled[2] = true;

			// In latching mode, a 0 follows each press. In momentary mode, the idle image is
			// restored instead.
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

		boolean if3 = ((Key_pressed[3] == false) & (Key_enabled[3] == false));
		if (if3)
		{
			Key_enabled[3] = true;

			// Push button release: value 0 and idle image.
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

		boolean if4 = ((Key_pressed[4] == false) & (Key_enabled[4] == false));
		if (if4)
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

		boolean if5 = ((Key_pressed[5] == false) & (Key_enabled[5] == false));
		if (if5)
		{
			Key_enabled[5] = true;

			// Only the first of the three controllers depends on set_momentary; the other two
			// always get 0.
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

		boolean if6 = ((Key_pressed[6] == false) & (Key_enabled[6] == false));
		if (if6)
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

		boolean if7 = ((Key_pressed[7] == false) & (Key_enabled[7] == false));
		if (if7)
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

		boolean if8 = ((Key_pressed[8] == false) & (Key_enabled[8] == false));
		if (if8)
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

		boolean if9 = ((Key_pressed[9] == false) & (Key_enabled[9] == false));
		if (if9)
		{
			Key_enabled[9] = true;

			if (set_transparent)
			{
				Button[9].setBackgroundResource(Resource[9][1 + add]);
			}
			StaroPos1[9] = 0;
		}

		boolean if10 = ((Key_pressed[10] == false) & (Key_enabled[10] == false));
		if (if10)
		{
			Key_enabled[10] = true;

			if (set_transparent)
			{
				Button[10].setBackgroundResource(Resource[10][1 + add]);
			}
			StaroPos1[10] = 0;
		}

		// Rotary knobs have no release action beyond re-arming.
		boolean if11 = ((Key_pressed[11] == false) & (Key_enabled[11] == false));
		if (if11)
		{
			Key_enabled[11] = true;
		}

		boolean if12 = ((Key_pressed[12] == false) & (Key_enabled[12] == false));
		if (if12)
		{
			Key_enabled[12] = true;
		}

		boolean if13 = ((Key_pressed[13] == false) & (Key_enabled[13] == false));
		if (if13)
		{
			Key_enabled[13] = true;
			if (set_transparent)
			{
				Button[13].setBackgroundResource(Resource[13][1 + add]);
			}
			StaroPos1[13] = 0;
		}

		boolean if14 = ((Key_pressed[14] == false) & (Key_enabled[14] == false));
		if (if14)
		{
			Key_enabled[14] = true;
			if (set_transparent)
			{
				Button[14].setBackgroundResource(Resource[14][1 + add]);
			}

			StaroPos1[14] = 0;
		}

		boolean if15 = ((Key_pressed[15] == false) & (Key_enabled[15] == false));
		if (if15)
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
			// Releasing key 15 also resets the image and latch of key 16.
			Button[15].setBackgroundResource(Resource[15][1]);
			Button[16].setBackgroundResource(Resource[16][1]);
			Key_toggled[16] = false;
		}

		boolean if16 = ((Key_pressed[16] == false) & (Key_enabled[16] == false));
		if (if16)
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

		boolean if17 = ((Key_pressed[17] == false) & (Key_enabled[17] == false));
		if (if17)
		{
			Key_enabled[17] = true;
			if (set_transparent)
			{
				Button[17].setBackgroundResource(Resource[17][1 + add]);
			}
			StaroPos1[17] = 0;
		}

		boolean if18 = ((Key_pressed[18] == false) & (Key_enabled[18] == false));
		if (if18)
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
			// Releasing key 18 also resets the image and latch of key 19.
			Button[18].setBackgroundResource(Resource[18][1]);
			Button[19].setBackgroundResource(Resource[19][1]);
			Key_toggled[19] = false;
		}

		boolean if19 = ((Key_pressed[19] == false) & (Key_enabled[19] == false));
		if (if19)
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

		boolean if20 = ((Key_pressed[20] == false) & (Key_enabled[20] == false));
		if (if20)
		{
			Key_enabled[20] = true;

			// Runs on release, including when the finger slides off the button. eq is set before
			// openEQ is called.
			Button[20].setBackgroundResource(Resource[20][1]);

			eq = true;
			openEQ();
		}

		boolean if21 = ((Key_pressed[21] == false) & (Key_enabled[21] == false));
		if (if21)
		{
			Key_enabled[21] = true;

			Button[21].setBackgroundResource(Resource[21][1]);

			// eq is cleared before openEX is called.
			eq = false;
			openEX();
		}

		return false;
	}

}
