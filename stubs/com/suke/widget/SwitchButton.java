// Stand-in for com.suke.widget.SwitchButton: an on/off switch (the platform Switch, a CompoundButton).
package com.suke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchButton extends Switch {
  public SwitchButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
