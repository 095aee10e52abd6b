// Stand-in for ZoomPreviewPicture's GPreviewActivity: pages through the pictures GPreviewBuilder passed,
// under the layout a subclass gives by setContentLayout().
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewActivity extends AppCompatActivity {
  private static final float INDICATOR_TOP_DP = 48f;

  private List<IThumbViewInfo> pictures;
  private boolean singleFling;
  private TextView indicator;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    int layout = setContentLayout();
    if (layout != 0) {
      setContentView(layout);
    }
    ArrayList<IThumbViewInfo> passed = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGES);
    pictures = passed == null ? new ArrayList<>() : passed;
    singleFling = getIntent().getBooleanExtra(GPreviewBuilder.KEY_SINGLE_FLING, false);

    // The pager goes beneath the subclass's layout.
    ViewGroup content = findViewById(android.R.id.content);
    ViewPager pager = new ViewPager(this);
    pager.setId(View.generateViewId());
    pager.setBackgroundColor(Color.BLACK);
    pager.setAdapter(new PicturePagerAdapter());
    content.addView(pager, 0, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    if (getIntent().getSerializableExtra(GPreviewBuilder.KEY_TYPE) == GPreviewBuilder.IndicatorType.Number) {
      indicator = new TextView(this);
      indicator.setTextColor(Color.WHITE);
      indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
          Gravity.TOP | Gravity.CENTER_HORIZONTAL);
      params.topMargin = Math.round(INDICATOR_TOP_DP * getResources().getDisplayMetrics().density);
      content.addView(indicator, params);
    }
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        showIndex(position);
      }
    });
    int position = getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0);
    pager.setCurrentItem(position, false);
    showIndex(pager.getCurrentItem());
  }

  /** The layout shown over the pictures; 0 for none. */
  public int setContentLayout() {
    return 0;
  }

  private void showIndex(int position) {
    if (indicator != null) {
      indicator.setText((position + 1) + "/" + pictures.size());
    }
  }

  private final class PicturePagerAdapter extends PagerAdapter {
    @Override
    public int getCount() {
      return pictures.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // Each page is a plain ImageView, so a picture here cannot be pinched to zoom, unlike the
      // library's preview pages, which can.
      ImageView imageView = new ImageView(container.getContext());
      imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      if (singleFling) {
        imageView.setOnClickListener(v -> finish());
      }
      container.addView(imageView);
      Glide.with(GPreviewActivity.this).load(pictures.get(position).getUrl()).into(imageView);
      return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }
  }
}
