package com.pridedex.interfaces.view;

/** The moments tab host. */
public interface IAllPlazaFragment {
  void onSwitchTab();
}
