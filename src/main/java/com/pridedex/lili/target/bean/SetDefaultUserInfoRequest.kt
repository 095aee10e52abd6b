package com.pridedex.lili.target.bean

/** The body of ApiService.setDefaultUserInfo; its fields come with its caller. */
class SetDefaultUserInfoRequest
