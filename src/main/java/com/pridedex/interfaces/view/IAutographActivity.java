package com.pridedex.interfaces.view;

/** The signature screen, as IAutographPresenter sees it. */
public interface IAutographActivity {
  void onAutograph(String autograph);

  void onSaveAutograph(boolean success, String message);
}
