package com.pridedex.interfaces.view;

/** The bind phone screen, as IPhoneBindPresenter sees it. */
public interface IPhoneBindActivity {
  /** The SMS code was sent. */
  void onInputCode();

  /** The phone was bound. */
  void onBindPhone();
}
