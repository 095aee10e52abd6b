package com.pridedex.lili.entity

/** One complaint or suggestion the user sent; its fields come with the record list's adapter. */
class FeedbackRecordItemEntity
