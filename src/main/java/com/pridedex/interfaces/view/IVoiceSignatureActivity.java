package com.pridedex.interfaces.view;

/** The voice signature screen, as IVoiceSignaturePresenter sees it. */
public interface IVoiceSignatureActivity {
  void onUploadVoice(boolean success, String message);
}
