/*
 * Carries out SystemMessageDao against one RoomDatabase. Inserts bind a SystemMessage's fields, in
 * column order, into a statement Room reuses. Both read methods go through one cursor-mapping
 * helper. Each write runs inside a transaction that is marked successful only after the statement
 * returns, so a throwing write is rolled back. Statements and cursors are given back in finally
 * blocks, so a failure leaks neither.
 */
package com.dorsavik.lovers.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorsavik.lovers.bean.msg.SystemMessage;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of SystemMessageDao, written by hand in the form Room 2.4.2 generates
 * (annotation processing is off in this build).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SystemMessageDao_Impl implements SystemMessageDao {
  // Every method runs on this database, which the caller owns; it is never closed here.
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE statement and reuses it for every insert.
  private final EntityInsertionAdapter<SystemMessage> __insertionAdapterOfSystemMessage;

  // DELETE statement compiled once and shared; acquire and release must be paired around each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSystemTable;

  public SystemMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSystemMessage = new EntityInsertionAdapter<SystemMessage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a msgId of 0 into NULL, so SQLite picks the id of a message not yet
        // stored. A nonzero msgId that matches a stored row replaces that row.
        return "INSERT OR REPLACE INTO `system_message` (`msgId`,`userId`,`timeline`,`content`,`images`,`btn1text`,`btn1link`,`btn2text`,`btn2link`,`msglink`,`unread`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemMessage value) {
        // Bind indexes 1 to 11 must follow the column order in createQuery; moving one column
        // shifts every value after it.
        stmt.bindLong(1, value.msgId);
        // Strings are checked for null first because bindString does not take null; NULL is bound
        // to the column instead.
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        stmt.bindLong(3, value.timeline);
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        if (value.images == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.images);
        }
        if (value.btn1text == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.btn1text);
        }
        if (value.btn1link == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.btn1link);
        }
        if (value.btn2text == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.btn2text);
        }
        if (value.btn2link == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.btn2link);
        }
        if (value.msglink == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.msglink);
        }
        // unread is bound as a long, and the reader reads it back with getInt.
        stmt.bindLong(11, value.unread);
      }
    };
    this.__preparedStmtOfDeleteSystemTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM system_message";
        return _query;
      }
    };
  }

  @Override
  public long insertSysMessage(final SystemMessage msg) {
    // Throws if called inside a suspending Room transaction, where a blocking call on this thread
    // would not join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the row written; for a replaced row this is the msgId it kept.
      long _result = __insertionAdapterOfSystemMessage.insertAndReturnId(msg);
      // Without this mark, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertSystemMessage(final SystemMessage msg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSystemMessage.insertAndReturnId(msg);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSystemTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and given back last in finally, so it returns
    // to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSystemTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSystemTable.release(_stmt);
    }
  }

  @Override
  public List<SystemMessage> queryAll() {
    final String _sql = "SELECT * FROM system_message";
    // Both read methods run the same SQL through one helper, so they always return the same rows.
    return __querySystemMessages(_sql);
  }

  @Override
  public List<SystemMessage> getSystemMessageAll() {
    final String _sql = "SELECT * FROM system_message";
    return __querySystemMessages(_sql);
  }

  private List<SystemMessage> __querySystemMessages(final String _sql) {
    // The query has no bind arguments, hence the count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop. A missing column throws here,
      // before any row is read.
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "timeline");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfBtn1text = CursorUtil.getColumnIndexOrThrow(_cursor, "btn1text");
      final int _cursorIndexOfBtn1link = CursorUtil.getColumnIndexOrThrow(_cursor, "btn1link");
      final int _cursorIndexOfBtn2text = CursorUtil.getColumnIndexOrThrow(_cursor, "btn2text");
      final int _cursorIndexOfBtn2link = CursorUtil.getColumnIndexOrThrow(_cursor, "btn2link");
      final int _cursorIndexOfMsglink = CursorUtil.getColumnIndexOrThrow(_cursor, "msglink");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<SystemMessage> _result = new ArrayList<SystemMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SystemMessage _item;
        _item = new SystemMessage();
        // msgId, timeline and unread are read without a NULL check; a NULL in those columns comes
        // back as 0.
        _item.msgId = _cursor.getLong(_cursorIndexOfMsgId);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.timeline = _cursor.getLong(_cursorIndexOfTimeline);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfImages)) {
          _item.images = null;
        } else {
          _item.images = _cursor.getString(_cursorIndexOfImages);
        }
        if (_cursor.isNull(_cursorIndexOfBtn1text)) {
          _item.btn1text = null;
        } else {
          _item.btn1text = _cursor.getString(_cursorIndexOfBtn1text);
        }
        if (_cursor.isNull(_cursorIndexOfBtn1link)) {
          _item.btn1link = null;
        } else {
          _item.btn1link = _cursor.getString(_cursorIndexOfBtn1link);
        }
        if (_cursor.isNull(_cursorIndexOfBtn2text)) {
          _item.btn2text = null;
        } else {
          _item.btn2text = _cursor.getString(_cursorIndexOfBtn2text);
        }
        if (_cursor.isNull(_cursorIndexOfBtn2link)) {
          _item.btn2link = null;
        } else {
          _item.btn2link = _cursor.getString(_cursorIndexOfBtn2link);
        }
        if (_cursor.isNull(_cursorIndexOfMsglink)) {
          _item.msglink = null;
        } else {
          _item.msglink = _cursor.getString(_cursorIndexOfMsglink);
        }
        _item.unread = _cursor.getInt(_cursorIndexOfUnread);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping a row throws, so the cursor is closed and the pooled query is
      // returned.
      _cursor.close();
      _statement.release();
    }
  }

  // The entity needs no TypeConverters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
