/*
 * Holds a file's local path, network address and size in bytes.
 */
package com.dorsavik.lovers.moudle.timeCapsule

data class FileImage(
    val filePath: String,//本地地址
    val urlFile: String,//网络地址
    val fileSize: Long //文件大小
) {
}
