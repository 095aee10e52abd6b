// Stand-in for RongCloud IMKit's ConversationListAdapter: the conversation list, each row drawn by the provider
// that accepts it (RongConfigCenter.conversationListConfig()). A tap on a row goes to the app's behavior listener.
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

public class ConversationListAdapter extends RecyclerView.Adapter<ViewHolder>
    implements IViewProviderListener<BaseUiConversation> {
  private static final String TAG = "ConversationListAdapter";

  protected final List<BaseUiConversation> mDataList = new ArrayList<>();
  /** Providers by view type, in the order first drawn. */
  private final List<BaseConversationProvider> providers = new ArrayList<>();
  private Context context;

  public void setDataCollection(List<BaseUiConversation> data) {
    mDataList.clear();
    if (data != null) {
      mDataList.addAll(data);
    }
    notifyDataSetChanged();
  }

  public List<BaseUiConversation> getData() {
    return mDataList;
  }

  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    context = recyclerView.getContext();
  }

  @Override
  public int getItemCount() {
    return mDataList.size();
  }

  @Override
  public int getItemViewType(int position) {
    BaseConversationProvider provider =
        RongConfigCenter.conversationListConfig().getConversationProvider(mDataList.get(position));
    int type = providers.indexOf(provider);
    if (type < 0) {
      providers.add(provider);
      type = providers.size() - 1;
    }
    return type;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return providers.get(viewType).onCreateViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    BaseUiConversation item = mDataList.get(position);
    providers.get(holder.getItemViewType()).bindViewHolder(holder, item, position, mDataList, this);
    holder.itemView.setOnClickListener(v -> click(v, item));
    holder.itemView.setOnLongClickListener(v -> longClick(v, item));
  }

  @Override
  public void onViewClick(int clickType, BaseUiConversation data) {
    click(null, data);
  }

  @Override
  public boolean onViewLongClick(int clickType, BaseUiConversation data) {
    return longClick(null, data);
  }

  private void click(View view, BaseUiConversation item) {
    ConversationListBehaviorListener listener = RongConfigCenter.conversationListConfig().getBehaviorListener();
    // When no behavior listener takes the tap, this stub only logs it. IMKit's conversation list
    // instead goes on to open the conversation screen for the tapped row.
    if (listener == null || !listener.onConversationClick(context, view, item)) {
      Log.d(TAG, "nothing opens " + item.mCore.getTargetId() + ": the app set no behavior listener");
    }
  }

  private boolean longClick(View view, BaseUiConversation item) {
    ConversationListBehaviorListener listener = RongConfigCenter.conversationListConfig().getBehaviorListener();
    return listener != null && listener.onConversationLongClick(context, view, item);
  }
}
