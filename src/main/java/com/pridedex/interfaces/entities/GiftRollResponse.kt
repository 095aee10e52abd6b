package com.pridedex.interfaces.entities

/** A gift notice rolling on the home page; no caller reads it. */
class GiftRollResponse
