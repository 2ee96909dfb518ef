/*
 * Room queries over chat_message: lookup by local id or by server msgId, paged reads, and insert,
 * update and delete of single rows.
 */
package com.dorsavik.lovers.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dorsavik.lovers.bean.msg.ChatMessage;

import java.util.List;

@Dao
public interface ChatMessageDao {

    @Query("SELECT * from chat_message")
    List<ChatMessage> queryAll();

    /**
     * Sorts newest first by timeline. Offset 20 with size 20 returns the 21st through 40th newest
     * rows.
     */
    @Query("SELECT * from chat_message order by timeline desc LIMIT :size OFFSET :offset")
    List<ChatMessage> queryLimitsize(int offset, int size);

    @Query("SELECT * from chat_message where Id=:Id")
    ChatMessage findCharMessageById(int Id);

    @Query("SELECT * from chat_message where msgId=:msgId")
    ChatMessage findCharMessageByMsgId(long msgId);

    /**
     * REPLACE applies to primary key conflicts, so a message whose id already exists overwrites
     * that row. Returns the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertCharMessage(ChatMessage chatMessage);

    @Update
    int updateCharMessage(ChatMessage chatMessage);

    @Delete
    int deleteCharMessage(ChatMessage chatMessage);

    /**
     * Removes every row but leaves the table in place.
     */
    @Query("DELETE FROM chat_message")
    void deleteChatTable();

}
