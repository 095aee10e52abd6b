package com.pridedex.lili.target.http.request

/** The body of an ApiService call; its fields come with its caller. */
class EmailCodeRequest
