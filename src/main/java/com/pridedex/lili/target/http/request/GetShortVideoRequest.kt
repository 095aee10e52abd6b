package com.pridedex.lili.target.http.request

/** A page of the short video square of one tab type ("1" recommended, "2" followed, "4" close friends). */
class GetShortVideoRequest(val type: String, val page: Int, val limit: Int)
