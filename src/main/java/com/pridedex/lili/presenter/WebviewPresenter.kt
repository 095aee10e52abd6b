package com.pridedex.lili.presenter

import com.foundation.base.mvp.BasePresenter
import com.pridedex.interfaces.presenter.IWebviewPresenter
import com.pridedex.interfaces.view.IWebviewActivity

/** The web page screen's presenter: it only holds the screen while it is shown. */
class WebviewPresenter : BasePresenter<IWebviewActivity>(), IWebviewPresenter
