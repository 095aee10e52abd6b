// Stand-in for com.flyco.tablayout.SlidingTabLayout: a row of title tabs kept in step with a ViewPager.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class SlidingTabLayout extends HorizontalScrollView {
  private final LinearLayout tabs;

  public SlidingTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setFillViewport(true);
    tabs = new LinearLayout(context);
    addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  /**
   * One tab per title; tapping a tab shows its page and the
   * tab of the current page is selected. As in the library, the titles must match the pager's pages.
   */
  public void setViewPager(ViewPager viewPager, String[] titles) {
    if (viewPager == null || viewPager.getAdapter() == null) {
      throw new IllegalStateException("ViewPager or its adapter can not be null");
    }
    if (titles == null || titles.length == 0 || titles.length != viewPager.getAdapter().getCount()) {
      throw new IllegalStateException("Titles length must be the same as the page count");
    }
    tabs.removeAllViews();
    for (int i = 0; i < titles.length; i++) {
      final int position = i;
      TextView tab = new TextView(getContext());
      tab.setText(titles[i]);
      tab.setGravity(Gravity.CENTER);
      tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
      tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        selectTab(position);
      }
    });
    selectTab(viewPager.getCurrentItem());
  }

  private void selectTab(int position) {
    for (int i = 0; i < tabs.getChildCount(); i++) {
      tabs.getChildAt(i).setSelected(i == position);
    }
  }
}
