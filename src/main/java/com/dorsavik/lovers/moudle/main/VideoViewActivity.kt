/*
 * Declares an activity on the video-view binding that start() opens with no extras; initData calls
 * initViews, whose body is empty.
 */
package com.dorsavik.lovers.moudle.main

import android.content.Context
import android.content.Intent
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.databinding.ActivityVideoViewBinding

class VideoViewActivity : BaseKtActivity<ActivityVideoViewBinding>() {


    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, VideoViewActivity::class.java))
        }
    }

    override fun initData() {


        initViews()

    }

    private fun initViews() {

    }


}
