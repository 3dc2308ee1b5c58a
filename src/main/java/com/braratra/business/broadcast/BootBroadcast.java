package com.braratra.business.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * Sends a broadcast with the given action. The overloads differ only in an optional extra: a
 * boolean under "status" or a string under "params". Only receivers holding PERMISSION, a
 * signature permission of this app, get it.
 */
public class BootBroadcast 
{
	public static final String PERMISSION = "com.braratra.business.permission.BROADCAST";

	public static void sendBroadcast(Context context,String intentAction,boolean broadcastStatus)
	{
		Intent intent = new Intent();
		intent.setAction(intentAction);
		intent.putExtra("status", broadcastStatus);
		context.sendBroadcast(intent, PERMISSION);
	}
	
	public static void sendBroadcast(Context context,String intentAction)
	{
		Intent intent = new Intent();
		intent.setAction(intentAction);
		context.sendBroadcast(intent, PERMISSION);
	}
	
	public static void sendBroadcast(Context context,String intentAction,String params)
	{
		Intent intent = new Intent();
		intent.setAction(intentAction);
		intent.putExtra("params", params);
		context.sendBroadcast(intent, PERMISSION);
	}
}
