package com.pridedex.interfaces.view;

/** The greeting screen, as IGreetingPresenter sees it. */
public interface IGreetingActivity {
  void onGreetingSet(boolean success, String message);
}
