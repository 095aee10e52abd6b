package com.pridedex.lili.entity

/** A kind of complaint or suggestion the user can pick; its title is sent with the complaint. */
data class ComplaintTypeEntity(val title: String) {
    companion object {
        /** The kinds offered outside the Ty skin. */
        val questionTestList = mutableListOf(
            ComplaintTypeEntity("功能异常"),
            ComplaintTypeEntity("充值问题"),
            ComplaintTypeEntity("账号问题"),
            ComplaintTypeEntity("内容投诉"),
            ComplaintTypeEntity("产品建议"),
            ComplaintTypeEntity("其他"),
        )
    }
}
