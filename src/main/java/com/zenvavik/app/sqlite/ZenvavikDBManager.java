/*
 * Reads and writes the friend table through the one shared LabqbFriendSQLite helper, which is
 * taken when the manager singleton is first built. saveFriend and updateFriends upsert by uid,
 * checking with isExist first. saveFriends always inserts. The read methods map columns by
 * position into FriendEntity. All instance methods synchronize on the manager, so calls from
 * different threads run one at a time. closeDB closes the database and drops the singleton, so the
 * next getInstance builds a fresh manager over the same helper.
 */
package com.zenvavik.app.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvavik.app.entities.FriendEntity;
import com.zenvavik.app.utils.AppHelper;

import java.util.ArrayList;

public class ZenvavikDBManager {

	LabqbFriendSQLite sqLite;
	private static ZenvavikDBManager instance;

	private ZenvavikDBManager() {
		sqLite = LabqbFriendSQLite.getInstance(AppHelper.getContext());
	}

	public synchronized static ZenvavikDBManager getInstance() {
		if (null == instance) {
			instance = new ZenvavikDBManager();
		}
		return instance;
	}

	/**
	 * 保存好友
	 * 
	 * @param friend
	 */
	public synchronized void saveFriend(FriendEntity friend) {

		// isExist is also synchronized on this manager; Java locks are reentrant, so calling it
		// while holding the lock does not block.
		boolean isExist = isExist(friend.uid);
		SQLiteDatabase db = sqLite.getWritableDatabase();
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			values.put("uid", friend.uid);
			values.put("chatId", friend.chatID);
			values.put("icon", friend.icon);
			values.put("state", friend.state);
			values.put("nickname", friend.nickName);
			values.put("phone", friend.phoneNum);
			values.put("time", friend.time);
			values.put("sex", friend.sex);
			values.put("flows", friend.flows);
			values.put("job", friend.job);
			values.put("location", friend.location);
			// When the uid already exists, that row's every column is overwritten; otherwise a new
			// row is added, so this path never creates a second row for a uid.
			if (isExist) {
				// -- 更新数据
				db.update("friend", values, "uid = ?",
						new String[] { friend.uid });

			} else {// -- 添加数据
				db.insert("friend", null, values);

			}
		}
	}

	/**
	 * 保存好友
	 * 
	 * @param friends
	 */
	public synchronized void saveFriends(ArrayList<FriendEntity> friends) {
		// Inserts each friend without checking uid, so a uid already stored gains another row;
		// updateFriends upserts instead.
		SQLiteDatabase db = sqLite.getWritableDatabase();
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			for (FriendEntity friend : friends) {
				// One ContentValues is reused across the loop, and clear drops the previous
				// friend's entries before it is refilled.
				values.clear();
				values.put("uid", friend.uid);
				values.put("chatId", friend.chatID);
				values.put("icon", friend.icon);
				values.put("state", friend.state);
				values.put("nickname", friend.nickName);
				values.put("phone", friend.phoneNum);
				values.put("time", friend.time);
				values.put("sex", friend.sex);
				values.put("flows", friend.flows);
				values.put("job", friend.job);
				values.put("location", friend.location);

				// -- 添加数据
				db.insert("friend", null, values);
			}
		}
	}

	/**
	 * 获取好友
	 * 
	 * @param chatId
	 * @return
	 */
	public synchronized FriendEntity getFriend(String chatId) {
		FriendEntity friend = null;
		SQLiteDatabase db = sqLite.getReadableDatabase();
		if (db.isOpen()) {
			// Only the first matching row is read. Null comes back when no row has this chatId or
			// the database is not open.
			Cursor cursor = db.query("friend", new String[] { "*" }, "chatId = ?",
					new String[] { chatId }, null, null, null);
			if (cursor.moveToFirst()) {
				friend = new FriendEntity();
				// Indexes follow the create table order: 0 uid, 1 chatId and so on up to 10
				// location. Reordering the schema columns would shift every one of these reads.
				friend.uid = cursor.getString(0);
				friend.chatID = cursor.getString(1);
				friend.icon = cursor.getString(2);
				friend.state = cursor.getInt(3);
				friend.nickName = cursor.getString(4);
				friend.phoneNum = cursor.getString(5);
				friend.time = cursor.getLong(6);
				friend.sex = cursor.getInt(7);
				friend.flows = cursor.getString(8);
				friend.job = cursor.getString(9);
				friend.location = cursor.getString(10);
			}			
			cursor.close();
		}
		return friend;
	}

	/**
	 * 获取好友列表
	 * 
	 * @param onlyAdded
	 *            true:仅获取state为1的记录 false:获取state为0或1的记录
	 */
	public synchronized ArrayList<FriendEntity> getFriends(boolean onlyAdded) {
		// Stays null rather than becoming an empty list when no row matches, so callers must check
		// for null.
		ArrayList<FriendEntity> friends = null;
		FriendEntity friend = null;
		SQLiteDatabase db = sqLite.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = null;
			if (onlyAdded) {
				cursor = db.rawQuery(
						"select * from friend where state = ?",
						new String[] { "1" });
			} else {
				// Both branches cover only states 0 and 1, so rows with any other state value are
				// never returned.
				cursor = db.rawQuery(
						"select * from friend where state = ? or state= ?",
						new String[] { "0", "1" });
			}
			if (cursor.getCount() <= 0) {
				cursor.close();
			} else {
				friends = new ArrayList<FriendEntity>();
				// A fresh cursor sits before the first row, so the first moveToNext lands on row
				// one, and the loop visits each row in turn.
				while (cursor.moveToNext()) {
					friend = new FriendEntity();
					friend.uid = cursor.getString(0);
					friend.chatID = cursor.getString(1);
					friend.icon = cursor.getString(2);
					friend.state = cursor.getInt(3);
					friend.nickName = cursor.getString(4);
					friend.phoneNum = cursor.getString(5);
					friend.time = cursor.getLong(6);
					friend.sex = cursor.getInt(7);
					friend.flows = cursor.getString(8);
					friend.job = cursor.getString(9);
					friend.location = cursor.getString(10);
					friends.add(friend);
				}
				cursor.close();
			}
		}
		return friends;
	}

	public synchronized void closeDB() {
		if (null != sqLite) {
			sqLite.closeDB();
		}
		// Clearing the singleton makes the next getInstance build a new manager. That manager gets
		// the same LabqbFriendSQLite helper, which reopens the database on its next use.
		instance = null;
	}

	/**
	 * 查询uid是否存在
	 * 
	 * @param uid
	 * @return
	 */
	public synchronized boolean isExist(String uid) {
		boolean ifExist = false;
		SQLiteDatabase db = sqLite.getReadableDatabase();
		if (db.isOpen()) {
			// Only uid is selected; existence is decided by whether any first row is present.
			Cursor cursor = db.rawQuery("select uid from friend where uid = ?",
					new String[] { uid });
			if (cursor.moveToFirst()) {
				ifExist = true;
			}
			cursor.close();
		}
		return ifExist;
	}

	/**
	 * ui:加减好友
	 * 
	 * @param uid
	 * @param state
	 */
	public synchronized void updateFriendState(String uid, int state) {
		// Changes only the state column of each row with this uid; nothing is inserted when the
		// uid is absent.
		SQLiteDatabase db = sqLite.getReadableDatabase();
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			values.put("state", state);
			db.update("friend", values, "uid = ?", new String[] { uid });
		}
	}

	/**
	 * 清空数据库
	 */
	public synchronized void clearData() {
		// Removes every row and keeps the table and its columns.
		SQLiteDatabase db = sqLite.getWritableDatabase();
		String delete_dbtable = "delete from friend";
		db.execSQL(delete_dbtable);
	}

	public synchronized void updateFriends(ArrayList<FriendEntity> friends) {
		SQLiteDatabase db = sqLite.getWritableDatabase();
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			for (FriendEntity friend : friends) {
				values.clear();

				values.put("uid", friend.uid);
				values.put("chatId", friend.chatID);
				values.put("icon", friend.icon);
				values.put("state", friend.state);
				values.put("nickname", friend.nickName);
				values.put("phone", friend.phoneNum);
				values.put("time", friend.time);
				values.put("sex", friend.sex);
				values.put("flows", friend.flows);
				values.put("job", friend.job);
				values.put("location", friend.location);
				values.put("state", friend.state);

				// -- 查询是否存在
				boolean ifExist = isExist(friend.uid);
				if (ifExist) {
					// -- 更新数据
					db.update("friend", values, "uid = ?",
							new String[] { friend.uid });
				} else {// -- 添加数据
					db.insert("friend", null, values);
				}

			}
		}
	}
}
