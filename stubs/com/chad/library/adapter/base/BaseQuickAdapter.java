// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: a RecyclerView adapter over a list,
// one row layout, each row filled by convert(). This stand-in has no header, footer or empty views.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
  /** The context of the RecyclerView, set when the first row is created. */
  protected Context mContext;
  private final int layoutResId;
  private List<T> data;
  private OnItemClickListener onItemClickListener;

  /** A tap on a row. */
  public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
  }

  public BaseQuickAdapter(int layoutResId) {
    this(layoutResId, null);
  }

  public BaseQuickAdapter(int layoutResId, List<T> data) {
    this.layoutResId = layoutResId;
    this.data = data == null ? new ArrayList<>() : data;
  }

  protected abstract void convert(K helper, T item);

  /** The adapter's list itself (not a copy). */
  public List<T> getData() {
    return data;
  }

  /** Shows the given list (kept, not copied), or an empty one for null. */
  public void setNewData(List<T> data) {
    this.data = data == null ? new ArrayList<>() : data;
    notifyDataSetChanged();
  }

  /** Rows answer taps through listener once they are (re)bound. */
  public void setOnItemClickListener(OnItemClickListener listener) {
    this.onItemClickListener = listener;
    notifyDataSetChanged();
  }

  /** Always 0: this stand-in holds no header views. */
  public int getHeaderLayoutCount() {
    return 0;
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  @Override
  public K onCreateViewHolder(ViewGroup parent, int viewType) {
    mContext = parent.getContext();
    return onCreateDefViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(K holder, int position) {
    if (onItemClickListener != null) {
      holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(this, v, holder.getAdapterPosition()));
    }
    convert(holder, data.get(position));
  }

  protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
    return createBaseViewHolder(parent, layoutResId);
  }

  @SuppressWarnings("unchecked")
  protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
    View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    return (K) new BaseViewHolder(view);
  }
}
