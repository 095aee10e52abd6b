// Stand-in for BGAPhotoPicker's BGANinePhotoLayout: up to nine photos in a grid of three columns.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BGANinePhotoLayout extends ViewGroup {
  private static final int COLUMNS = 3;
  private static final int MAX_PHOTOS = 9;
  private static final float GAP_DP = 4f;

  private final int gap;
  private Delegate delegate;

  /**
   * Reads none of its XML attributes here: three columns and a 4dp gap are fixed, where the
   * library sets the column count and spacing from attributes.
   */
  public BGANinePhotoLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    gap = Math.round(GAP_DP * context.getResources().getDisplayMetrics().density);
  }

  public void setDelegate(Delegate delegate) {
    this.delegate = delegate;
  }

  /** Shows the first nine photos (urls or paths); a tap on one goes to the delegate. */
  public void setData(ArrayList<String> photos) {
    final List<String> models = photos == null ? new ArrayList<>() : photos;
    removeAllViews();
    for (int i = 0; i < Math.min(models.size(), MAX_PHOTOS); i++) {
      final int position = i;
      ImageView imageView = new ImageView(getContext());
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      imageView.setOnClickListener(v -> {
        if (delegate != null) {
          delegate.onClickNinePhotoItem(this, v, position, models.get(position), models);
        }
      });
      addView(imageView);
      Glide.with(getContext()).load(models.get(i)).into(imageView);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int cell = cellSize(width);
    int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
    int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).measure(cellSpec, cellSpec);
    }
    int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
    setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int cell = cellSize(r - l);
    for (int i = 0; i < getChildCount(); i++) {
      int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
      int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
      getChildAt(i).layout(left, top, left + cell, top + cell);
    }
  }

  private int cellSize(int width) {
    int inner = width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * gap;
    return Math.max(0, inner / COLUMNS);
  }

  public interface Delegate {
    void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model,
        List<String> models);

    /** Not called by this stand-in: it has no collapsed state to expand. */
    void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model,
        List<String> models);
  }
}
