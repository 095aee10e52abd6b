// Stand-in for XPopupExt's TimePickerPopup (XPopupExt, not served): year, month and day wheels in a bottom sheet, built in code.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;
import java.util.Date;

/**
 * The wheels keep to the date range (1900-01-01 to 2100-12-31 unless set) and start on the default date (today unless
 * set). Moving them reports onTimeChanged; 确定 reports onTimeConfirm and dismisses; 取消 dismisses.
 */
public class TimePickerPopup extends BottomPopupView {
  private Calendar startDate;
  private Calendar endDate;
  private Calendar defaultDate;
  private TimePickerListener timePickerListener;
  private NumberPicker yearWheel;
  private NumberPicker monthWheel;
  private NumberPicker dayWheel;

  public TimePickerPopup(@NonNull Context context) {
    super(context);
  }

  public TimePickerPopup setDateRange(Calendar startDate, Calendar endDate) {
    this.startDate = startDate;
    this.endDate = endDate;
    return this;
  }

  public TimePickerPopup setDefaultDate(Calendar date) {
    this.defaultDate = date;
    return this;
  }

  public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
    this.timePickerListener = listener;
    return this;
  }

  /**
   * Only year, month and day wheels are built here, while the library's popup can also show hour,
   * minute and second wheels through its mode setting, which this stub lacks.
   */
  @Override
  protected void addInnerContent(FrameLayout container) {
    Context context = getContext();
    yearWheel = PickerViews.wheel(context);
    yearWheel.setFormatter(value -> value + "年");
    monthWheel = PickerViews.wheel(context);
    monthWheel.setFormatter(value -> value + "月");
    dayWheel = PickerViews.wheel(context);
    dayWheel.setFormatter(value -> value + "日");
    NumberPicker.OnValueChangeListener onChange = (picker, oldValue, newValue) -> {
      select(yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue());
      if (timePickerListener != null) {
        timePickerListener.onTimeChanged(getDate());
      }
    };
    yearWheel.setOnValueChangedListener(onChange);
    monthWheel.setOnValueChangedListener(onChange);
    dayWheel.setOnValueChangedListener(onChange);
    container.addView(PickerViews.sheet(context, v -> dismiss(), this::confirm, yearWheel, monthWheel, dayWheel));
    Calendar start = defaultDate != null ? defaultDate : Calendar.getInstance();
    select(start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1, start.get(Calendar.DAY_OF_MONTH));
  }

  private void confirm(View view) {
    if (timePickerListener != null) {
      timePickerListener.onTimeConfirm(getDate(), view);
    }
    dismiss();
  }

  /** Selects year / month (1-12) / day, moved into the range, and narrows each wheel to what the range allows. */
  private void select(int year, int month, int day) {
    Calendar start = startDate != null ? startDate : date(1900, 1, 1);
    Calendar end = endDate != null ? endDate : date(2100, 12, 31);
    int startYear = start.get(Calendar.YEAR);
    int endYear = end.get(Calendar.YEAR);
    int startMonth = start.get(Calendar.MONTH) + 1;
    int endMonth = end.get(Calendar.MONTH) + 1;
    year = clamp(year, startYear, endYear);
    int minMonth = year == startYear ? startMonth : 1;
    int maxMonth = year == endYear ? endMonth : 12;
    month = clamp(month, minMonth, maxMonth);
    int minDay = year == startYear && month == startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
    int maxDay = year == endYear && month == endMonth
        ? end.get(Calendar.DAY_OF_MONTH) : date(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    day = clamp(day, minDay, maxDay);
    PickerViews.setRange(yearWheel, startYear, endYear, year);
    PickerViews.setRange(monthWheel, minMonth, maxMonth, month);
    PickerViews.setRange(dayWheel, minDay, maxDay, day);
  }

  /** The selected day at 00:00. */
  private Date getDate() {
    return date(yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue()).getTime();
  }

  private static Calendar date(int year, int month, int day) {
    Calendar calendar = Calendar.getInstance();
    calendar.clear();
    calendar.set(year, month - 1, day);
    return calendar;
  }

  private static int clamp(int value, int min, int max) {
    return Math.max(min, Math.min(value, max));
  }
}
