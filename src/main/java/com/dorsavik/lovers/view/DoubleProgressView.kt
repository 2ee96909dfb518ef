/*
 * Draws a two-sided progress bar over a rounded background: progress A grows rightward from the
 * left edge of the left half, and progress B grows leftward from the right edge of the right half,
 * each with an icon riding on its tip. The constructor reads the styled attributes, decodes both
 * icons and then configures the paints, which take their colors and widths only at that moment.
 * onMeasure stores the spec sizes that drawBackground uses, while onDraw lays out the halves from
 * the view's own width and height. The two setters store a value and call invalidate to get a
 * redraw.
 */
package com.dorsavik.lovers.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.talrera.compose.util.LogUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App

/**
 * @Description : 双向的进度条
 */
class DoubleProgressView : View {

    // A 从左到右
    private var progressA = 0f

    // B 从右到左
    private var progressB = 0f

    // 圆角半径
    var radius = App.dip2px(10f).toFloat()

    // 默认的进度条高度
    var bgHeight = App.dip2px(16f).toFloat()

    // 描线的线条宽度
    var strokeWidth = App.dip2px(1f).toFloat()

    // 进度条的背景画笔
    private val bgPaint = Paint()

    // 描边的画笔
    private val borderPaint = Paint()

    // 进度条长度画笔
    private val strokePaint = Paint()
    private val progressPaintA = Paint()
    private val progressPaintB = Paint()

    private val rectA = RectF()
    private val rectB = RectF()

    /**
     * Serves as the stroke width of both progress lines and, halved, as the inset of each half's
     * rectangle, so it sets both the line thickness and the margin around it.
     */
    private val iconPadding = App.dip2px(15f).toFloat()

    private var progressColorA = 0
    private var progressColorB = 0
    var bgColor = 0

    var widthView = 0
    var heightView = 0

