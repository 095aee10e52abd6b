/*
 * Injects a config manager and a greeting presenter into a SetAudioActivity. The constructor keeps
 * a Provider for each, and every injectMembers call fetches both values and stores them through
 * the static setters.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.base.IConfigManager;
import com.pridedex.interfaces.presenter.IGreetingPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SetAudioActivityInjector implements MembersInjector<SetAudioActivity> {
  private final Provider<IConfigManager> configServiceProvider;

  private final Provider<IGreetingPresenter> greetingPresenterProvider;

  public SetAudioActivityInjector(Provider<IConfigManager> configServiceProvider,
      Provider<IGreetingPresenter> greetingPresenterProvider) {
    this.configServiceProvider = configServiceProvider;
    this.greetingPresenterProvider = greetingPresenterProvider;
  }

  /**
   * The config is written before the presenter, so if the config Provider throws, the presenter
   * field stays unchanged.
   */
  @Override
  public void injectMembers(SetAudioActivity instance) {
    setConfigService(instance, configServiceProvider.get());
    setGreetingPresenter(instance, greetingPresenterProvider.get());
  }

  /**
   * A direct field write that can be used without an injector.
   */
  public static void setConfigService(SetAudioActivity instance, IConfigManager configService) {
    instance.configService = configService;
  }

  public static void setGreetingPresenter(SetAudioActivity instance,
      IGreetingPresenter greetingPresenter) {
    instance.greetingPresenter = greetingPresenter;
  }
}
