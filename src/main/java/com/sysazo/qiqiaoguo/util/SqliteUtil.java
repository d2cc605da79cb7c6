package com.sysazo.qiqiaoguo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Holds one shared database. getSQLite must run before any other method, and each call replaces
 * the previous handle.
 */
public class SqliteUtil {
	// 定义一个SQLiteDatabase 
    public static SQLiteDatabase mSQLiteDatabase;
    
    public static void getSQLite(Context mContext , String SQLiteName){
    	// 创建数据库 
    	mSQLiteDatabase=mContext.openOrCreateDatabase(SQLiteName, Context.MODE_PRIVATE, null);
    }
    
    /**
     * Statements run exactly as given, with no bound arguments.
     */
    public static void creatTable( String creatTable){
    	//  创建表 creatTable = "create table books (id int,book_name varchar(200),book_description varchar(200))"  
    	mSQLiteDatabase.execSQL(creatTable);
    }
    
    public static void inseat( String inseatString){
    	// 插入  inseatString = "insert into books(id,book_name,book_description) values(1,'Android','coding')"
    	mSQLiteDatabase.execSQL(inseatString);
    }
    
    public static void delect( String delectString){
    	// 删除  delectString = "delete from books where id=2"
    	mSQLiteDatabase.execSQL(delectString);
    }
    
    public static void updata( String updataString){
    	// 修改  updataString = "update books set book_name = '编程语言JAVA'  where id=3"
    	mSQLiteDatabase.execSQL(updataString);
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public static Cursor selset( String selectString){
    	// 查询 String selectString = "select * from books"
    	Cursor cursor = mSQLiteDatabase.rawQuery(selectString, null);
    	return cursor;
    }
}
