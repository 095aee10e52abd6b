package com.pridedex.lili.guide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * The onboarding guide's full-screen mask: dims the screen except a rounded hole over the target.
 * A tap inside the hole calls the hole listener; a tap elsewhere is swallowed. The back key calls
 * the back listener. Cards and arrows are added as children and draw above the dim.
 */
class GuideMaskView(context: Context) : FrameLayout(context) {
    private val dimPaint = Paint().apply { color = DIM_COLOR }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private var hole: RectF? = null
    private var onHoleClick: (() -> Unit)? = null
    private var onBack: (() -> Unit)? = null
    private var downInHole = false

    init {
        setWillNotDraw(false)
        // The hole is cut out of the dim layer, which needs its own layer to clear into.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
    }

    /** The hole, in this view's coordinates. */
    fun setHole(rect: RectF) {
        hole = RectF(rect)
        invalidate()
    }

    fun setOnHoleClick(listener: () -> Unit) {
        onHoleClick = listener
    }

    fun setOnBack(listener: () -> Unit) {
        onBack = listener
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
        hole?.let {
            val radius = it.height() / 2
            canvas.drawRoundRect(it, radius, radius, clearPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val inHole = hole?.contains(event.x, event.y) == true
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downInHole = inHole
            MotionEvent.ACTION_UP -> {
                if (downInHole && inHole) onHoleClick?.invoke()
                downInHole = false
            }
            MotionEvent.ACTION_CANCEL -> downInHole = false
        }
        // Every touch stops here, so nothing under the mask reacts except through the hole.
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) onBack?.invoke()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    companion object {
        private val DIM_COLOR = Color.argb(0xB0, 0, 0, 0)
    }
}
