package com.pridedex.interfaces.view;

/** The web page screen, as IWebviewPresenter sees it. */
public interface IWebviewActivity {
  /** Hides the loading indicator. */
  void onOffLoading();
}
