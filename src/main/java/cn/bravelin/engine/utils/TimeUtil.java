/*
 * Static helpers with no shared state. formatTime gives a clock-style countdown, and
 * formatDuration gives coarse text with unit suffixes.
 */
package cn.bravelin.engine.utils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Clock, countdown text and small helpers.
 */
public class TimeUtil {
	/**
	 * Seconds since the epoch.
	 */
	public static long now() {
		// Integer division drops the milliseconds.
		return System.currentTimeMillis() / 1000L;
	}

	/**
	 * A countdown as "mm:ss", or "h:mm:ss" from one hour on; e.g. 75 gives "01:15".
	 */
	public static String formatTime(long seconds) {
		if (seconds >= 3600) {
			// E.g. 3725 gives "1:02:05"; hours are not padded.
			return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
		}
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	/**
	 * A duration in its two largest units, e.g. 4500 gives "1时15分"; below zero counts as 0.
	 */
	public static String formatDuration(long seconds) {
		long s = Math.max(seconds, 0);
		// E.g. 90061 gives d 1 and h 25 % 24 = 1, so "1天1时"; 65 gives "1分5秒".
		long d = s / 86400, h = s / 3600 % 24, m = s / 60 % 60;
		if (d > 0) {
			return d + "天" + h + "时";
		} else if (h > 0) {
			return h + "时" + m + "分";
		} else if (m > 0) {
			return m + "分" + s % 60 + "秒";
		}
		return s + "秒";
	}

	public static int parseColor(String color) {
		return ColorUtil.parseColor(color);
	}

	/**
	 * 0..n-1 in random order.
	 */
	public static ArrayList<Integer> randomIntList(int n) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		// An n of 0 or less gives an empty list.
		for (int i = 0; i < n; i++) {
			list.add(i);
		}
		Collections.shuffle(list);
		return list;
	}
}
