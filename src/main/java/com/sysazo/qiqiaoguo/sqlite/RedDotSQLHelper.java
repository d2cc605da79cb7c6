/*
 * Opens the reddot database and creates its redData table; on a version change it drops the table
 * and builds it again, losing all stored rows.
 */
package com.sysazo.qiqiaoguo.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class RedDotSQLHelper extends SQLiteOpenHelper {
	public final String RED_DOT_NAME = "reddot";// 数据库名称
	public final String TB_NAME = "redData"; // 表名
	public final String ID = "_id";
	public final String DATA_NAME = "redName";
	public final String DATA_TYPE = "redType";
	public final String DATA_NUM = "redNum";
	public final String DATA_SYSTEM_ID = "redSystemId";
	public RedDotSQLHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
		Log.e("", "RedDotSQLHelper");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.e("", "onCreate");
		
			// Columns in order: _id, redName, redType, redSystemId, redNum; as an integer primary
			// key, _id is filled in automatically on insert.
			db.execSQL("CREATE TABLE IF NOT EXISTS redData(" + ID  + " integer primary key,"
					+ DATA_NAME + " varchar," + DATA_TYPE + " varchar,"
					+ DATA_SYSTEM_ID + " varchar," + DATA_NUM + " varchar)");
	
		

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.e("", "onUpgrade");

		// Dropping first lets the IF NOT EXISTS statement in onCreate make the new table.
		db.execSQL("DROP TABLE IF EXISTS "+TB_NAME);
		onCreate(db);

		Log.e("Database", "onUpgrade");
	}

}
