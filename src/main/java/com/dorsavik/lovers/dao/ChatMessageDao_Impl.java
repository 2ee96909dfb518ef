/*
 * Stores, reads and removes ChatMessage rows in the chat_message table through a RoomDatabase.
 * Each write method runs one prepared statement inside its own transaction. Each read binds its
 * arguments into a pooled RoomSQLiteQuery, copies every cursor row into a ChatMessage column by
 * column, and closes the cursor and releases the query in finally. The constructor builds the
 * insert, delete and update adapters and a delete-all statement once, and every later call reuses
 * them. msgType and state are stored as ints through ChatMessageConverters, so the write and read
 * conversions must stay inverse to each other.
 */
package com.dorsavik.lovers.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorsavik.lovers.bean.msg.ChatMessage;
import com.dorsavik.lovers.bean.msg.ChatMessageConverters;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ChatMessageDao_Impl implements ChatMessageDao {
  /**
   * Database that every adapter, statement and query here runs on; each transaction begins and
   * ends on it.
   */
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<ChatMessage> __insertionAdapterOfChatMessage;
  private final EntityDeletionOrUpdateAdapter<ChatMessage> __deletionAdapterOfChatMessage;
  private final EntityDeletionOrUpdateAdapter<ChatMessage> __updateAdapterOfChatMessage;
  /**
   * Reused across calls, so each acquire must be paired with a release, as deleteChatTable does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteChatTable;

  public ChatMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatMessage = new EntityInsertionAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a key conflict replaces the old row instead of failing. nullif(?, 0)
        // turns an id of 0 into NULL, so SQLite assigns a fresh rowid: a new message with id 0
        // gets the next id, while one with id 7 overwrites row 7.
        return "INSERT OR REPLACE INTO `chat_message` (`id`,`msgId`,`sender`,`receiver`,`msgType`,`content`,`mediaUrl`,`playId`,`playType`,`playResult`,`state`,`timeline`,`isRead`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        // Bind positions 1 to 13 follow the column list of the INSERT one for one, so adding or
        // reordering a column means changing both.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.msgId);
        stmt.bindLong(3, value.sender);
        stmt.bindLong(4, value.receiver);
        // The enum-like msgType is written as its int code; every query turns it back with
        // intToMsgType.
        stmt.bindLong(5, ChatMessageConverters.msgTypeToInt(value.msgType));
        // Null strings go through bindNull rather than bindString, so the column stores SQL NULL
        // and reads back as null. The same applies to mediaUrl and playResult.
        if (value.content == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.content);
        }
        if (value.mediaUrl == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mediaUrl);
        }
        stmt.bindLong(8, value.playId);
        stmt.bindLong(9, value.playType);
        if (value.playResult == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.playResult);
        }
        // state is stored as an int and read back through intToStatus.
        stmt.bindLong(11, ChatMessageConverters.stateToInt(value.state));
        stmt.bindLong(12, value.timeline);
        stmt.bindLong(13, value.isRead);
      }
    };
    this.__deletionAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key picks the row, so every other field of the passed message is
        // ignored.
        return "DELETE FROM `chat_message` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT undoes this statement if it breaks a constraint. The row is found by the id
        // bound last, which is the same value bound to the id column, so the key itself never
        // changes.
        return "UPDATE OR ABORT `chat_message` SET `id` = ?,`msgId` = ?,`sender` = ?,`receiver` = ?,`msgType` = ?,`content` = ?,`mediaUrl` = ?,`playId` = ?,`playType` = ?,`playResult` = ?,`state` = ?,`timeline` = ?,`isRead` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.msgId);
        stmt.bindLong(3, value.sender);
        stmt.bindLong(4, value.receiver);
        stmt.bindLong(5, ChatMessageConverters.msgTypeToInt(value.msgType));
        if (value.content == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.content);
        }
        if (value.mediaUrl == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mediaUrl);
        }
        stmt.bindLong(8, value.playId);
        stmt.bindLong(9, value.playType);
        if (value.playResult == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.playResult);
        }
        stmt.bindLong(11, ChatMessageConverters.stateToInt(value.state));
        stmt.bindLong(12, value.timeline);
        stmt.bindLong(13, value.isRead);
        // A message whose id has no row matches nothing and updates 0 rows.
        stmt.bindLong(14, value.id);
      }
    };
    this.__preparedStmtOfDeleteChatTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row but keeps the table and its indexes.
        final String _query = "DELETE FROM chat_message";
        return _query;
      }
    };
  }

  @Override
  public long insertCharMessage(final ChatMessage msg) {
    // Each method first checks it is not inside a suspending transaction, so it fails at once
    // instead of blocking that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted row, or of the replacing row when OR REPLACE removed an
      // old one.
      long _result = __insertionAdapterOfChatMessage.insertAndReturnId(msg);
      // Marking success before endTransaction lets the write commit. If the adapter throws, this
      // is skipped and endTransaction in finally rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteCharMessage(final ChatMessage msg) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted: 0 when no row has this id, otherwise 1 because
      // the match is on id alone.
      _total +=__deletionAdapterOfChatMessage.handle(msg);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateCharMessage(final ChatMessage msg) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Counts the rows changed: 0 when the id is absent, so callers can tell a missed update from
      // a real one.
      _total +=__updateAdapterOfChatMessage.handle(msg);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChatTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens and released in finally after it ends, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatTable.acquire();
    __db.beginTransaction();
    try {
      // The count of removed rows is discarded; the method returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChatTable.release(_stmt);
    }
  }

  @Override
  public List<ChatMessage> queryAll() {
    final String _sql = "select * from chat_message";
    // Takes a pooled query with 0 arguments; the release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, not per row. A result without one of these columns
      // throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrl");
      final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "playId");
      final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "playType");
      final int _cursorIndexOfPlayResult = CursorUtil.getColumnIndexOrThrow(_cursor, "playResult");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "timeline");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      // Sized to the row count. An empty table gives an empty list, never null.
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatMessage _item;
        _item = new ChatMessage();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.msgId = _cursor.getLong(_cursorIndexOfMsgId);
        _item.sender = _cursor.getLong(_cursorIndexOfSender);
        _item.receiver = _cursor.getLong(_cursorIndexOfReceiver);
        // Reverses the int conversion used when writing, so a value survives the round trip only
        // if both converters agree.
        _item.msgType = ChatMessageConverters.intToMsgType(_cursor.getInt(_cursorIndexOfMsgType));
        // getString gives null for a NULL column, which matches how the binders write null
        // strings.
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.mediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
        _item.playId = _cursor.getLong(_cursorIndexOfPlayId);
        _item.playType = _cursor.getLong(_cursorIndexOfPlayType);
        _item.playResult = _cursor.getString(_cursorIndexOfPlayResult);
        _item.state = ChatMessageConverters.intToStatus(_cursor.getInt(_cursorIndexOfState));
        _item.timeline = _cursor.getLong(_cursorIndexOfTimeline);
        _item.isRead = _cursor.getInt(_cursorIndexOfIsRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChatMessage findCharMessageByMsgId(final long msgId) {
    // msgId is matched as a plain column, not the key. With several matching rows only the first
    // cursor row is returned, and without ORDER BY which one that is is not fixed.
    final String _sql = "select * from chat_message where msgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, msgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrl");
      final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "playId");
      final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "playType");
      final int _cursorIndexOfPlayResult = CursorUtil.getColumnIndexOrThrow(_cursor, "playResult");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "timeline");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final ChatMessage _result;
      // moveToFirst fails on an empty result, so a msgId with no row yields null instead of an
      // exception.
      if(_cursor.moveToFirst()) {
        _result = new ChatMessage();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.msgId = _cursor.getLong(_cursorIndexOfMsgId);
        _result.sender = _cursor.getLong(_cursorIndexOfSender);
        _result.receiver = _cursor.getLong(_cursorIndexOfReceiver);
        _result.msgType = ChatMessageConverters.intToMsgType(_cursor.getInt(_cursorIndexOfMsgType));
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.mediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
        _result.playId = _cursor.getLong(_cursorIndexOfPlayId);
        _result.playType = _cursor.getLong(_cursorIndexOfPlayType);
        _result.playResult = _cursor.getString(_cursorIndexOfPlayResult);
        _result.state = ChatMessageConverters.intToStatus(_cursor.getInt(_cursorIndexOfState));
        _result.timeline = _cursor.getLong(_cursorIndexOfTimeline);
        _result.isRead = _cursor.getInt(_cursorIndexOfIsRead);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatMessage> queryLimitsize(final int offset, final int size) {
    // Newest first by timeline. With offset 20 and size 10 the query skips the 20 newest rows and
    // returns the next 10, that is the 21st to 30th.
    final String _sql = "select * from chat_message order by timeline desc LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // LIMIT comes first in the SQL, so size takes position 1 and offset position 2, the reverse of
    // the parameter order.
    _statement.bindLong(_argIndex, size);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrl");
      final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "playId");
      final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "playType");
      final int _cursorIndexOfPlayResult = CursorUtil.getColumnIndexOrThrow(_cursor, "playResult");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "timeline");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      // A page past the end of the table returns an empty list.
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatMessage _item;
        _item = new ChatMessage();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.msgId = _cursor.getLong(_cursorIndexOfMsgId);
        _item.sender = _cursor.getLong(_cursorIndexOfSender);
        _item.receiver = _cursor.getLong(_cursorIndexOfReceiver);
        _item.msgType = ChatMessageConverters.intToMsgType(_cursor.getInt(_cursorIndexOfMsgType));
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.mediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
        _item.playId = _cursor.getLong(_cursorIndexOfPlayId);
        _item.playType = _cursor.getLong(_cursorIndexOfPlayType);
        _item.playResult = _cursor.getString(_cursorIndexOfPlayResult);
        _item.state = ChatMessageConverters.intToStatus(_cursor.getInt(_cursorIndexOfState));
        _item.timeline = _cursor.getLong(_cursorIndexOfTimeline);
        _item.isRead = _cursor.getInt(_cursorIndexOfIsRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChatMessage findCharMessageById(final int Id) {
    // SQLite matches column names without regard to case, so Id here finds the id column. The int
    // argument is widened to long when bound.
    final String _sql = "select * from chat_message where Id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, Id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrl");
      final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "playId");
      final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "playType");
      final int _cursorIndexOfPlayResult = CursorUtil.getColumnIndexOrThrow(_cursor, "playResult");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "timeline");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final ChatMessage _result;
      // No row with that id leaves the cursor empty and the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new ChatMessage();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.msgId = _cursor.getLong(_cursorIndexOfMsgId);
        _result.sender = _cursor.getLong(_cursorIndexOfSender);
        _result.receiver = _cursor.getLong(_cursorIndexOfReceiver);
        _result.msgType = ChatMessageConverters.intToMsgType(_cursor.getInt(_cursorIndexOfMsgType));
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.mediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
        _result.playId = _cursor.getLong(_cursorIndexOfPlayId);
        _result.playType = _cursor.getLong(_cursorIndexOfPlayType);
        _result.playResult = _cursor.getString(_cursorIndexOfPlayResult);
        _result.state = ChatMessageConverters.intToStatus(_cursor.getInt(_cursorIndexOfState));
        _result.timeline = _cursor.getLong(_cursorIndexOfTimeline);
        _result.isRead = _cursor.getInt(_cursorIndexOfIsRead);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
