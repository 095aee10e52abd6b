// Stand-in for XPopup's ImageViewerPopupView (com.github.li-xiaojun:XPopup, not served): one picture full screen on black.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.util.XPopupUtils;

/** A tap anywhere dismisses it; the save button (shown unless turned off) saves the picture to the gallery. */
public class ImageViewerPopupView extends BasePopupView {
  private ImageView srcView;
  private Object url;
  private XPopupImageLoader imageLoader;
  private boolean showSaveButton = true;
  private ImageView imageView;
  private TextView saveButton;

  public ImageViewerPopupView(@NonNull Context context) {
    super(context);
  }

  /** srcView is the thumbnail that was tapped: its picture shows until url has loaded. */
  public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
    this.srcView = srcView;
    this.url = url;
    return this;
  }

  public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
    this.imageLoader = imageLoader;
    return this;
  }

  public ImageViewerPopupView setShowSaveButton(boolean showSaveButton) {
    this.showSaveButton = showSaveButton;
    if (saveButton != null) {
      saveButton.setVisibility(showSaveButton ? VISIBLE : GONE);
    }
    return this;
  }

  @Override
  protected void initPopupContent() {
    Context context = getContext();
    FrameLayout root = new FrameLayout(context);
    root.setBackgroundColor(Color.BLACK);
    root.setOnClickListener(v -> dismiss());
    imageView = new ImageView(context);
    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    imageView.setOnClickListener(v -> dismiss());
    root.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    saveButton = new TextView(context);
    saveButton.setText("保存");
    saveButton.setTextColor(Color.WHITE);
    int padding = XPopupUtils.dp2px(context, 10);
    saveButton.setPadding(padding * 2, padding, padding * 2, padding);
    saveButton.setBackground(XPopupUtils.createDrawable(0x66000000, padding * 2));
    saveButton.setVisibility(showSaveButton ? VISIBLE : GONE);
    saveButton.setOnClickListener(v -> save());
    LayoutParams saveParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
    saveParams.setMargins(0, 0, padding * 2, padding * 3);
    root.addView(saveButton, saveParams);
    addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    // This stub only copies the thumbnail's drawable; XPopup's viewer also animates the picture
    // from the thumbnail's place on screen.
    if (srcView != null) {
      imageView.setImageDrawable(srcView.getDrawable());
    }
    if (imageLoader != null && url != null) {
      imageLoader.loadImage(0, url, imageView);
    }
  }

  private void save() {
    Drawable drawable = imageView.getDrawable();
    Bitmap bitmap = null;
    if (drawable instanceof BitmapDrawable) {
      bitmap = ((BitmapDrawable) drawable).getBitmap();
    } else if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
      bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);
    }
    String saved = bitmap == null ? null
        : MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap, "image_" + System.currentTimeMillis(), null);
    Toast.makeText(getContext(), saved != null ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
  }
}
