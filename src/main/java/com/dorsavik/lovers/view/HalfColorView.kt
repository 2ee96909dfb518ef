/*
 * Fills a ConstraintLayout with two background views at construction: the left one is half the
 * parent's width, and the right one spans from its end to the parent's right, both at full height.
 * The attributes supply drawable resource ids for the two halves.
 */
package com.dorsavik.lovers.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorsavik.lovers.R

/**
 * @Description : 自定义左右两半的背景图
 */
class HalfColorView : ConstraintLayout {

    val leftId = R.id.half_l_id
    val rightId = R.id.half_r_id

    var leftViewColor = R.drawable.shape_main_color_bg_left
    var rightViewColor = R.drawable.shape_main_color_bg_right

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.HalfColorView)

        leftViewColor = typeArray.getResourceId(
            R.styleable.HalfColorView_left_bgColor,
            R.drawable.shape_main_color_bg_left
        )
        rightViewColor = typeArray.getResourceId(
            R.styleable.HalfColorView_right_bgColor,
            R.drawable.shape_main_color_bg_right
        )

        typeArray.recycle()
        addColorViews()
    }

    private fun addColorViews() {
        val viewLeft = View(context).apply {
            this.id = leftId
            setBackgroundResource(leftViewColor)
        }

        // Width and height 0 mean match-constraint, and 0 in the constraints is the parent id, so
        // the view spans top to bottom and the percent setting gives it 0.5 of the width.
        val layoutParams = LayoutParams(0, 0).apply {
            leftToLeft = 0
            topToTop = 0
            bottomToBottom = 0
            matchConstraintDefaultWidth = LayoutParams.MATCH_CONSTRAINT_PERCENT
            matchConstraintPercentWidth = 0.5f
        }

        val viewRight = View(context).apply {
            this.id = rightId
            setBackgroundResource(rightViewColor)
        }

        val rightParams = LayoutParams(0, 0).apply {
            this.leftToRight = viewLeft.id
            this.rightToRight = 0
            // Top and bottom follow the left view, so both halves share its height.
            topToTop = viewLeft.id
            bottomToBottom = viewLeft.id

        }

        // These are added in the constructor, so children declared in XML are added afterwards and
        // draw above the two halves.
        addView(viewLeft, layoutParams)
        addView(viewRight, rightParams)
    }
}
