package com.pridedex.interfaces.entities

/** The login reply; no caller reads it. */
class LoginEntity
