package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IExpendDetailPresenter;
import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

/**
 * Two independent setters. Either may be called first, and null is stored unchanged.
 */
public final class ExpendDetailActivityInjector implements MembersInjector<ExpendDetailActivity> {
  public static void setExpendDetailPresenter(ExpendDetailActivity instance,
      IExpendDetailPresenter expendDetailPresenter) {
    instance.expendDetailPresenter = expendDetailPresenter;
  }

  public static void setRouterService(ExpendDetailActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }
}
