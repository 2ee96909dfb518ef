/*
 * Serializable album record matching the JSON in its comment; only albumName can change after
 * creation.
 */
package com.dorsavik.lovers.bean

import java.io.Serializable

data class AlbumEntity(
    /**
    {
    "albumId":"",
    "albumName":"",
    "cover":"",
    "picNum":1,
    "createTime":1234
    }
    */
    val albumId:String,var albumName: String,val cover:String,val picNum:Int,val createTime:Long,
): Serializable
