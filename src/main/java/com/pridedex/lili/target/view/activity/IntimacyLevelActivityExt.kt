package com.pridedex.lili.target.view.activity

import com.pridedex.interfaces.entities.IntimacyLevelItemEntity
import com.pridedex.lili.target.adapter.IntimacyLevelAdapter

/** The intimacy level screen's list adapter. */
fun IntimacyLevelActivity.createIntimacyLevelAdapter() = IntimacyLevelAdapter()

/** The levels the intimacy level screen lists, ascending by needIntimacy (the chat's levels). */
fun IntimacyLevelActivity.createLevelData(): List<IntimacyLevelItemEntity> = IntimacyLevelItemEntity.messageLevelData()
