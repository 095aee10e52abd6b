package com.pridedex.interfaces.support

import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.FemaleCostEntity

/**
 * Checks before contacting someone. type is the cost type: "text", "voiceCall", or
 * TheConstants.CHAT_ROLE.outboundVideoType().
 */
interface ICheckSupport {
    /** True when the user's identity is certified; otherwise it prompts and returns false. */
    fun checkRealCertify(): Boolean

    /** True when the cached cost of type for targetId is affordable; otherwise it prompts. */
    fun checkConsumption(targetId: String?, type: String): Boolean

    /**
     * Loads the chat cost for targetId and prompts when it is not affordable; an affordable voice
     * call is then asked for on the bus (key_conversation_voice_call).
     */
    fun getChatConsumption(targetId: String?, type: String)

    /** Loads and caches the cost of type for targetId. */
    fun getConsumption(targetId: String?, type: String)

    fun getConsumptionCallback(
        targetId: String?,
        type: String,
        callback: IBaseCallback<FemaleCostEntity>
    )

    /** Replaces the cached cost of type for targetId. */
    fun updateCost(targetId: String?, type: String, cost: FemaleCostEntity)
}
