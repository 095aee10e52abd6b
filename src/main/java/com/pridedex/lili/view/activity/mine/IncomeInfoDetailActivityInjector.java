package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IIncomeInfoDetailPresenter;
import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

/**
 * The field is incomeDetailPresenter although its type is IIncomeInfoDetailPresenter. The router
 * is set separately.
 */
public final class IncomeInfoDetailActivityInjector implements MembersInjector<IncomeInfoDetailActivity> {
  public static void setIncomeDetailPresenter(IncomeInfoDetailActivity instance,
      IIncomeInfoDetailPresenter incomeDetailPresenter) {
    instance.incomeDetailPresenter = incomeDetailPresenter;
  }

  public static void setRouterService(IncomeInfoDetailActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }
}
