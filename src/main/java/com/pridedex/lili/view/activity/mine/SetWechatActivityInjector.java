/*
 * Assigns a SetWechatActivity's login service, WebApi, set-wechat presenter and router service,
 * one static setter per field. injectMembers throws UnsupportedOperationException, so callers must
 * invoke the setters they need. Each setter writes only its own field and ignores the others.
 */
package com.pridedex.lili.view.activity.mine;

import com.foundation.base.api.WebApi;
import com.pridedex.interfaces.presenter.ISetWechatPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

public final class SetWechatActivityInjector implements MembersInjector<SetWechatActivity> {
  @Override
  public void injectMembers(SetWechatActivity instance) {
    throw new UnsupportedOperationException();
  }

  public static void setLoginService(SetWechatActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  /**
   * This is the same WebApi type the conversation screen receives, and it is stored exactly as
   * passed.
   */
  public static void setWebApi(SetWechatActivity instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void setSetWechatPresenter(SetWechatActivity instance,
      ISetWechatPresenter setWechatPresenter) {
    instance.setWechatPresenter = setWechatPresenter;
  }

  public static void setRouterService(SetWechatActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }
}
