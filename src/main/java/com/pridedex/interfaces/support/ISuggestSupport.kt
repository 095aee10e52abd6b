package com.pridedex.interfaces.support

/** Suggestions; only injected. */
interface ISuggestSupport
