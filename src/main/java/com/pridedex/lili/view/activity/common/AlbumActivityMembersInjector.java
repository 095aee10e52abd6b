/*
 * Fills the single presenter field of an AlbumActivity. The constructor keeps a Provider, and each
 * injectMembers call asks that Provider for a value and passes it to the static setter.
 */
package com.pridedex.lili.view.activity.common;

import com.pridedex.interfaces.presenter.IAlbumPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AlbumActivityMembersInjector implements MembersInjector<AlbumActivity> {
  private final Provider<IAlbumPresenter> albumPresenterProvider;

  public AlbumActivityMembersInjector(Provider<IAlbumPresenter> albumPresenterProvider) {
    this.albumPresenterProvider = albumPresenterProvider;
  }

  @Override
  public void injectMembers(AlbumActivity instance) {
    setAlbumPresenter(instance, albumPresenterProvider.get());
  }

  public static void setAlbumPresenter(AlbumActivity instance, IAlbumPresenter albumPresenter) {
    // Direct field write, so the field must be visible from this package.
    instance.albumPresenter = albumPresenter;
  }
}
