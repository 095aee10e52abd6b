package com.pridedex.lili.target.http.request

/** Follows (isLike) or unfollows the user. */
class FollowUserRequest(val userId: String, val isLike: Boolean)
