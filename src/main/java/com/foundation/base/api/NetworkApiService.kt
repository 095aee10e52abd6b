package com.foundation.base.api

import com.pridedex.lili.target.http.ApiService

/** The suspend ApiService on the shared client (kept apart from Network so it builds without it). */
fun Network.apiService(): ApiService = service(ApiService::class.java)
