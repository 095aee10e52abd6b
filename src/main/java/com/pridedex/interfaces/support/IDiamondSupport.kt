package com.pridedex.interfaces.support

/** Diamonds; only injected (into the main screen). */
interface IDiamondSupport
