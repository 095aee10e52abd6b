/*
 * Pairs a list of conversation infos with a separate count.
 */
package com.pridedex.lili.entity

import com.pridedex.lili.im.PrivateConversationProcessor

data class DataProcessorEntity(
        val data:List<PrivateConversationProcessor.ConversationInfo>,
        val count: Int
)
