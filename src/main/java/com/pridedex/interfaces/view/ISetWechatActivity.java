package com.pridedex.interfaces.view;

/** SetWechatActivity, as ISetWechatPresenter sees it. */
public interface ISetWechatActivity {
  void onSetWechat(boolean success, String message);
}
