// Stand-in for RongCloud IMKit's ConversationListViewModel: the conversation list, read from the store through the
// app's data processor and read again whenever a message is sent, received, inserted or recalled; with the
// connection notice and the end of each refresh.
package io.rong.imkit.conversationlist.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.BaseDataProcessor;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.model.NoticeContent;
import io.rong.imkit.event.Event;
import io.rong.imkit.event.actionevent.ClearEvent;
import io.rong.imkit.event.actionevent.DeleteEvent;
import io.rong.imkit.event.actionevent.DownloadEvent;
import io.rong.imkit.event.actionevent.InsertEvent;
import io.rong.imkit.event.actionevent.MessageEventListener;
import io.rong.imkit.event.actionevent.RecallEvent;
import io.rong.imkit.event.actionevent.RefreshEvent;
import io.rong.imkit.event.actionevent.SendEvent;
import io.rong.imkit.event.actionevent.SendMediaEvent;
import io.rong.imkit.utils.RongUtils;
import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;

public class ConversationListViewModel extends AndroidViewModel implements MessageEventListener {
  private final MutableLiveData<List<BaseUiConversation>> conversationListLiveData = new MutableLiveData<>();
  private final MutableLiveData<NoticeContent> noticeContentLiveData = new MutableLiveData<>();
  private final MutableLiveData<Event.RefreshEvent> refreshEventLiveData = new MutableLiveData<>();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final OnReceiveMessageWrapperListener receiver = new OnReceiveMessageWrapperListener() {
    @Override
    public void onReceivedMessage(Message message, ReceivedProfile profile) {
      getConversationList(false, false, 0);
    }
  };

  public ConversationListViewModel(Application application) {
    super(application);
    IMCenter.getInstance().addMessageEventListener(this);
    IMCenter.getInstance().addOnReceiveMessageListener(receiver);
  }

  /**
   * Reads the list after delayTime ms. isEventManual: a pull asked for it, so refreshEventLiveData then tells that
   * the refresh (or, with loadMore, the load-more) has finished. The store gives every conversation at once, so a
   * load-more finds nothing more.
   */
  public void getConversationList(boolean loadMore, boolean isEventManual, long delayTime) {
    Runnable read = () -> read(loadMore, isEventManual);
    if (delayTime > 0) {
      handler.postDelayed(read, delayTime);
    } else {
      read.run();
    }
  }

  public LiveData<List<BaseUiConversation>> getConversationListLiveData() {
    return conversationListLiveData;
  }

  public LiveData<NoticeContent> getNoticeContentLiveData() {
    return noticeContentLiveData;
  }

  public LiveData<Event.RefreshEvent> getRefreshEventLiveData() {
    return refreshEventLiveData;
  }

  private void read(boolean loadMore, boolean isEventManual) {
    BaseDataProcessor<Conversation> processor = RongConfigCenter.conversationListConfig().getDataProcessor();
    RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
      @Override
      public void onSuccess(List<Conversation> conversations) {
        List<BaseUiConversation> rows = new ArrayList<>();
        for (Conversation conversation : processor.filtered(conversations)) {
          rows.add(new BaseUiConversation(conversation));
        }
        RongUtils.publish(conversationListLiveData, rows);
      }

      @Override
      public void onError(RongIMClient.ErrorCode e) {}
    }, processor.supportedTypes());
    boolean connected = RongIMClient.getInstance().getCurrentUserId() != null;
    // The notice is worked out from whether a user id is set when each read runs, unlike the real
    // kit, which updates it on connection status changes. So here a disconnect shows only at the
    // next read.
    NoticeContent notice = new NoticeContent(connected ? "" : "未连接到消息服务", !connected);
    RongUtils.publish(noticeContentLiveData, notice);
    if (isEventManual) {
      RongUtils.publish(refreshEventLiveData,
          new Event.RefreshEvent(loadMore ? RefreshState.LoadFinish : RefreshState.RefreshFinish));
    }
  }

  @Override
  public void onSendMessage(SendEvent event) {
    if (event.getEvent() != SendEvent.ERROR) {
      getConversationList(false, false, 0);
    }
  }

  @Override
  public void onSendMediaMessage(SendMediaEvent event) {
    if (event.getEvent() == SendMediaEvent.ATTACH || event.getEvent() == SendMediaEvent.SUCCESS) {
      getConversationList(false, false, 0);
    }
  }

  @Override
  public void onInsertMessage(InsertEvent event) {
    getConversationList(false, false, 0);
  }

  @Override
  public void onRecallEvent(RecallEvent event) {
    getConversationList(false, false, 0);
  }

  @Override
  public void onDeleteMessage(DeleteEvent event) {}

  @Override
  public void onClearMessages(ClearEvent event) {}

  @Override
  public void onRefreshEvent(RefreshEvent event) {}

  @Override
  public void onDownloadMessage(DownloadEvent event) {}

  @Override
  protected void onCleared() {
    handler.removeCallbacksAndMessages(null);
    IMCenter.getInstance().removeMessageEventListener(this);
    IMCenter.getInstance().removeOnReceiveMessageListener(receiver);
  }
}
