package com.destinytech.base_library.bean

import com.pridedex.interfaces.entities.base.BaseResponseEntity

/** The reply envelope of the suspend ApiService: the same envelope as WebApi's. */
typealias ApiResponse<T> = BaseResponseEntity<T>
