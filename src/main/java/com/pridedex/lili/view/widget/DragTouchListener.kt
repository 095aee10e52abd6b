package com.pridedex.lili.view.widget

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Drags target vertically with the finger; a touch that does not move is left to the view's click. */
class DragTouchListener(private val target: View) : View.OnTouchListener {
    private var lastY = 0f
    private var moved = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.rawY
                moved = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - lastY
                if (moved || Math.abs(dy) > v.resources.displayMetrics.density * 4) {
                    moved = true
                    target.translationY += dy
                    lastY = event.rawY
                }
            }
        }
        return moved
    }
}
