/*
 * Sets the login and IM support fields of a QuestionFeedbackCommitDialog through two independent
 * static setters.
 */
package com.pridedex.lili.target.view.dialog;

import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

public final class QuestionFeedbackCommitDialogMembersInjector implements MembersInjector<QuestionFeedbackCommitDialog> {
  // Injection goes through the static methods; this injector holds no providers.
  @Override
  public void injectMembers(QuestionFeedbackCommitDialog instance) {
    // Throws on every call, so the fields must be set with the static methods.
    throw new UnsupportedOperationException();
  }

  public static void injectILoginSupport(QuestionFeedbackCommitDialog instance,
      ILoginSupport iLoginSupport) {
    instance.iLoginSupport = iLoginSupport;
  }

  /**
   * Stores the IM support without a null check.
   */
  public static void injectImSupport(QuestionFeedbackCommitDialog instance, IImSupport imSupport) {
    instance.imSupport = imSupport;
  }
}
