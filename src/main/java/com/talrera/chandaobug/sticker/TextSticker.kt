/*
 * Every touch goes both to a GestureDetector, which selects on down and asks the model to edit on
 * double tap, and to a drag handler that moves the view by the raw finger movement. While setUsing
 * has it on, onDraw strokes a white frame inside the view's bounds over the text.
 */
package com.talrera.chandaobug.sticker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

/**
 * One text sticker: drag to move, tap to select, double-tap to edit. While in use it draws a frame
 * around itself.
 */
@SuppressLint("ViewConstructor")
class TextSticker(context: Context, private val model: StickerModel) : AppCompatTextView(context) {

    private var using = false
    private val framePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        // The frame line is 2 dp wide, which is 6 px at density 3.
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private var lastX = 0f
    private var lastY = 0f

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            model.select(this@TextSticker)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            model.edit(this@TextSticker)
            return true
        }
    })

    fun setUsing(using: Boolean) {
        this.using = using
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (using) {
            // Inset by half the stroke so the whole line falls inside the view: with a 6 px stroke
            // the rectangle runs from 3 to width − 3.
            val half = framePaint.strokeWidth / 2
            canvas.drawRect(half, half, width - half, height - half, framePaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees every event, moves included, so taps and double taps are found
        // alongside dragging.
        detector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used because the view's own x and y change while
                // dragging, which would shift view-relative ones.
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // The sticker moves by the finger's change since the last event: a rawX going from
                // 300 to 320 moves it 20 px right.
                x += event.rawX - lastX
                y += event.rawY - lastY
                lastX = event.rawX
                lastY = event.rawY
            }
        }
        // Every touch is consumed, so touches never reach the views beneath the sticker.
        return true
    }
}
