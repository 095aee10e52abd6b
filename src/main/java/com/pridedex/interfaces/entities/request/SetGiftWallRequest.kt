package com.pridedex.interfaces.entities.request

/** The gift wall setting to save; no caller builds it yet. */
class SetGiftWallRequest
