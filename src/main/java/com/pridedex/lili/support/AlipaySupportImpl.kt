package com.pridedex.lili.support

import com.pridedex.interfaces.support.IAlipaySupport

/** Alipay. The Alipay SDK is not part of this build; PayDispatcher answers its payments as cancelled. */
class AlipaySupportImpl : IAlipaySupport
