/*
 * Assigns the login support field of a QuestionFeedbackMessageDialog through one static method;
 * the interface method cannot be used.
 */
package com.pridedex.lili.target.view.dialog;

import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

public final class QuestionFeedbackMessageDialogMembersInjector implements MembersInjector<QuestionFeedbackMessageDialog> {
  // Injection goes through the static methods; this injector holds no providers.
  @Override
  public void injectMembers(QuestionFeedbackMessageDialog instance) {
    // Unconditionally throws UnsupportedOperationException.
    throw new UnsupportedOperationException();
  }

  public static void injectILoginSupport(QuestionFeedbackMessageDialog instance,
      ILoginSupport iLoginSupport) {
    // A null argument is stored as is.
    instance.iLoginSupport = iLoginSupport;
  }
}
