package com.pridedex.lili.presenter

import com.pridedex.interfaces.presenter.IVideoBusyPresenter

/** BusyVideoActivity's presenter; the busy screen asks it nothing. */
class VideoBusyPresenter : IVideoBusyPresenter
