/*
 * Limits the conversation list data processing to private conversations while keeping the base
 * class's filtering unchanged, and holds a plain model of a conversation's type, title, target id
 * and timestamp.
 */
package com.pridedex.lili.im;

import io.rong.imkit.config.BaseDataProcessor;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class PrivateConversationProcessor extends BaseDataProcessor<Conversation> {

    @Override
    public Conversation.ConversationType[] supportedTypes() {
        return new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE};
    }

    @Override
    public List<Conversation> filtered(List<Conversation> list) {
        // Passes the list through the inherited filter unchanged, so the type restriction above is
        // the one change from the base behavior.
        return super.filtered(list);
    }

    // 会话模型
    public static class ConversationInfo {
        public Conversation.ConversationType conversationType;
        public String title;
        public String targetId;
        public long timestamp;

        public Conversation.ConversationType getConversationType() {
            return conversationType;
        }

        public String getTitle() {
            return title;
        }

        public String getTargetId() {
            return targetId;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
