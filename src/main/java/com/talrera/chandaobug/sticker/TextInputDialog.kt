/*
 * Puts text into an EditText with the cursor at the end, and the positive button passes the edited
 * text to onDone. Both are plain properties, not saved arguments, so a dialog restored after
 * recreation has no onDone.
 */
package com.talrera.chandaobug.sticker

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment

/** Asks for a sticker's text; onDone gets the new text. */
class TextInputDialog : DialogFragment() {

    var text: String = ""
    var onDone: ((String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // onDone is read once, when the dialog is built, so setting it later does not change the
        // button.
        val done = onDone
        val input = EditText(requireContext())
        input.setText(text)
        input.setSelection(input.text.length)
        return AlertDialog.Builder(requireContext())
            .setView(input)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> done?.invoke(input.text.toString()) }
            .create()
    }

    override fun onStart() {
        super.onStart()
        // Recreated without its sticker (the screen was rebuilt): nothing left to edit.
        if (onDone == null) dismissAllowingStateLoss()
    }
}
