/*
 * Stores red-dot records in the redData table through RedDotSQLHelper. The constructor opens one
 * writable connection that all methods reuse until Close releases it. Rows are added in bulk from
 * a RedDotBean, and lookups, count updates and deletes all match rows on the redName column, which
 * holds each record's sign.
 */
package com.sysazo.qiqiaoguo.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DataHelper {
	private RedDotSQLHelper dbHelper;
	private SQLiteDatabase db;
	/**
	 * These names must match the columns RedDotSQLHelper creates, since the queries here are built
	 * from them.
	 */
	public final String RED_DOT_NAME = "reddot";// 数据库名称
	public final String TB_NAME = "redData"; // 表名
	public final String ID = "_id";
	public final String DATA_NAME = "redName";
	public final String DATA_TYPE = "redType";
	public final String DATA_NUM = "redNum";
	public final String DATA_SYSTEM_ID = "redSystemId";
	private final int DB_VERSION = 1;

	// 构造函数初始化数据库
	public DataHelper(Context con) {
		dbHelper = new RedDotSQLHelper(con, RED_DOT_NAME, null, DB_VERSION);
		// Opening may run RedDotSQLHelper.onCreate or onUpgrade the first time or after a version
		// change.
		db = dbHelper.getWritableDatabase();
	}

	public void Close() {
		if (db.isOpen()) {
			db.close();
		}
		dbHelper.close();
	}

	// 新增数据
	public void SaveRedDotInfo(RedDotBean redDot) {

		// Each entry becomes a new row; a sign already stored is not replaced but gains another
		// row.
		for (int i = 0; i < redDot.redList.size(); i++) {

			ContentValues cv = new ContentValues();
			cv.put(DATA_NAME, redDot.redList.get(i).sign);
			cv.put(DATA_TYPE, redDot.redList.get(i).redType);
			cv.put(DATA_NUM, redDot.redList.get(i).num);
			cv.put(DATA_SYSTEM_ID, redDot.redList.get(i).systemId);
			Long insert = db.insert(TB_NAME, null, cv);
			Log.e("", "SaveRedDotInfo-" + insert + "sign-"
					+ redDot.redList.get(i).sign);
		}
	}

	// 查询表中的全部记录，moveToNext()方法取下一条数据
	public List<RedList> SelectInfo() {
		List<RedList> redList = new ArrayList<RedList>();
		String sql = "SELECT * FROM redData";
		// Columns are then read by position, not by name, so this relies on the column order of
		// the table's CREATE statement.
		Cursor cursor = db.rawQuery(sql, null);
		// On an empty table the cursor starts after the last row and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			RedList redBean = new RedList();
			redBean.sign = cursor.getString(1);
			redBean.redType = cursor.getString(2);
			redBean.num = cursor.getString(3);
			redBean.systemId = cursor.getString(4);
			redList.add(redBean);
			cursor.moveToNext();
		}
		cursor.close();
		return redList;
	}

	public RedList findByName(String name) {

		// 按记录标记查询，取最后一条
		RedList redList = null;
		Cursor cursor = db.rawQuery("select * from " + TB_NAME + " where "
				+ DATA_NAME + "=?", new String[] { name });
		// 如果游标不为空
		if (cursor.moveToLast()) {
			int columnIndex = cursor.getColumnIndex(ID);
			Log.e("", "findByName" + columnIndex);
			redList = new RedList();
			redList.sign = cursor.getString(cursor.getColumnIndex(DATA_NAME));
			redList.redType = cursor
					.getString(cursor.getColumnIndex(DATA_TYPE));
			redList.num = cursor.getString(cursor.getColumnIndex(DATA_NUM));
			redList.systemId = cursor.getString(cursor
					.getColumnIndex(DATA_SYSTEM_ID));
		}
		cursor.close();

		return redList;

	}

	/**
	 * Only redNum changes, on every row with the bean's sign; other bean fields are ignored and no
	 * row is added when none matches.
	 */
	public void update(RedList bean) {

		ContentValues cv = new ContentValues();
		String[] whereArgs = { bean.sign };
		cv.put(DATA_NUM, bean.num);
		db.update(TB_NAME, cv, DATA_NAME + "=?", whereArgs);

	}

	public void update(String sign, String num) {

		ContentValues cv = new ContentValues();
		String[] whereArgs = { sign };
		cv.put(DATA_NUM, num);
		db.update(TB_NAME, cv, DATA_NAME + "=?", whereArgs);

	}

	public void delRedDot(String signString) {
		int res = db.delete(TB_NAME, DATA_NAME + "=?",
				new String[] { signString });
		Log.e("delRedDot", res + "");
	}

	public void deleteTable() {
		Log.e("", "deleteTable");

		// A null where clause removes every row but keeps the table.
		db.delete(TB_NAME, null, null);
	}
}
