/*
 * Holds matchmaker membership status; with no arguments it is disabled, priced zero and not a
 * member.
 */
package com.pridedex.interfaces.entities

data class MatchmakerMemberStatusEntity(
  val enabled: Boolean = false,
  val priceFen: Long = 0L,
  val isMember: Boolean = false
)
