package com.pridedex.interfaces.entities

/** An intimacy level: reached at needIntimacy, named content. */
data class IntimacyLevelItemEntity(
    val needIntimacy: Int = 0,
    val content: String = "",
) {
    companion object {
        /** The chat levels, ascending by needIntimacy. */
        fun messageLevelData(): List<IntimacyLevelItemEntity> = listOf(
            IntimacyLevelItemEntity(1, "初识"),
            IntimacyLevelItemEntity(10, "心动"),
            IntimacyLevelItemEntity(50, "暧昧"),
            IntimacyLevelItemEntity(100, "热恋"),
            IntimacyLevelItemEntity(300, "挚爱"),
            IntimacyLevelItemEntity(520, "灵魂伴侣"),
        )

        /** The achievement grid shown before the relation is loaded. */
        fun mockData(): MutableList<IntimacyLevelItemEntity> = messageLevelData().toMutableList()
    }
}
