package com.pridedex.lili.manager

/** The intimacy last seen with each chat partner (target id to intimacy), kept while the app runs. */
object CloseRelationshipsManager {
    private val intimacies = LinkedHashMap<String, Float>()

    @Synchronized
    fun add(targetId: String, intimacy: Float) {
        intimacies[targetId] = intimacy
    }
}
