package com.pridedex.lili.support

/*
 * PopSupportImpl names its same-package helpers differently from the classes that hold their
 * bodies; each name here is that class.
 */

/** The award red packet after a successful reward request. */
typealias AwardPopupSubscriber = ShowAwardPopupObserver

/** The registration red packet. */
typealias RegisterAwardSubscriber = RegisterAwardObserver

/** The announcement and youth-mode notices. */
typealias SystemPopupSubscriber = SystemPopupObserver

/** The Ty skin's video card reward popup. */
typealias NewskinVideoCardRewardSubscriber = VideoCardRewardObserver

/** The big package dialog's action as a plain function. */
internal typealias BigPackageContentCallback2 = BigPackageDoAction

/** The big package dialog's popup callback (back press on an automatic show). */
typealias BigPackageContentCallback3 = BigPackagePopupListener
