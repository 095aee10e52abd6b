package com.pridedex.interfaces.entities

/** One day of the daily sign-in. */
data class SignInItemEntity(
    val isLast: Boolean = false,
    val isSigned: Boolean = false,
    val isCanSignIn: Boolean = false,
    val reward: List<Reward>? = null,
) {
    data class Reward(
        /** "message_card", "video_card", or coins otherwise. */
        val type: String? = null,
        val amount: Int = 0,
    )

    companion object {
        /** Seven unsigned coin days, shown until the server's list arrives. */
        fun getDefaultList(): List<SignInItemEntity> =
            List(7) { SignInItemEntity(isLast = it == 6, reward = listOf(Reward(amount = if (it == 6) 10 else 1))) }
    }
}
