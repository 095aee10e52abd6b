package com.pridedex.interfaces.entities

/**
 * The same user record as [ClientEntity]: both come from GET /api/v1/user/{id}/info.
 */
typealias User = ClientEntity
