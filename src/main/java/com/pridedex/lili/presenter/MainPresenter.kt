package com.pridedex.lili.presenter

import com.pridedex.interfaces.presenter.IMainPresenter

/** The main screen's presenter. The screen asks nothing of it: IMainPresenter has no members. */
class MainPresenter : IMainPresenter
