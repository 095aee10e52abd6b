package com.pridedex.lili.presenter

import com.pridedex.interfaces.presenter.ICertifyPresenter

/** The certification screen's presenter. The screen asks nothing of it: ICertifyPresenter has no members. */
class CertifyPresenter : ICertifyPresenter
