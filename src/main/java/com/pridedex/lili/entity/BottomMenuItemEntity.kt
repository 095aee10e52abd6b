/*
 * Describes one bottom-navigation tab, with its label, icon, item type and unread or red-dot
 * state, and builds the home screen's default tab list. The factory reads strings and drawables
 * through BaseApplication's app context, so the application must be set up before the factory is
 * called. Tabs are added in a fixed order: home, plaza, an optional short-video tab, message and
 * my. The short-video tab is left out when TheConstants.hideShortVideoTab() returns true, which
 * gives four tabs instead of five.
 */
package com.pridedex.lili.entity

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.foundation.base.mvp.BaseApplication
import com.pridedex.interfaces.TheConstants
import com.wcn.yinian.R

class BottomMenuItemEntity {
    constructor(text: String, drawable: Drawable?, itemType: Int) {
        this.text = text
        this.drawable = drawable
        this.itemType = itemType
    }

    /**
     * The URL form stores normalUrl and selectedUrl. It leaves drawable null and url empty,
     * because property initializers run before this body.
     */
    constructor(text: String, normalUrl: String?, selectedUrl: String?, itemType: Int) {
        this.text = text
        this.normalUrl = normalUrl
        this.selectedUrl = selectedUrl
        this.itemType = itemType
    }

    var text: String = ""
    var url: String = ""
    var drawable : Drawable? = null
    private var normalUrl : String? = null
    private var selectedUrl : String? = null

    var itemType : Int = 0

    var unReadNum : Int = 0//消息tab的未读消息数目

    var isMsgTab = false//是否是消息tab
    var showPoint = false//是否显示红点

    companion object {
        /**
         * Returns a new mutable list on each call. Every entry has itemType 0, and only the
         * message entry has isMsgTab set. Any drawable may be null if ContextCompat finds none.
         */
        fun getHomeBottomMenuList(): List<BottomMenuItemEntity> {
            val list: MutableList<BottomMenuItemEntity> =
                ArrayList<BottomMenuItemEntity>()
            var text = BaseApplication.getAppContext().getString(R.string.home_page)
            var drawable: Drawable? = ContextCompat.getDrawable(
                BaseApplication.getAppContext(),
                R.drawable.check_home_tab1
            )
            list.add(BottomMenuItemEntity(text, drawable, 0))
            text = BaseApplication.getAppContext().getString(R.string.plaza)
            drawable = ContextCompat.getDrawable(
                BaseApplication.getAppContext(),
                R.drawable.check_home_tab3
            )
            list.add(BottomMenuItemEntity(text, drawable, 0))
            // When this tab is shown, message moves from index 2 to 3 and my from 3 to 4, so any
            // code that looks tabs up by index must handle both layouts.
            if(!TheConstants.hideShortVideoTab()) {
                drawable = ContextCompat.getDrawable(
                    BaseApplication.getAppContext(),
                    R.drawable.check_home_tab_short_video
                )
                list.add(BottomMenuItemEntity("视频秀", drawable, 0))
            }
            text = BaseApplication.getAppContext().getString(R.string.message)
            drawable = ContextCompat.getDrawable(
                BaseApplication.getAppContext(),
                R.drawable.check_home_tab4
            )
            list.add(BottomMenuItemEntity(text, drawable, 0).apply {
                isMsgTab = true
            })
            text = BaseApplication.getAppContext().getString(R.string.my)
            drawable = ContextCompat.getDrawable(
                BaseApplication.getAppContext(),
                R.drawable.check_home_tab5
            )
            list.add(BottomMenuItemEntity(text, drawable, 0))
            return list
        }
    }
}
