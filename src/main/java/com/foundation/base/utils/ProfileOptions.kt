package com.foundation.base.utils

/** The choices of the profile pickers. The edit screen's default positions index into these. */
object ProfileOptions {
    /** 150cm to 200cm; index 17 is 167cm. */
    @JvmStatic
    fun heightOptions(): List<String> = (150..200).map { "${it}cm" }

    /** 30kg to 150kg; index 26 is 56kg. */
    @JvmStatic
    fun weightOptions(): List<String> = (30..150).map { "${it}kg" }

    @JvmStatic
    fun incomeOptions(): List<String> = listOf(
        "3000以下", "3000-5000", "5000-8000", "8000-12000", "12000-20000", "20000-50000", "50000以上",
    )

    @JvmStatic
    fun occupationOptions(): List<String> = listOf(
        "学生", "教师", "医生", "护士", "工程师", "程序员", "设计师", "销售", "公务员", "金融",
        "律师", "会计", "自由职业", "个体经营", "企业管理", "服务业", "其他",
    )

    @JvmStatic
    fun livingSituationOptions(): List<String> = listOf("独居", "与父母同住", "与朋友合租", "其他")
}
