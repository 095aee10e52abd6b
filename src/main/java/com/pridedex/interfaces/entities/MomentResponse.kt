package com.pridedex.interfaces.entities

/** A page of moments; no caller reads it yet. */
class MomentResponse
