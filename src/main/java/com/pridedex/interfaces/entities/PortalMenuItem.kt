package com.pridedex.interfaces.entities

/** A portlet menu entry; no caller reads it. */
class PortalMenuItem
