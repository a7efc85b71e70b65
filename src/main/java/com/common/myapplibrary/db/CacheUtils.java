/*
 * Adds, deletes, updates and queries rows of the SQLite table "cache", which has an id column and
 * a name column. The constructor opens one writable database through SQLiteHelper, and every
 * method uses it until dbClose closes it. Because of that, dbClose must come last. Query results
 * come back as lists of maps that hold "id" and "name" as strings.
 */
package com.common.myapplibrary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据表Java类
 *
 * 缓存表（cache）的增删改查
 */
public class CacheUtils {
	private SQLiteHelper helper;
	private SQLiteDatabase db = null;
	private String t_name ="cache";


	/**
	 * 构造方法打开数据库
	 */
	public CacheUtils(Context context) {
		helper = new SQLiteHelper(context);
		// The database stays open for this object's lifetime and is released only by dbClose.
		db = helper.getWritableDatabase();
		
	}



	/**
	 * 添加数据
	 */
	public void add(String name){
	ContentValues values = new ContentValues();
	values.put("name", name);

	// Only name is given, so the id column takes whatever value the table definition in
	// SQLiteHelper gives it.
	db.insert(t_name,null,values);
}
	
	//删除数据
	public void del(String id){
	String whereclause="id=?";
    String[] whereArgs={id};
	// Rows are matched by id with a bound argument, so an id that is not present deletes nothing.
	db.delete(t_name, whereclause, whereArgs);
}
	/**
	 * 清除表中的数据
	 */
	public void clearAlldata(){
		// A null where clause removes every row in the table.
		db.delete(t_name,null,null);
	}


	/**
	 * 根据name 查询
	 */
	public List<HashMap<String, String>> searchByName(String name){
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String,String>>();
		String[] selectionArgs={name};
		// Results are newest first because of "id desc".
		Cursor cursor = db.query(t_name, null, "name=?",selectionArgs, null, null, "id desc");
		// The cursor is read to the end and then closed.
		while(cursor.moveToNext()){
			HashMap<String, String> map = new HashMap<String, String>();
			String id=cursor.getString(cursor.getColumnIndex("id"));
			String account_name=cursor.getString(cursor.getColumnIndex("name"));
			map.put("id", id);
			map.put("name", account_name);
			list.add(map);
		}
		cursor.close();
		return list;
	}
	/**
	 * 查询
	 */
	public List<HashMap<String, String>> searchAll(){
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String,String>>();
		// Same reading loop as searchByName, but with no filter, so it returns every row, newest
		// id first; an empty table gives an empty list.
		Cursor cursor = db.query(t_name, null, null, null, null, null, "id desc");
		while(cursor.moveToNext()){
			HashMap<String, String> map = new HashMap<String, String>();
			String id=cursor.getString(cursor.getColumnIndex("id"));
			String name=cursor.getString(cursor.getColumnIndex("name"));
			map.put("id", id);
			map.put("name", name);
			list.add(map);
		}
		cursor.close();
		return list;
	}

	
	/**
	 * 更新数据
	 */
	public void update(String id,String name) {
	ContentValues values = new ContentValues();

	values.put("name", name);
	String whereClause = "id=?";
	String[] whereArgs = { id };
	// Only the name of the row with that id changes; an unknown id changes no rows.
	db.update(t_name, values, whereClause, whereArgs);
}
	
	/**
	 * 关闭数据库
	 * void
	 */
	public void dbClose(){
		db.close();
	}
}
