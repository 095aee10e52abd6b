/*
 * Treats an ad item in a RecyclerView as exposed once at least half of it stays on screen for 500
 * ms, and passes the ids to a callback in batches. attach builds the tracker and starts a
 * main-looper loop that runs scan every 250 ms while the list is attached. scan measures each
 * child, times it in visibleSince, moves qualifying ids into pending and stamps them in reported.
 * maybeFlush and flush then drain pending into report. Detaching from the window flushes pending
 * and stops the loop, and reattaching restarts it.
 */
package com.pridedex.lili.utils

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 廣告曝光埋点
 *
 * - 可見占比 ≥50% 且連續可見 ≥500ms 才算曝光。
 * - 滿 1800000ms（30min）的可以再次上報。
 * - 積攢上報id, 當 ≥10 條或距上次上報 ≥2000ms 時上報一次。
 */
class ExposureTracker private constructor(
    private val recyclerView: RecyclerView,
    private val idAt: (position: Int) -> String?,
    private val report: (adIds: List<String>) -> Unit
) {
    /**
     * The main looper makes tick, scan and flush run on the UI thread, where view geometry can be
     * read.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var running = false
    /**
     * Starting at 0 means the first non-empty pending set is flushed on the first scan, because
     * now - 0 ≥ 2000.
     */
    private var lastFlush = 0L

    // adId -> 首次可見（≥50%）起始時間，用於計時；離開視口即移除（重進視口重頭計時）
    private val visibleSince = HashMap<String, Long>()
    // adId -> 上次上報時間，用於 1800000ms 後再上報
    private val reported = HashMap<String, Long>()
    // 待上報 id 暫存區 size >= 10 || now - lastFlush >= 2000
    private val pending = LinkedHashSet<String>()

    /**
     * One Rect is reused for every getGlobalVisibleRect call.
     */
    private val rect = Rect()

    private fun scan() {
        val now = System.currentTimeMillis()
        // 列表不可見或窗口無焦點時清空計時，只嘗試上報暫存的 id
        if (!recyclerView.isShown || !recyclerView.hasWindowFocus()) {
            // Timers restart from zero once the list is shown again, so an item needs 500 ms in
            // one stretch.
            visibleSince.clear()
            maybeFlush(now)
            return
        }

        val currentlyVisible = HashSet<String>()
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            val child = recyclerView.getChildAt(i) ?: continue
            val pos = recyclerView.getChildAdapterPosition(child)
            if (pos == RecyclerView.NO_POSITION) continue
            // An exception from idAt is treated as having no id, and that child is skipped.
            val id = try { idAt(pos) } catch (e: Exception) { null }
            if (id.isNullOrEmpty()) continue

            // REREPORT_MS 內已上報的跳過
            val lastReportAt = reported[id]
            // An id reported at t=0 is skipped until t=1,800,000.
            val alreadyReported = lastReportAt != null && now - lastReportAt < REREPORT_MS
            if (alreadyReported) continue

            // Example: a 100x200 child with 100x120 visible gives 12000/20000 = 0.6, which counts.
            // A zero-size child, or one for which getGlobalVisibleRect returns false, gets 0.
            val total = child.width.toFloat() * child.height.toFloat()
            val ratio = if (total > 0f && child.getGlobalVisibleRect(rect)) {
                (rect.width().toFloat() * rect.height().toFloat()) / total
            } else {
                0f
            }
            if (ratio >= MIN_VISIBLE_RATIO) {
                currentlyVisible.add(id)
                // A first sighting stores now. With 250 ms ticks, an item first seen at t=1000
                // qualifies on the tick at t=1500.
                val since = visibleSince[id] ?: now.also { visibleSince[id] = it }
                if (qualifies(ratio, since, now)) {
                    // The id is marked when queued, not when report succeeds.
                    reported[id] = now
                    pending.add(id)
                    visibleSince.remove(id)
                }
            }
        }
        // 移除已不在視口內的條目計時
        visibleSince.keys.retainAll(currentlyVisible)

        maybeFlush(now)
    }

    /** 達到滿 10 條或距上次上報滿 2000ms 即上報一次 */
    private fun maybeFlush(now: Long) {
        if (pending.isEmpty()) return
        // Example: with 3 ids pending and the last flush 1,200 ms ago, nothing is sent. The flush
        // happens on the first scan at 2,000 ms or more, or as soon as 10 ids are pending.
        if (pending.size >= FLUSH_SIZE || now - lastFlush >= FLUSH_MS) flush()
    }

    private fun flush() {
        if (pending.isEmpty()) return
        // The batch is a copy, so report may keep it after pending is cleared.
        val batch = pending.toList()
        pending.clear()
        // Uses a fresh clock reading, not the now of the scan that triggered it.
        lastFlush = System.currentTimeMillis()
        try { report(batch) } catch (e: Exception) {}
    }

    private val tick = object : Runnable {
        override fun run() {
            // Once running is false the loop ends without reposting.
            if (!running) return
            scan()
            handler.postDelayed(this, TICK_MS)
        }
    }

    private fun start() {
        running = true
        // 重新 attach 時恢復 tick，detach 時先上報再停止
        recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // start leaves running true, so this guard prevents a second loop if attach fires
                // while the loop is still running.
                if (!running) { running = true; handler.post(tick) }
            }
            override fun onViewDetachedFromWindow(v: View) {
                // detach 時先上報暫存的 id
                flush()
                running = false; handler.removeCallbacks(tick)
            }
        })
        handler.post(tick)
    }

    /** 清空計時與已上報記錄（不清空待上報區） */
    fun reset() {
        // pending is kept, so queued ids are still flushed. Clearing reported lets every id count
        // again after another 500 ms of visibility.
        visibleSince.clear()
        reported.clear()
    }

    companion object {
        const val MIN_VISIBLE_RATIO = 0.5f
        const val MIN_VISIBLE_MS = 500L
        // 已上報的 id 滿 1800000ms（30分鐘）後可再上報
        private const val REREPORT_MS = 1800000L
        /**
         * Timing has tick granularity: exposure fires on the first tick at least 500 ms after the
         * first sighting, so between 500 and 750 ms.
         */
        private const val TICK_MS = 250L
        private const val FLUSH_SIZE = 10
        private const val FLUSH_MS = 2000L

        // 純條件：可見占比 ≥50% 且可見 ≥500ms
        fun qualifies(visibleRatio: Float, visibleSinceMs: Long, nowMs: Long): Boolean =
            visibleRatio >= MIN_VISIBLE_RATIO &&
                visibleSinceMs > 0L &&
                nowMs - visibleSinceMs >= MIN_VISIBLE_MS

        /**
         * Polling starts at once. The first scan runs on the next main-looper pass after start
         * posts tick.
         */
        fun attach(
            recyclerView: RecyclerView,
            idAt: (position: Int) -> String?,
            report: (adIds: List<String>) -> Unit
        ): ExposureTracker = ExposureTracker(recyclerView, idAt, report).also { it.start() }
    }
}
