package com.pridedex.interfaces.entities

/** The reply to a like or follow; callers only look at the envelope. */
class AttentionEntity
