/*
 * Holds a nullable device id, which defaults to null.
 */
package com.pridedex.interfaces.entities

data class DeviceEntity(
    val deviceId: String? = null,
)
