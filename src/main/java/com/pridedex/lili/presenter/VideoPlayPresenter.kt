package com.pridedex.lili.presenter

import com.pridedex.interfaces.presenter.IVideoPlayPresenter

/** The video screen's presenter: the screen plays its url itself and asks the server nothing. */
class VideoPlayPresenter : IVideoPlayPresenter
