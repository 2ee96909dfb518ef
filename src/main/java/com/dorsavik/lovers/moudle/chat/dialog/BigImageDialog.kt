/*
 * Shows one chat image full-size in a dialog and closes when the image is tapped. newInstance
 * stores the path, and onViewCreated loads it with App.LOADIMAGE_URL_FOR_CHAT put in front. If
 * image was never set, the dialog closes at once rather than reading an unset lateinit field.
 */
package com.dorsavik.lovers.moudle.chat.dialog

import android.os.Bundle
import android.view.View
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.databinding.DialogBigImageBinding
import com.dorsavik.lovers.util.ImageUtil

class BigImageDialog : CompatDialogK<DialogBigImageBinding>() {

    lateinit var image: String

    companion object {
        @JvmStatic
        fun newInstance(msg: String): BigImageDialog {
            val dialog = BigImageDialog()
            dialog.image = msg
            return dialog
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = viewBinding
        if (!::image.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        ImageUtil.loadImg(context, binding.ivImage, App.LOADIMAGE_URL_FOR_CHAT + image)
        binding.ivImage.setOnClickListener(::onCloseClick)
    }

}
