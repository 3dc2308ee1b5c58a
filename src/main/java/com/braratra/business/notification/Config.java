/*
 * Holds the notification icon resource id in a static field.
 */
package com.braratra.business.notification;

/**
 * 推送通知设置
 */
public class Config {

	private static int icon;

	public static void setIcon(int icon) {
		Config.icon = icon;
	}
}