    /**
     * Decoded from drawableResA and drawableResB, which both fall back to the same drawable.
     */
    var mIconA: Bitmap
    var mIconB: Bitmap

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typeArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DoubleProgressView,
            defStyleAttr,
            0
        )

        // 圆角半径,默认 10dp
        radius = typeArray.getDimension(R.styleable.DoubleProgressView_radius, App.dip2px(10f).toFloat())
        bgHeight = typeArray.getDimension(R.styleable.DoubleProgressView_progressBgHeight, App.dip2px(16f).toFloat())
        strokeWidth = typeArray.getDimension(R.styleable.DoubleProgressView_strokeWidth, App.dip2px(1f).toFloat())


        val drawableA = typeArray.getResourceId(
            R.styleable.DoubleProgressView_drawableResA,
            R.drawable.jnr_aixin_icon
        )
        val drawableB = typeArray.getResourceId(
            R.styleable.DoubleProgressView_drawableResB,
            R.drawable.jnr_aixin_icon
        )
        progressColorA = typeArray.getColor(
            R.styleable.DoubleProgressView_progressAColor
            , ContextCompat.getColor(context, R.color.c_BCEFFF)
        )
        progressColorB = typeArray.getColor(
            R.styleable.DoubleProgressView_progressBColor
            , ContextCompat.getColor(context, R.color.c_FFBDE4)
        )
        bgColor = typeArray.getColor(
            R.styleable.DoubleProgressView_bgColor,
            ContextCompat.getColor(context, R.color.c_F5F4ED)
        )

        mIconA = BitmapFactory.decodeResource(resources, drawableA)
        mIconB = BitmapFactory.decodeResource(resources, drawableB)
        typeArray.recycle()

        // Must follow the attribute reads, because the paints copy progressColorA, progressColorB,
        // bgColor and strokeWidth here.
        initPaints()

    }

    private fun drawBackground(canvas: Canvas) {
        // The background is bgHeight tall and starts at bgHeight/2, so 16 px gives top 8 and
        // bottom 24. When the measured height is under bgHeight, it fills the whole height from 0
        // instead.
        var height = bgHeight
        var top = bgHeight / 2
        if (heightView < bgHeight) {
            height = heightView.toFloat()
            top = 0f
        }
        val bottom = top + height
        val rect = RectF(1f, top, widthView - 1f, bottom)

        canvas.drawRoundRect(rect, radius, radius, bgPaint)
    }

    private fun initPaints() {

        strokePaint.apply {
            style = Paint.Style.STROKE
            color = Color.BLACK
            strokeWidth = iconPadding
        }

        // 进度条
        progressPaintA.apply {
            style = Paint.Style.STROKE
            color = progressColorA
            strokeWidth = iconPadding
            strokeCap = Paint.Cap.ROUND
        }

        progressPaintB.apply {
            style = Paint.Style.STROKE
            color = progressColorB
            strokeWidth = iconPadding
            strokeCap = Paint.Cap.ROUND
        }

        bgPaint.apply {
            color = bgColor
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }

        borderPaint.apply {
            color = resources.getColor(R.color.c_000000)
            isAntiAlias = true
            strokeWidth = this@DoubleProgressView.strokeWidth
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }


    }

    override fun onDraw(canvas: Canvas?) {
        // Nothing is drawn when the canvas is null.
        canvas?.run {

            // 绘制背景
            drawBackground(this)

            // 左右各占一半的区域
            rectA.set(0f, 0f, this@DoubleProgressView.width / 2f, this@DoubleProgressView.height.toFloat())
            // For example, width 400, height 60 and a 30 px iconPadding give rectA (15, 15, 185,
            // 45) and rectB (215, 15, 385, 45), each 170 px wide.
            rectA.inset(iconPadding / 2, iconPadding / 2)

            rectB.set(
                this@DoubleProgressView.width / 2f,
                0f,
                this@DoubleProgressView.width.toFloat(),
                this@DoubleProgressView.height.toFloat()
            )
            rectB.inset(iconPadding / 2, iconPadding / 2)

            // 绘制长度
            val pathA = Path().also {
                // Progress maps linearly onto the half's inner width, so 50 of 100 on a 170 px
                // half gives an 85 px line. The line starts strokeWidth in from the edge and sits
                // strokeWidth/2 below the centre line.
                val progressFloatA = rectA.width() * progressA / mMaxProgress
                it.moveTo(
                    rectA.left + strokeWidth,
                    rectA.centerY() + strokeWidth / 2
                )
                it.lineTo(
                    rectA.left + strokeWidth + progressFloatA,
                    rectA.centerY() + strokeWidth / 2
                )

                canvas.drawPath(it, progressPaintA)
            }

            val pathB = Path().also {
                // Mirror of A: the line starts strokeWidth in from rectB's right edge and extends
                // leftward by the mapped length.
                val progressFloatB = rectB.width() * progressB / mMaxProgress
                it.moveTo(
                    rectB.right - strokeWidth,
                    rectB.centerY() + strokeWidth / 2
                )
                it.lineTo(
                    rectB.right - strokeWidth - progressFloatB,
                    rectB.centerY() + strokeWidth / 2
                )

                canvas.drawPath(it, progressPaintB)
            }

            // Recomputed for the icons, which are centred on rectA.left plus the length, without
            // the strokeWidth offset; mIconA.width / 2 is integer division.
            val progressFloatA = rectA.width() * progressA / mMaxProgress
            val progressFloatB = rectB.width() * progressB / mMaxProgress
            // 绘制Icon
            drawBitmap(
                mIconA,
                rectA.left - mIconA.width / 2 + progressFloatA,
                rectA.centerY() - mIconA.height / 2f,
                null
            )
            // Icon B is centred on rectB.right minus its length, so at full progress it reaches
            // rectB.left.
            drawBitmap(mIconB, rectB.right - mIconB.width / 2 - progressFloatB, rectB.centerY() - mIconB.height / 2f, null)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // These are the spec sizes, not the measured dimensions; with wrap_content they are the
        // parent's limits. Only drawBackground reads them.
        widthView = MeasureSpec.getSize(widthMeasureSpec)
        heightView = MeasureSpec.getSize(heightMeasureSpec)

        LogUtil.i("双向进度条：w:${widthView},h:${heightView}")
    }


    /**
     * Only the upper bound is clamped: 150 is stored as 100, while values below zero pass through
     * unchanged. invalidate schedules onDraw to repaint.
     */
    fun setProgressA(progress: Float) {
        progressA = if (progress > mMaxProgress) {
            mMaxProgress
        } else {
            progress
        }
        invalidate()
    }

    /**
     * Same clamping as setProgressA, applied to the right-to-left bar.
     */
    fun setProgressB(progress: Float) {
        progressB = if (progress > mMaxProgress) {
            mMaxProgress
        } else {
            progress
        }
        invalidate()
    }

    /**
     * Shared scale for both bars, so a progress of 100 fills a whole half.
     */
    companion object {

        // 进度条最大值
        val mMaxProgress = 100f

    }
}
