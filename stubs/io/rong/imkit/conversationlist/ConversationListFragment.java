// Stand-in for RongCloud IMKit's ConversationListFragment: the list of conversations, built in code. A notice
// line (the connection state) above a pull-to-refresh list whose rows the registered providers draw. While the
// list is scrolling a new list waits (delayRefresh) until it stops.
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.rong.imkit.conversationlist.model.NoticeContent;
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel;
import io.rong.imkit.picture.tools.ScreenUtils;
import io.rong.imkit.utils.RongUtils;
import io.rong.imkit.widget.refresh.constant.RefreshState;

public class ConversationListFragment extends Fragment {
  /** How long a subclass waits before showing a notice while the notice line is hidden. */
  protected static final int NOTICE_SHOW_DELAY_MILLIS = 4000;

  protected final Handler mHandler = new Handler(Looper.getMainLooper());
  protected final ConversationListAdapter mAdapter = new ConversationListAdapter();
  protected ConversationListViewModel mConversationListViewModel;
  protected SmartRefreshLayout mRefreshLayout;
  protected View mNoticeContainerView;
  /** The list's scroll state; a new list is shown only while it is idle (0). */
  protected int mNewState = RecyclerView.SCROLL_STATE_IDLE;
  /** A new list came while scrolling; it is read again when the scrolling stops. */
  protected boolean delayRefresh;
  private TextView noticeText;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    Context context = inflater.getContext();
    LinearLayout root = new LinearLayout(context);
    root.setOrientation(LinearLayout.VERTICAL);
    int pad = ScreenUtils.dip2px(context, 8);
    noticeText = new TextView(context);
    noticeText.setPadding(pad * 2, pad, pad * 2, pad);
    noticeText.setBackgroundColor(Color.rgb(0xFF, 0xF0, 0xD0));
    mNoticeContainerView = noticeText;
    mNoticeContainerView.setVisibility(View.GONE);
    root.addView(mNoticeContainerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    mRefreshLayout = new SmartRefreshLayout(context, null);
    RecyclerView list = RongUtils.withId(new RecyclerView(context), "rc_conversation_list");
    list.setLayoutManager(new LinearLayoutManager(context));
    list.setAdapter(mAdapter);
    list.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        mNewState = newState;
        if (newState == RecyclerView.SCROLL_STATE_IDLE && delayRefresh && mConversationListViewModel != null) {
          delayRefresh = false;
          mConversationListViewModel.getConversationList(false, false, 0);
        }
      }
    });
    mRefreshLayout.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    root.addView(mRefreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    return root;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    subscribeUi();
    mRefreshLayout.setOnRefreshListener(layout -> mConversationListViewModel.getConversationList(false, true, 0));
    mRefreshLayout.setOnLoadMoreListener(layout -> mConversationListViewModel.getConversationList(true, true, 0));
  }

  @Override
  public void onResume() {
    super.onResume();
    // What changed while another screen was in front (e.g. messages read there) shows on return.
    if (mConversationListViewModel != null) {
      mConversationListViewModel.getConversationList(false, false, 0);
    }
  }

  @Override
  public void onDestroy() {
    mHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  /** Makes the view model and shows what it gives; a subclass may use its own view model. */
  protected void subscribeUi() {
    mConversationListViewModel = new ViewModelProvider(this).get(ConversationListViewModel.class);
    mConversationListViewModel.getConversationListLiveData().observe(getViewLifecycleOwner(), conversations -> {
      if (mNewState == RecyclerView.SCROLL_STATE_IDLE) {
        mAdapter.setDataCollection(conversations);
      } else {
        delayRefresh = true;
      }
    });
    mConversationListViewModel.getNoticeContentLiveData().observe(getViewLifecycleOwner(),
        this::updateNoticeContent);
    mConversationListViewModel.getRefreshEventLiveData().observe(getViewLifecycleOwner(), event -> {
      if (event.state == RefreshState.LoadFinish) {
        mRefreshLayout.finishLoadMore();
      } else if (event.state == RefreshState.RefreshFinish) {
        mRefreshLayout.finishRefresh();
      }
    });
    mConversationListViewModel.getConversationList(false, false, 0);
  }

  /** Shows the notice line with the notice's text, or hides it. */
  protected void updateNoticeContent(NoticeContent content) {
    if (content == null || noticeText == null) {
      return;
    }
    noticeText.setText(content.getContent());
    mNoticeContainerView.setVisibility(content.isShowNotice() ? View.VISIBLE : View.GONE);
  }
}
