package com.dorsavik.lovers.moudle.chat

data class MoreData(val icon: Int, val title: String, val url: String) {

    companion object {
        const val SMALL_VIDEO = "chat://smallVideo"
        const val SECRET_FLASH = "chat://secretFlash"
        const val TA_UNDERSTAND = "chat://taUnderstand"
        const val EVERY_DAY = "chat://every_day"
        const val CASUAL = "chat://casual"
        const val SEND_IMAGE = "chat://send_image"
        const val PHOTO_IMAGE = "chat://photo_image"
    }
}
