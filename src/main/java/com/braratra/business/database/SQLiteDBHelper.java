/*
 * Opens the "HUGE" SQLite database and stores advertisements in an ADVERTISEMENT table of code,
 * type and image URL rows. The single shared helper takes the app's version code as the database
 * version. Writes go through execute, which opens the writable database, runs one statement and
 * closes it again.
 */
package com.braratra.business.database;

import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.braratra.business.util.system.ActivityUtils;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.roma.dto.advertisement.AdvertisementInfo;

import java.util.ArrayList;
import java.util.List;

public class SQLiteDBHelper extends SQLiteOpenHelper {
	
	private static String DATABASE_NAME = "HUGE";
	private static int DATABASE_VERSION = 1;	
	private static SQLiteDBHelper sHelper = null;

	/**
	 * The first call fixes the context and version, and later calls return the same helper
	 * whatever context they pass.
	 */
	public static SQLiteDBHelper getInstance(Context context){
		if(sHelper == null){
			DATABASE_VERSION = ActivityUtils.getActivityUtils(context).getAppVersionCode(); 
			sHelper = new SQLiteDBHelper(context, DATABASE_VERSION);
		}
		return sHelper;
	}
	
	public SQLiteDBHelper(Context context, int version) {
		super(context, DATABASE_NAME, null, version);
	}

	public void onCreate(SQLiteDatabase db){
		final String ADVERTISE_SQL = "create table ADVERTISEMENT("
			+"\tCODE\t\tvarchar(255) not null,"
			+"\tTYPE        varchar(50),"
			+"\tIMGURL      varchar(255)"
			+")";
		
		db.execSQL(ADVERTISE_SQL);
	}

	/**
	 * Since the version follows the app version code, this runs after each app update and leaves
	 * the table as it is.
	 */
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	/**
	 * Returns false if the statement throws after printing the trace, and true otherwise; the
	 * database is closed in every case.
	 */
	public boolean execute(String SQL, Object... bindArgs){
		SQLiteDatabase db = getWritableDatabase();
		try {
			db.execSQL(SQL, bindArgs);
			if (db.isOpen())
				db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		} finally {
			db.close();
		}
		return true;
	}
	
	/**
	 * 广告
	 */
	public boolean insertAdvertisement(AdvertisementInfo info){
		// The values are bound as parameters: code and type as text, a missing image URL as NULL.
		final String SQL = "insert into ADVERTISEMENT(CODE,TYPE,IMGURL) VALUES(?,?,?)";
		
		return execute(SQL, String.valueOf(info.getSubject().getCode()), String.valueOf(info.getSubjectType().getCode()), info.getImageUrl());
	}
	
	public boolean clearAdvertisement(){
		final String SQL = "delete from ADVERTISEMENT";
		
		return execute(SQL);
	}
	
	public List<AdvertisementInfo> findAdvertisement(){
		final String SQL = "select CODE,TYPE,IMGURL from ADVERTISEMENT";
		SQLiteDatabase db = getWritableDatabase();
		List<AdvertisementInfo> values = new ArrayList<AdvertisementInfo>();
		if (db.isOpen()) {
			SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(SQL, null);
			if (cursor != null && cursor.getCount() > 0) {
				while(cursor.moveToNext()){
					// The CODE column goes into the fourth argument and TYPE into the fifth, each
					// as a TypeInfo code with an empty second value, and IMGURL into the second
					// argument. The other arguments are left blank, zero or null.
					values.add(new AdvertisementInfo("", cursor.getString(2), 0, new TypeInfo(cursor.getString(0),""), new TypeInfo(cursor.getString(1),""), null));
				}
			}

			if (!cursor.isClosed())
				cursor.close();
			db.close();
		}

		return values;
	}
}
