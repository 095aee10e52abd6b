package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.base.IConfigManager;
import com.pridedex.interfaces.presenter.IGreetingPresenter;

import dagger.MembersInjector;

/**
 * The config manager comes from the base interfaces package, not the support one. Both setters
 * assign directly.
 */
public final class SetAudioActivityInjector implements MembersInjector<SetAudioActivity> {
  public static void setConfigService(SetAudioActivity instance, IConfigManager configService) {
    instance.configService = configService;
  }

  public static void setGreetingPresenter(SetAudioActivity instance,
      IGreetingPresenter greetingPresenter) {
    instance.greetingPresenter = greetingPresenter;
  }
}
