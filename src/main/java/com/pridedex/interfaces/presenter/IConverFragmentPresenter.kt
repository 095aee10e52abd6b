/*
 * Every method returns Unit, so no call hands a result back itself. Most calls name the partner by
 * targetId; audioContact and like take a whole ClientEntity, and sendGift also takes a count and
 * the ChatGiftEntity.
 */
package com.pridedex.interfaces.presenter

import android.content.Context
import com.pridedex.interfaces.entities.ChatGiftEntity
import com.pridedex.interfaces.entities.ClientEntity

/** The chat fragment's presenter; answers IConversationFragment. */
interface IConverFragmentPresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    fun getClient(targetId: String)

    fun getAlbum(targetId: String)

    fun getMessageCards()

    fun freeVideo(targetId: String)

    fun checkConsumption(targetId: String, type: String)

    fun audioContact(context: Context, client: ClientEntity)

    fun like(client: ClientEntity)

    /**
     * The new name comes before targetId, the reverse of the order in the other targetId methods.
     */
    fun setRemarksName(name: String, targetId: String)

    fun sendGift(targetId: String, count: Int, gift: ChatGiftEntity)
}
