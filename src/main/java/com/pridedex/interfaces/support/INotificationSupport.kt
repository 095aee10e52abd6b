package com.pridedex.interfaces.support

/** Notifications; only injected (into the account and message settings screens). */
interface INotificationSupport
