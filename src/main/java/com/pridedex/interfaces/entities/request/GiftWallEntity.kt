package com.pridedex.interfaces.entities.request

/** An entry of the gift wall; no caller reads it yet. */
class GiftWallEntity
