package com.pridedex.interfaces.support

/** Where a chat was started from; passed in the chat screen's "fromType" extra. */
enum class MessageResourceType {
    TYPE_FROM_CHAT,
    TYPE_FROM_GREET,
    TYPE_FROM_COMMENT,
}
