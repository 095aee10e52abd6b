package com.pridedex.interfaces.presenter

/** The presenter of ReportActivity; only injected there. */
interface IReportPresenter
