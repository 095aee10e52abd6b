/*
 * Assigns the eleven collaborators of a ConversationActivity, from a WebApi to the conversation
 * presenter and database support, each through its own static setter that writes one field
 * directly. injectMembers throws UnsupportedOperationException instead of filling anything, so all
 * wiring goes through those setters. The setters are independent: none reads another field or
 * checks its argument, so any subset and any order is accepted. A field left unset keeps its
 * default value.
 */
package com.pridedex.lili.view.activity.message;

import com.foundation.base.api.WebApi;
import com.pridedex.interfaces.presenter.IConversationPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.IConversationDbSupport;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.IInsideAppMessageSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IOssSupport;
import com.pridedex.interfaces.support.IPopSupport;

import dagger.MembersInjector;

public final class ConversationActivityInjector implements MembersInjector<ConversationActivity> {
  /**
   * Throws unconditionally, even for a null instance, so no field is touched.
   */
  @Override
  public void injectMembers(ConversationActivity instance) {
    throw new UnsupportedOperationException();
  }

  public static void setIPopSupport(ConversationActivity instance, IPopSupport iPopSupport) {
    instance.iPopSupport = iPopSupport;
  }

  public static void setCheckService(ConversationActivity instance, ICheckSupport checkService) {
    instance.checkService = checkService;
  }

  /**
   * The WebApi type comes from a different package than the interface types beside it, and it is
   * stored the same way, exactly as given.
   */
  public static void setWebApi(ConversationActivity instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void setIAppConfigSupport(ConversationActivity instance,
      IAppConfigSupport iAppConfigSupport) {
    instance.iAppConfigSupport = iAppConfigSupport;
  }

  public static void setImService(ConversationActivity instance, IImSupport imService) {
    instance.imService = imService;
  }

  public static void setInsideMsgService(ConversationActivity instance,
      IInsideAppMessageSupport insideMsgService) {
    instance.insideMsgService = insideMsgService;
  }

  public static void setOssService(ConversationActivity instance, IOssSupport ossService) {
    instance.ossService = ossService;
  }

  public static void setRouterService(ConversationActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  /**
   * Writing this field replaces any presenter already held; this code drops the old one without
   * detaching or releasing it.
   */
  public static void setConversationPresenter(ConversationActivity instance,
      IConversationPresenter conversationPresenter) {
    instance.conversationPresenter = conversationPresenter;
  }

  public static void setLoginService(ConversationActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void setConversationDbService(ConversationActivity instance,
      IConversationDbSupport conversationDbService) {
    instance.conversationDbService = conversationDbService;
  }
}
