package com.pridedex.interfaces.presenter

/** The presenter of AlbumActivity; only injected there. */
interface IAlbumPresenter
