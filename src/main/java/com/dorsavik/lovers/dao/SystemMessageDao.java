/*
 * Declares the Room reads, replacing inserts and whole-table clear for system_message.
 * SystemMessageDao_Impl carries them out against one RoomDatabase, and each write runs in its own
 * transaction.
 */
package com.dorsavik.lovers.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dorsavik.lovers.bean.msg.SystemMessage;

import java.util.List;

/**
 * DAO for the system_message table. Two names exist for reading all rows and for inserting,
 * because callers of both versions remain; each pair does the same thing.
 */
@Dao
public interface SystemMessageDao {

    /**
     * Every row, in table order (oldest insert first).
     */
    @Query("SELECT * FROM system_message")
    List<SystemMessage> queryAll();

    @Query("SELECT * FROM system_message")
    List<SystemMessage> getSystemMessageAll();

    /**
     * A message with the same msgId replaces the stored one. Returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertSysMessage(SystemMessage msg);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertSystemMessage(SystemMessage msg);

    /**
     * Removes every row but keeps the table, so later inserts still work.
     */
    @Query("DELETE FROM system_message")
    void deleteSystemTable();
}
