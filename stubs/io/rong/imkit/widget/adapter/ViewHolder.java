// Stand-in for RongCloud IMKit's ViewHolder: a list item's views, found by id and kept. The setters skip an id
// the item does not have.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
  private final SparseArray<View> views = new SparseArray<>();
  private final Context context;

  public ViewHolder(Context context, View itemView) {
    super(itemView);
    this.context = context;
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T getView(int viewId) {
    View view = views.get(viewId);
    if (view == null) {
      view = itemView.findViewById(viewId);
      if (view != null) {
        views.put(viewId, view);
      }
    }
    return (T) view;
  }

  public ViewHolder setText(int viewId, CharSequence text) {
    TextView view = getView(viewId);
    if (view != null) {
      view.setText(text);
    }
    return this;
  }

  /** VISIBLE or GONE. */
  public ViewHolder setVisible(int viewId, boolean visible) {
    View view = getView(viewId);
    if (view != null) {
      view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    return this;
  }

  public ViewHolder setImageResource(int viewId, int resId) {
    ImageView view = getView(viewId);
    if (view != null) {
      view.setImageResource(resId);
    }
    return this;
  }

  public View getConvertView() {
    return itemView;
  }

  public Context getContext() {
    return context;
  }
}
