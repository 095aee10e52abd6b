package com.pridedex.interfaces.entities

/** The novice tasks; remainTimeStamp 0 means the task phase is over. */
data class TaskResponse(
    val remainTimeStamp: Long = 0L,
    val tasks: List<Task>? = null,
) {
    data class Task(
        val type: String = "",
        val description: String = "",
        val diamond_count: Int = 0,
        private val completed: Boolean = false,
    ) {
        fun isCompleted(): Boolean = completed
    }
}
