package com.pridedex.interfaces.support

/** Alipay; only handed to PayDispatcher. */
interface IAlipaySupport
