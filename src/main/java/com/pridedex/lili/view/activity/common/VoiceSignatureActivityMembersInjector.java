/*
 * Injects an IConfigManager and an IVoiceSignaturePresenter into a VoiceSignatureActivity.
 * injectMembers takes one value from each stored Provider, config first, and assigns each through
 * a static setter.
 */
package com.pridedex.lili.view.activity.common;

import com.pridedex.interfaces.base.IConfigManager;
import com.pridedex.interfaces.presenter.IVoiceSignaturePresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VoiceSignatureActivityMembersInjector implements MembersInjector<VoiceSignatureActivity> {
  private final Provider<IConfigManager> configServiceProvider;

  private final Provider<IVoiceSignaturePresenter> voiceSignaturePresenterProvider;

  public VoiceSignatureActivityMembersInjector(Provider<IConfigManager> configServiceProvider,
      Provider<IVoiceSignaturePresenter> voiceSignaturePresenterProvider) {
    this.configServiceProvider = configServiceProvider;
    this.voiceSignaturePresenterProvider = voiceSignaturePresenterProvider;
  }

  @Override
  public void injectMembers(VoiceSignatureActivity instance) {
    // If the config Provider throws, the presenter field is never assigned on this call.
    setConfigService(instance, configServiceProvider.get());
    setVoiceSignaturePresenter(instance, voiceSignaturePresenterProvider.get());
  }

  public static void setConfigService(VoiceSignatureActivity instance, IConfigManager configService) {
    // Direct write with no null check; the static form lets a caller set this one field alone.
    instance.configService = configService;
  }

  public static void setVoiceSignaturePresenter(VoiceSignatureActivity instance, IVoiceSignaturePresenter voiceSignaturePresenter) {
    instance.voiceSignaturePresenter = voiceSignaturePresenter;
  }
}
