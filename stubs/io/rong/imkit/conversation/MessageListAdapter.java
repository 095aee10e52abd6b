// Stand-in for RongCloud IMKit's MessageListAdapter: the conversation screen's list. Header views come first,
// then each message drawn by the provider that accepts its content (RongConfigCenter.conversationConfig()).
package io.rong.imkit.conversation;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class MessageListAdapter extends RecyclerView.Adapter<ViewHolder> {
  /** Header i has view type HEADER_TYPE + i; providers have 0, 1, ... in the order first drawn. */
  private static final int HEADER_TYPE = Integer.MIN_VALUE;

  protected final IViewProviderListener<UiMessage> mListener;
  protected final List<UiMessage> mDataList = new ArrayList<>();
  private final List<View> headers = new ArrayList<>();
  private final List<BaseMessageItemProvider<? extends MessageContent>> providers = new ArrayList<>();

  public MessageListAdapter(IViewProviderListener<UiMessage> listener) {
    mListener = listener;
  }

  public void setDataCollection(List<UiMessage> data) {
    mDataList.clear();
    if (data != null) {
      mDataList.addAll(data);
    }
    notifyDataSetChanged();
  }

  public List<UiMessage> getData() {
    return mDataList;
  }

  public void addHeaderView(View view) {
    if (view.getLayoutParams() == null) {
      view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    headers.add(view);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return headers.size() + mDataList.size();
  }

  @Override
  public int getItemViewType(int position) {
    if (position < headers.size()) {
      return HEADER_TYPE + position;
    }
    MessageContent content = mDataList.get(position - headers.size()).getMessage().getContent();
    BaseMessageItemProvider<? extends MessageContent> provider =
        RongConfigCenter.conversationConfig().getMessageProvider(content);
    int type = providers.indexOf(provider);
    if (type < 0) {
      providers.add(provider);
      type = providers.size() - 1;
    }
    return type;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType < 0) {
      View header = headers.get(viewType - HEADER_TYPE);
      if (header.getParent() instanceof ViewGroup) {
        ((ViewGroup) header.getParent()).removeView(header);
      }
      return new ViewHolder(parent.getContext(), header);
    }
    return providers.get(viewType).onCreateViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    if (position < headers.size()) {
      return;
    }
    int index = position - headers.size();
    UiMessage message = mDataList.get(index);
    providers.get(holder.getItemViewType()).bindViewHolder(holder, message, index, mDataList, mListener);
  }
}
