package com.pridedex.lili.manager

import android.content.Context
import com.umeng.analytics.MobclickAgent
import org.apache.log4j.Logger

/** Analytics events with attributes, through Umeng (MobclickAgent). */
object CustomUMengLogManger {
    private val logger: Logger = Logger.getLogger(CustomUMengLogManger::class.java)

    /**
     * Records eventId. The Umeng stand-in keeps event ids only, so the attributes are written to
     * the log.
     */
    fun onEvent(context: Context, eventId: String, attributes: Map<String, String>) {
        MobclickAgent.onEvent(context, eventId)
        logger.info("event $eventId $attributes")
    }
}
