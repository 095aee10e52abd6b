// Stand-in for XPopup's XPopupImageLoader (com.github.li-xiaojun:XPopup, not served): loads the image viewer's picture.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
  void loadImage(int position, Object uri, ImageView imageView);
}
