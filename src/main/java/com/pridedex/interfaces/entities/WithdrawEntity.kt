package com.pridedex.interfaces.entities

/** The withdrawal state; no caller reads it. */
class WithdrawEntity
