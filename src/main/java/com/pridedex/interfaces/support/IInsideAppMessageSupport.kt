package com.pridedex.interfaces.support

/** In-app messages; only injected (into the main screen). */
interface IInsideAppMessageSupport
