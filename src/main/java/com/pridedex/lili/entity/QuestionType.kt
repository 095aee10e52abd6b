package com.pridedex.lili.entity

/**
 * The help-centre question kinds; value is the "type" the advertisements call asks the server for
 * (the banner tips, the hot questions, and the four question lists).
 */
enum class QuestionType(val value: Int) {
    TYPE_TIP(1),
    TYPE_HOT(2),
    TYPE_NORMAL(3),
    TYPE_ACCOUNT(4),
    TYPE_COIN(5),
    TYPE_MORE(6),
}
