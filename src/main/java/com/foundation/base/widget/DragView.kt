package com.foundation.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.hypot

/**
 * A view the user can drag anywhere inside its parent. Taps reach the child under the finger, or this
 * view where no child takes them; [isDrag] tells a click listener whether the touch that ended was a drag.
 */
class DragView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** True when the last touch moved the view past the touch slop. */
    var isDrag = false
        private set

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var startX = 0f
    private var startY = 0f

    /** A touch goes to the child under it until it turns into a drag, which is this view's. */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        follow(ev)
        return isDrag
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        follow(event)
        // The view moves with the finger, so the base class still sees the release as a click.
        super.onTouchEvent(event)
        return true
    }

    private fun follow(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isDrag = false
                downRawX = event.rawX
                downRawY = event.rawY
                startX = x
                startY = y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (!isDrag && hypot(dx, dy) > touchSlop) {
                    isDrag = true
                }
                if (isDrag) {
                    moveTo(startX + dx, startY + dy)
                }
            }
        }
    }

    private fun moveTo(newX: Float, newY: Float) {
        val container = parent as? View ?: return
        x = newX.coerceIn(0f, (container.width - width).coerceAtLeast(0).toFloat())
        y = newY.coerceIn(0f, (container.height - height).coerceAtLeast(0).toFloat())
    }
}
