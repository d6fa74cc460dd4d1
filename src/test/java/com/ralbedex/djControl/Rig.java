package com.ralbedex.djControl;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts djControl as the launcher does, on a new process's static state, with Wi-Fi set so that
 * getBroadcastAddress yields 127.0.0.1, and plays the computer-side receiver on port 9000.
 */
class Rig extends ExternalResource {
	DatagramSocket receiver;
	ActivityController<djControl> controller;
	djControl activity;

	@Override
	protected void before() throws Exception {
		receiver = new DatagramSocket(9000, InetAddress.getByName("127.0.0.1"));
		receiver.setSoTimeout(150);
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.ipAddress = 0x0100007F; // 127.0.0.1, first octet in the low byte
		dhcp.netmask = 0xFFFFFFFF;
		shadowOf((WifiManager) context().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(context());
	}

	Rig start() {
		Arrays.fill(djControl.Key_enabled, false);
		Arrays.fill(djControl.Key_pressed, false);
		Arrays.fill(djControl.Key_allowed, false);
		Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		if (!djControl.class.getName().equals(launch.getComponent().getClassName())) throw new AssertionError(launch);
		controller = Robolectric.buildActivity(djControl.class, launch).setup();
		activity = controller.get();
		idle();
		return this;
	}

	@Override
	protected void after() {
		finish();
		receiver.close();
	}

	/** Leaves djControl for good, so that the next start is a new one. */
	void finish() {
		if (controller != null) controller.pause().stop().destroy();
		controller = null;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	View view(int id) {
		return activity.findViewById(id);
	}

	/** Where the point (fx, fy), as fractions of the view's size, lies in the view's window. */
	static float[] at(View v, float fx, float fy) {
		int[] xy = new int[2];
		v.getLocationInWindow(xy);
		return new float[] { xy[0] + fx * v.getWidth(), xy[1] + fy * v.getHeight() };
	}

	/** One touch event on the window that holds the points, one pointer a point. */
	static void touch(View window, int action, float[]... points) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[points.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
		for (int k = 0; k < points.length; k++) {
			props[k] = new MotionEvent.PointerProperties();
			props[k].id = k;
			coords[k] = new MotionEvent.PointerCoords();
			coords[k].x = points[k][0];
			coords[k].y = points[k][1];
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, points.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		window.dispatchTouchEvent(e);
		e.recycle();
		idle();
	}

	/** A tap: down and up at the same point of the view. */
	static void tap(View v) {
		press(v, 0.5f, 0.5f);
		touch(v.getRootView(), MotionEvent.ACTION_UP, at(v, 0.5f, 0.5f));
	}

	static void press(View v, float fx, float fy) {
		touch(v.getRootView(), MotionEvent.ACTION_DOWN, at(v, fx, fy));
	}

	/** The view's matrix where its animation ends. */
	static float[] moved(View v) {
		Animation a = v.getAnimation();
		View parent = (View) v.getParent();
		a.initialize(v.getWidth(), v.getHeight(), parent.getWidth(), parent.getHeight());
		a.setStartTime(0);
		Transformation t = new Transformation();
		a.getTransformation(a.getDuration(), t);
		float[] m = new float[9];
		t.getMatrix().getValues(m);
		return m;
	}

	static float degrees(View v) {
		float[] m = moved(v);
		return (float) Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
	}

	static int drawable(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/** The datagrams as "controller=value" words, in the order they came. */
	String sent() throws Exception {
		StringBuilder s = new StringBuilder();
		for (int[] m : received()) s.append(m[1]).append('=').append(m[2]).append(' ');
		return s.toString().trim();
	}

	/** The datagrams that have arrived, each as {status, controller, value}. */
	List<int[]> received() throws Exception {
		List<int[]> all = new ArrayList<>();
		byte[] buf = new byte[16];
		while (true) {
			DatagramPacket p = new DatagramPacket(buf, buf.length);
			try {
				receiver.receive(p);
			} catch (SocketTimeoutException e) {
				return all;
			}
			all.add(new int[] { buf[0] & 0xFF, buf[1] & 0xFF, buf[2] & 0xFF, p.getLength() });
		}
	}
}
