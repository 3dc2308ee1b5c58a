/*
 * Static helpers that show toasts at the bottom, centre or top of the screen, or with a custom
 * view. Most helpers keep one cached toast per group, so a new call replaces the text on screen
 * instead of queuing another toast. Position and duration are fixed when a cached toast is first
 * created. The showDefault methods skip the cache and build a new toast each time.
 */
package com.braratra.business.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

public class ToastUtil {

	/**
	 * Shared by showToast and showToastLong. It is created by the first call, with that call's
	 * duration, and reused afterwards.
	 */
	private static Toast toast = null;
	/**
	 * Shared by the centre methods and showTopToast. Whichever of them runs first sets its gravity
	 * and duration.
	 */
	private static Toast centerToast = null;
	/**
	 * Shared by both custom-view methods. Its view, gravity and duration are set only when it is
	 * first created.
	 */
	private static Toast customToast = null;

	public ToastUtil() {
	}

	/**
	 * 在窗口的下部边缘，显示一段时间以String的文字内容
	 * 
	 * @param context
	 *            context信息
	 * @param text
	 *            所要显示的文字
	 */
	public static void showToast(Context context, String text) {
		// If the toast already exists, only its text changes before it is shown again.
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
	}

	public static void showToast(Context context, int resid) {
		if (toast == null) {
			toast = Toast.makeText(context, resid, Toast.LENGTH_SHORT);
		} else {
			toast.setText(resid);
		}
		toast.show();
	}

	public static void showToastLong(Context context, String text) {
		// If the toast already exists, its earlier duration stays. For example, after showToast
		// this call still shows a short toast.
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		} else {
			toast.setText(text);
		}
		toast.show();
	}

	public static void showToastLong(Context context, int resid) {
		if (toast == null) {
			toast = Toast.makeText(context, resid, Toast.LENGTH_LONG);
		} else {
			toast.setText(resid);
		}
		toast.show();
	}

	/**
	 * 在窗口的中央部分，显示一段时间以String的文字内容
	 * 
	 * @param context
	 *            context信息
	 * @param text
	 *            所要显示的文字
	 */
	public static void showCenterToast(Context context, String text) {
		if (centerToast == null) {
			centerToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
			centerToast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			centerToast.setText(text);
		}
		centerToast.show();
	}

	public static void showCenterToast(Context context, int resid) {
		if (centerToast == null) {
			centerToast = Toast.makeText(context, resid, Toast.LENGTH_SHORT);
			centerToast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			centerToast.setText(resid);
		}
		centerToast.show();
	}

	public static void showTopToast(Context context, int resid) {
		if (centerToast == null) {
			centerToast = Toast.makeText(context, resid, Toast.LENGTH_SHORT);
			// The top placement, 40 px down, applies only if this call creates centerToast. If a
			// centre method ran first, the toast stays centred, and the reverse also holds.
			centerToast.setGravity(Gravity.TOP,0,40);
		} else {
			centerToast.setText(resid);
		}
		centerToast.show();
	}

	public static void showCenterToastLong(Context context, String text) {
		if (centerToast == null) {
			centerToast = Toast.makeText(context, text, Toast.LENGTH_LONG);
			centerToast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			centerToast.setText(text);
		}
		centerToast.show();
	}

	public static void showCenterToastLong(Context context, int resid) {
		if (centerToast == null) {
			centerToast = Toast.makeText(context, resid, Toast.LENGTH_LONG);
			centerToast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			centerToast.setText(resid);
		}
		centerToast.show();
	}

	/**
	 * 
	 * 在窗口的中央显示一段时间的自定义View
	 * 
	 */
	public static void showCustomToast(Context context, int layoutId) {
		// The layout is inflated on every call, but it is attached only when the toast is first
		// created.
		View view = LayoutInflater.from(context).inflate(layoutId, null);
		if (customToast == null) {
			customToast = new Toast(context);
			customToast.setGravity(Gravity.CENTER, 0, 0);
			customToast.setDuration(Toast.LENGTH_SHORT);
			customToast.setView(view);
		}
		customToast.show();
	}

	public static void showCustomToastLong(Context context, int layoutId) {
		View view = LayoutInflater.from(context).inflate(layoutId, null);
		if (customToast == null) {
			customToast = new Toast(context);
			customToast.setGravity(Gravity.CENTER, 0, 0);
			customToast.setDuration(Toast.LENGTH_LONG);
			customToast.setView(view);
		}
		customToast.show();
	}

	public static void showDefaultToast(Context ctx, String text) {
		// A new toast is built for each call, so successive calls queue up rather than replace
		// each other.
		Toast toast = Toast.makeText(ctx, text, Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void showDefaultToast(Context ctx, int text) {
		Toast toast = Toast.makeText(ctx, text, Toast.LENGTH_LONG);
		toast.show();
	}

	public static void showDefaultToastLong(Context ctx, String text) {
		Toast toast = Toast.makeText(ctx, text, Toast.LENGTH_LONG);
		toast.show();
	}

	public static void showDefaultToastLong(Context ctx, int text) {
		Toast toast = Toast.makeText(ctx, text, Toast.LENGTH_LONG);
		toast.show();
	}

}
