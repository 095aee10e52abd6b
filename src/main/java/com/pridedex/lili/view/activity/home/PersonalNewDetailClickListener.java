/*
 * Has the same fields and constructor as PersonalNewDetailAltClickListener but forwards each click
 * to PersonalNewDetailActivity.onDetailPanelClick instead, with the clicked view appended after
 * the eleven captured values.
 */
package com.pridedex.lili.view.activity.home;

import android.view.View;
import android.widget.TextView;

public final class PersonalNewDetailClickListener implements View.OnClickListener {
  /**
   * Fields are final and hold strong references, so the views stay reachable for as long as this
   * listener is referenced.
   */
  public final View firstView;

  public final View secondView;

  public final View thirdView;

  public final TextView firstText;

  public final int firstCode;

  public final int secondCode;

  public final TextView secondText;

  public final TextView thirdText;

  public final View fourthView;

  public final View fifthView;

  public final View sixthView;

  public PersonalNewDetailClickListener(View firstView, View secondView, View thirdView,
      TextView firstText, int firstCode, int secondCode, TextView secondText, TextView thirdText,
      View fourthView, View fifthView, View sixthView) {
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.firstText = firstText;
    this.firstCode = firstCode;
    this.secondCode = secondCode;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthView = fourthView;
    this.fifthView = fifthView;
    this.sixthView = sixthView;
  }

  @Override
  public final void onClick(View view) {
    // Passes the values in field order with the clicked view last; any change to the parameters of
    // onDetailPanelClick must be mirrored here.
    PersonalNewDetailActivity.onDetailPanelClick(firstView, secondView, thirdView, firstText, firstCode, secondCode, secondText, thirdText, fourthView, fifthView, sixthView, view);
  }
}
