/*
 * Provides a click listener that captures eleven values when it is built. On each click it passes
 * them unchanged to the static PersonalNewDetailActivity.onDetailPanelAltClick, with the clicked
 * view as the last argument.
 */
package com.pridedex.lili.view.activity.home;

import android.view.View;
import android.widget.TextView;

public final class PersonalNewDetailAltClickListener implements View.OnClickListener {
  public final View firstView;

  public final View secondView;

  public final View thirdView;

  public final TextView firstText;

  /**
   * Copied at construction, so later changes to the value it came from are not seen on click.
   */
  public final int firstCode;

  public final int secondCode;

  public final TextView secondText;

  public final TextView thirdText;

  public final View fourthView;

  public final View fifthView;

  public final View sixthView;

  public PersonalNewDetailAltClickListener(View firstView, View secondView, View thirdView,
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
    // The argument order must match the parameters of onDetailPanelAltClick; the three TextViews
    // and two ints sit between the third and fourth views.
    PersonalNewDetailActivity.onDetailPanelAltClick(firstView, secondView, thirdView, firstText, firstCode, secondCode, secondText, thirdText, fourthView, fifthView, sixthView, view);
  }
}
