/*
 * Sets the single IReportPresenter field of a ReportActivity. Each injectMembers call draws a
 * value from the stored Provider and writes it through the static setter.
 */
package com.pridedex.lili.view.activity.common;

import com.pridedex.interfaces.presenter.IReportPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ReportActivityMembersInjector implements MembersInjector<ReportActivity> {
  private final Provider<IReportPresenter> reportPresenterProvider;

  public ReportActivityMembersInjector(Provider<IReportPresenter> reportPresenterProvider) {
    this.reportPresenterProvider = reportPresenterProvider;
  }

  @Override
  public void injectMembers(ReportActivity instance) {
    setReportPresenter(instance, reportPresenterProvider.get());
  }

  public static void setReportPresenter(ReportActivity instance, IReportPresenter reportPresenter) {
    // Unchecked direct write; a null instance throws NullPointerException.
    instance.reportPresenter = reportPresenter;
  }
}
