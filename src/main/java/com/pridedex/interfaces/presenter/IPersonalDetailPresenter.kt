package com.pridedex.interfaces.presenter

/**
 * The presenter of the personal detail screens (PersonalDetailActivity,
 * PersonalNewDetailActivity, UserNewDetailActivity); only injected there.
 */
interface IPersonalDetailPresenter
