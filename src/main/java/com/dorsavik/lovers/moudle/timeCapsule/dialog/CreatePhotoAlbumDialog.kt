/*
 * Shows a dialog where the user types an album name, either to create a new album or to rename
 * one. The type given to newInstance picks the title. A TextWatcher copies every edit into
 * photoName. The confirm button rejects an empty name with a toast. Otherwise, it hands the name
 * with ChooseCode.OK to onclickListener and dismisses.
 */
package com.dorsavik.lovers.moudle.timeCapsule.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.databinding.DialogCreatePhotoAlbumBinding

class CreatePhotoAlbumDialog : CompatDialogK<DialogCreatePhotoAlbumBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(_t: Type = Type.CREATE): CreatePhotoAlbumDialog {
            val bundle = Bundle()
            val fragment = CreatePhotoAlbumDialog()
            fragment.type = _t
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set only by newInstance, and CREATE is the default.
     */
    private var type = Type.CREATE
    /**
     * Holds the current text of ediName, which onTextChanged updates on every keystroke.
     */
    var photoName: String = ""


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = viewBinding.run {
        negative.setOnClickListener {
            dismissAllowingStateLoss()
        }
        if (type == Type.UPDATE) {
            tvTitleText.text = "编辑相册名称"
        } else {
            tvTitleText.text = "创建相册"
        }
        positive.setOnClickListener {
            // Only an empty string is rejected here, so a name made only of spaces passes.
            if (TextUtils.isEmpty(photoName)) {
                ToastUtil.show("请输入相册名称")
                return@setOnClickListener
            }
            // Nothing is delivered if no onclickListener is set, but the dialog still closes.
            onclickListener?.onClick(photoName, ChooseCode.OK)
            dismissAllowingStateLoss()
        }
        ediName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                photoName = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

    }
}
