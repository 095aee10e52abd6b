package com.pridedex.interfaces.entities

/** The reply to posting a moment; no caller reads it. */
class FriendCircleEntity
