package com.pridedex.lili.view.activity.mine

/** The profile editor's picker listeners, under the names the editor calls. */
internal fun createYearPickerListener(activity: EditUserInformationActivity) = YearPickerListener(activity)

internal fun createCityPickerListener(activity: EditUserInformationActivity) = CityPickerListener(activity)

internal fun createAgePickerListener(activity: EditUserInformationActivity) = AgePickerListener(activity)
