/*
 * Builds the SQLite open helper for the chat database. A RoomOpenHelper delegate creates, drops
 * and validates the two tables, and RoomOpenHelper calls it according to the stored version and
 * identity hash. The invalidation tracker watches both tables so that observed DAO queries refresh
 * on writes. DAOs are created on first request and reused, and clearAllTables empties both tables
 * off the main thread.
 */
package com.dorsavik.lovers.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of MyRoomDataBase (version 2: chat_message and system_message), written by
 * hand in the form Room 2.4.2 generates, because this build runs no annotation processor. The
 * tables and indices follow the @Entity beans ChatMessage and SystemMessage; the identity hash is
 * this file's own (an MD5 of the two CREATE TABLE statements), so a schema change here needs a new
 * hash and a new database version.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyRoomDataBase_Impl extends MyRoomDataBase {
  // volatile lets the unlocked first check in getChatMessageDao see a fully built DAO published by
  // another thread.
  private volatile ChatMessageDao _chatMessageDao;

  private volatile SystemMessageDao _systemMessageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2. RoomOpenHelper compares it with the file's stored version and, on a mismatch,
    // runs the builder's migrations or, where allowed, dropAllTables then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column here must match onValidateSchema in name, type, NOT NULL and primary key,
        // or opening fails. For example, msgType has no NOT NULL, so its Column entry says notNull
        // false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msgId` INTEGER NOT NULL, `msgType` INTEGER, `timeline` INTEGER NOT NULL, `sender` INTEGER NOT NULL, `receiver` INTEGER NOT NULL, `content` TEXT, `mediaUrl` TEXT, `playId` INTEGER NOT NULL, `playType` INTEGER NOT NULL, `state` INTEGER, `isRead` INTEGER NOT NULL, `playResult` TEXT)");
        // Both indices must appear, with the same names, in the index set checked in
        // onValidateSchema.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_message_msgId` ON `chat_message` (`msgId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_message_timeline` ON `chat_message` (`timeline`)");
        // system_message has no index, matching the empty index set in its validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `system_message` (`msgId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `timeline` INTEGER NOT NULL, `content` TEXT, `images` TEXT, `btn1text` TEXT, `btn1link` TEXT, `btn2text` TEXT, `btn2link` TEXT, `msglink` TEXT, `unread` INTEGER NOT NULL)");
        // room_master_table and its identity row are written by RoomOpenHelper.updateIdentity.
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `chat_message`");
        _db.execSQL("DROP TABLE IF EXISTS `system_message`");
        // mCallbacks holds the builder's RoomDatabase callbacks and is null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a newly created file, after createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is set up on it, so the callbacks below may
        // already run tracked queries.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Neither table uses FTS, so no trigger of these tables is dropped.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs restoring after a migration, since no FTS triggers exist.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type affinity, NOT NULL, primary key position (1 for id, 0
        // for the rest) and default value. 13 is the column count.
        final HashMap<String, TableInfo.Column> _columnsChatMessage = new HashMap<String, TableInfo.Column>(13);
        _columnsChatMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("msgId", new TableInfo.Column("msgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("msgType", new TableInfo.Column("msgType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("timeline", new TableInfo.Column("timeline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("sender", new TableInfo.Column("sender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("receiver", new TableInfo.Column("receiver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("mediaUrl", new TableInfo.Column("mediaUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("playId", new TableInfo.Column("playId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("playType", new TableInfo.Column("playType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("state", new TableInfo.Column("state", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("playResult", new TableInfo.Column("playResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMessage = new HashSet<TableInfo.Index>(2);
        _indicesChatMessage.add(new TableInfo.Index("index_chat_message_msgId", false, Arrays.asList("msgId"), Arrays.asList("ASC")));
        _indicesChatMessage.add(new TableInfo.Index("index_chat_message_timeline", false, Arrays.asList("timeline"), Arrays.asList("ASC")));
        final TableInfo _infoChatMessage = new TableInfo("chat_message", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
        final TableInfo _existingChatMessage = TableInfo.read(_db, "chat_message");
        if (! _infoChatMessage.equals(_existingChatMessage)) {
          // A false result makes RoomOpenHelper throw IllegalStateException carrying this expected
          // and found text.
          return new RoomOpenHelper.ValidationResult(false, "chat_message(com.dorsavik.lovers.bean.msg.ChatMessage).\n"
                  + " Expected:\n" + _infoChatMessage + "\n"
                  + " Found:\n" + _existingChatMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsSystemMessage = new HashMap<String, TableInfo.Column>(11);
        // msgId is the primary key here, so its position is 1. The capacity 11 is the column
        // count.
        _columnsSystemMessage.put("msgId", new TableInfo.Column("msgId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("timeline", new TableInfo.Column("timeline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("btn1text", new TableInfo.Column("btn1text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("btn1link", new TableInfo.Column("btn1link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("btn2text", new TableInfo.Column("btn2text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("btn2link", new TableInfo.Column("btn2link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("msglink", new TableInfo.Column("msglink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSystemMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSystemMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSystemMessage = new TableInfo("system_message", _columnsSystemMessage, _foreignKeysSystemMessage, _indicesSystemMessage);
        final TableInfo _existingSystemMessage = TableInfo.read(_db, "system_message");
        if (! _infoSystemMessage.equals(_existingSystemMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "system_message(com.dorsavik.lovers.bean.msg.SystemMessage).\n"
                  + " Expected:\n" + _infoSystemMessage + "\n"
                  + " Found:\n" + _existingSystemMessage);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "00587b2a1931b15d2d2233ac7e3f3828", "94c4434a30f301477b9cea4eb8d6a544");
    // The name comes from the builder, for example userDatabase_42.db from AppConfig.initDataBase.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory only builds the helper. The file is opened, and the delegate called, when a
    // readable or writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so only the two named tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chat_message","system_message");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chat_message`");
      _db.execSQL("DELETE FROM `system_message`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a failed delete. The FULL checkpoint moves WAL pages into the
      // main file, then VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converter classes that must be supplied through the builder's
    // addTypeConverter. An empty list asks for none.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ChatMessageDao_Impl uses the static ChatMessageConverters, none of them provided at run time.
    _typeConvertersMap.put(ChatMessageDao.class, Collections.<Class<?>>emptyList());
    // Whatever SystemMessageDao_Impl declares must be supplied before that DAO can be created.
    _typeConvertersMap.put(SystemMessageDao.class, SystemMessageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto migrations, so version changes rely only on the builder's migrations, such
    // as migrationCharMessage1_2 added in AppConfig.initDataBase.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Empty, to agree with the empty spec set above.
    return Arrays.asList();
  }

  @Override
  public ChatMessageDao getChatMessageDao() {
    // Fast path without locking once the DAO exists.
    if (_chatMessageDao != null) {
      return _chatMessageDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads racing here build only one DAO. The
        // lock is this database, shared with getSystemMessageDao.
        if(_chatMessageDao == null) {
          _chatMessageDao = new ChatMessageDao_Impl(this);
        }
        return _chatMessageDao;
      }
    }
  }

  @Override
  public SystemMessageDao getSystemMessageDao() {
    if (_systemMessageDao != null) {
      return _systemMessageDao;
    } else {
      synchronized(this) {
        // Same double-checked creation as getChatMessageDao.
        if(_systemMessageDao == null) {
          _systemMessageDao = new SystemMessageDao_Impl(this);
        }
        return _systemMessageDao;
      }
    }
  }
}
