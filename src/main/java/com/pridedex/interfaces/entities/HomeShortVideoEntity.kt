package com.pridedex.interfaces.entities

/** A page of the short video square; no caller reads it yet. */
class HomeShortVideoEntity
