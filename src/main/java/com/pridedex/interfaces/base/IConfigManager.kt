package com.pridedex.interfaces.base

/** The configuration service; only injected (into the certification and voice screens). */
interface IConfigManager
