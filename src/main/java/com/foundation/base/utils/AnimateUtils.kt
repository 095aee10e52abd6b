package com.foundation.base.utils

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

object AnimateUtils {
    /**
     * A shake that repeats until cancelled: each round the view rocks by ±[degrees] and swells by
     * [scalePercent] percent over [durationMs], then rests for as long again. The caller starts it.
     */
    @JvmStatic
    fun circulateShakeAnimate(view: View, durationMs: Long, degrees: Float, scalePercent: Float): Animator {
        val scale = 1f + scalePercent / 100f
        // The shake takes the first half of each round; the second half holds still.
        val rotation = PropertyValuesHolder.ofKeyframe(
            View.ROTATION,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.1f, -degrees),
            Keyframe.ofFloat(0.2f, degrees),
            Keyframe.ofFloat(0.3f, -degrees),
            Keyframe.ofFloat(0.4f, degrees),
            Keyframe.ofFloat(0.5f, 0f),
            Keyframe.ofFloat(1f, 0f),
        )
        val scaleX = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.25f, scale),
            Keyframe.ofFloat(0.5f, 1f),
            Keyframe.ofFloat(1f, 1f),
        )
        val scaleY = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.25f, scale),
            Keyframe.ofFloat(0.5f, 1f),
            Keyframe.ofFloat(1f, 1f),
        )
        return ObjectAnimator.ofPropertyValuesHolder(view, rotation, scaleX, scaleY).apply {
            duration = durationMs * 2
            repeatCount = ValueAnimator.INFINITE
        }
    }
}
