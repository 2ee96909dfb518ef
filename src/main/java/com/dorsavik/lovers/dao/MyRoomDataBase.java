/*
 * Declares the Room database at schema version 2 with the chat_message and system_message tables,
 * registers ChatMessageConverters for the converted fields, gives one DAO per table, and holds the
 * migration from version 1 to 2.
 */
package com.dorsavik.lovers.dao;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dorsavik.lovers.bean.msg.ChatMessage;
import com.dorsavik.lovers.bean.msg.ChatMessageConverters;
import com.dorsavik.lovers.bean.msg.SystemMessage;

/**
 * The version here must equal the end version of every migration Room is given.
 */
@TypeConverters({ChatMessageConverters.class})
@Database(entities = {ChatMessage.class, SystemMessage.class}, version = 2, exportSchema = false)
public abstract class MyRoomDataBase extends RoomDatabase {
    //升级数据库操作
    public static final Migration migrationCharMessage1_2 = new Migration(1,2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Adds an index and the system_message table of version 2; existing rows stay
            // untouched. The index backs the ORDER BY timeline in the paged query.
            database.execSQL("CREATE INDEX index_timeline ON chat_message(timeline)");
            // This table definition must match the SystemMessage entity exactly, or Room's schema
            // check fails after the upgrade.
            database.execSQL("CREATE TABLE IF NOT EXISTS `system_message` (`msgId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `timeline` INTEGER NOT NULL, `content` TEXT, `images` TEXT, `btn1text` TEXT, `btn1link` TEXT, `btn2text` TEXT, `btn2link` TEXT, `msglink` TEXT, `unread` INTEGER NOT NULL)");
        }
    };

    // Room provides the body; for chat messages that is ChatMessageDao_Impl.
    public abstract ChatMessageDao getChatMessageDao();
    public abstract SystemMessageDao getSystemMessageDao();
}
