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
 * Version 2 covers both entities. The converters here are the ones the chat DAO uses for msgType
 * and state.
 */
@TypeConverters({ChatMessageConverters.class})
@Database(entities = {ChatMessage.class, SystemMessage.class}, version = 2, exportSchema = false)
public abstract class MyRoomDataBase extends RoomDatabase {
    //升级数据库操作
    public static final Migration migrationCharMessage1_2 = new Migration(1,2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Only adds an index and leaves existing rows untouched. The index backs the ORDER BY
            // timeline in the paged query.
            database.execSQL("CREATE INDEX index_timeline ON chat_message(timeline)");
        }
    };

    public abstract ChatMessageDao getChatMessageDao();
    public abstract SystemMessageDao getSystemMessageDao();
}
