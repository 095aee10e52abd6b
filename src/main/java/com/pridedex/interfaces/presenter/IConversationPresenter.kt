/*
 * Every method returns Unit. Most take the partner's targetId, and like takes a whole
 * ClientEntity. Four take nothing at all: getAvatarFrame, valentineCheckEnable,
 * getFriendshipDeclaration and getSettings.
 */
package com.pridedex.interfaces.presenter

import com.pridedex.interfaces.entities.ClientEntity

/** The chat screen's presenter; answers IConversationActivity. */
interface IConversationPresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    fun getAvatarFrame()

    fun valentineCheckEnable()

    fun getFriendshipDeclaration()

    fun getSettings()

    fun getTargetClient(targetId: String)

    fun getExclusiveMemberStatus(targetId: String)

    fun getTips(targetId: String)

    fun getRelation(targetId: String)

    fun getShortVideo(targetId: String)

    fun getClose(targetId: String)

    fun getWechatStatus(targetId: String)

    fun remindWechat(targetId: String)

    /**
     * Besides targetId this passes bucket, which is the only extra argument among the WeChat
     * calls.
     */
    fun reportWechatView(targetId: String, bucket: String)

    fun joinBlacklist(targetId: String)

    fun removeBlacklist(targetId: String)

    fun like(client: ClientEntity)

    /**
     * The name comes before targetId, unlike every other targetId method here.
     */
    fun setRemarksName(name: String, targetId: String)
}
