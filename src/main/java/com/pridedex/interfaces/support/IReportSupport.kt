package com.pridedex.interfaces.support

/** Data reporting; only injected. */
interface IReportSupport
