package com.pridedex.interfaces.view;

/** The moment posting screen, as IMomentPostPresenter sees it. */
public interface IMomentPostActivity {
  void onPostResult(boolean success, String message);
}
