// Stand-in for RongCloud IMKit's MessageViewModel: the messages of the conversation the screen shows, loaded from
// the store and kept up to date as messages are sent, received, inserted and recalled. Showing a conversation
// marks its received messages read.
package io.rong.imkit.conversation.messgelist.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.event.actionevent.ClearEvent;
import io.rong.imkit.event.actionevent.DeleteEvent;
import io.rong.imkit.event.actionevent.DownloadEvent;
import io.rong.imkit.event.actionevent.InsertEvent;
import io.rong.imkit.event.actionevent.MessageEventListener;
import io.rong.imkit.event.actionevent.RecallEvent;
import io.rong.imkit.event.actionevent.RefreshEvent;
import io.rong.imkit.event.actionevent.SendEvent;
import io.rong.imkit.event.actionevent.SendMediaEvent;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.RongUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;

public class MessageViewModel extends ViewModel implements MessageEventListener {
  /** How many of the latest stored messages the screen loads. */
  private static final int HISTORY_COUNT = 100;

  /** The list the LiveData holds; changed in place, as in the kit. */
  private final List<UiMessage> uiMessages = new ArrayList<>();
  private final MutableLiveData<List<UiMessage>> uiMessageLiveData = new MutableLiveData<>();
  private final OnReceiveMessageWrapperListener receiver = new OnReceiveMessageWrapperListener() {
    @Override
    public void onReceivedMessage(Message message, ReceivedProfile profile) {
      if (isShown(message)) {
        put(message, UiMessage.STATE_NORMAL, 0);
        markRead();
      }
    }
  };
  private ConversationIdentifier conversation;

  public MessageViewModel() {
    IMCenter.getInstance().addMessageEventListener(this);
    IMCenter.getInstance().addOnReceiveMessageListener(receiver);
  }

  public LiveData<List<UiMessage>> getUiMessageLiveData() {
    return uiMessageLiveData;
  }

  /** The conversation shown, or null before bindConversation. */
  public ConversationIdentifier getConversationIdentifier() {
    return conversation;
  }

  /** Shows this conversation: loads its latest messages and marks them read. */
  public void bindConversation(ConversationIdentifier conversation, Bundle bundle) {
    this.conversation = conversation;
    uiMessages.clear();
    RongIMClient.getInstance().getHistoryMessages(conversation.getType(), conversation.getTargetId(), -1,
        HISTORY_COUNT, new RongIMClient.ResultCallback<List<Message>>() {
          @Override
          public void onSuccess(List<Message> messages) {
            List<Message> oldestFirst = new ArrayList<>(messages);
            Collections.reverse(oldestFirst);
            for (Message message : oldestFirst) {
              uiMessages.add(new UiMessage(message));
            }
          }

          @Override
          public void onError(RongIMClient.ErrorCode e) {}
        });
    markRead();
    RongUtils.publish(uiMessageLiveData, uiMessages);
  }

  @Override
  public void onSendMessage(SendEvent event) {
    if (isShown(event.getMessage())) {
      int state = event.getEvent() == SendEvent.ATTACH ? UiMessage.STATE_PROGRESS
          : event.getEvent() == SendEvent.ERROR ? UiMessage.STATE_ERROR : UiMessage.STATE_NORMAL;
      put(event.getMessage(), state, 0);
    }
  }

  @Override
  public void onSendMediaMessage(SendMediaEvent event) {
    if (isShown(event.getMessage())) {
      int state = event.getEvent() == SendMediaEvent.ERROR ? UiMessage.STATE_ERROR
          : event.getEvent() == SendMediaEvent.SUCCESS ? UiMessage.STATE_NORMAL : UiMessage.STATE_PROGRESS;
      put(event.getMessage(), state, event.getProgress());
    }
  }

  @Override
  public void onInsertMessage(InsertEvent event) {
    if (isShown(event.getMessage())) {
      put(event.getMessage(), UiMessage.STATE_NORMAL, 0);
    }
  }

  @Override
  public void onRecallEvent(RecallEvent event) {
    for (UiMessage uiMessage : uiMessages) {
      if (uiMessage.getMessageId() == event.getMessageId()) {
        uiMessage.getMessage().setContent(event.getRecallNotificationMessage());
        uiMessage.setContentSpannable(null);
        RongUtils.publish(uiMessageLiveData, uiMessages);
        return;
      }
    }
  }

  /**
   * A deleted message stays in the shown list in this stub; the kit's view model takes deleted
   * messages out of the list it shows.
   */
  @Override
  public void onDeleteMessage(DeleteEvent event) {}

  /**
   * Clearing the conversation leaves the shown list as it is in this stub, unlike the kit, which
   * empties the list for the conversation shown.
   */
  @Override
  public void onClearMessages(ClearEvent event) {}

  @Override
  public void onRefreshEvent(RefreshEvent event) {}

  @Override
  public void onDownloadMessage(DownloadEvent event) {}

  @Override
  protected void onCleared() {
    IMCenter.getInstance().removeMessageEventListener(this);
    IMCenter.getInstance().removeOnReceiveMessageListener(receiver);
  }

  /** Whether the message is a stored one (an id) of the conversation shown. */
  private boolean isShown(Message message) {
    return conversation != null && message != null && message.getMessageId() != 0
        && message.getConversationType() == conversation.getType()
        && conversation.getTargetId().equals(message.getTargetId());
  }

  /** Adds the message, or updates it when it is already listed, keeping the list in time order. */
  private void put(Message message, int state, int progress) {
    UiMessage uiMessage = null;
    for (UiMessage listed : uiMessages) {
      if (listed.getMessageId() == message.getMessageId()) {
        uiMessage = listed;
      }
    }
    if (uiMessage == null) {
      uiMessage = new UiMessage(message);
      uiMessages.add(uiMessage);
      uiMessages.sort(Comparator.comparingLong((UiMessage m) -> m.getMessage().getSentTime())
          .thenComparingInt(UiMessage::getMessageId));
    }
    uiMessage.setState(state);
    uiMessage.setProgress(progress);
    RongUtils.publish(uiMessageLiveData, uiMessages);
  }

  private void markRead() {
    RongIMClient.getInstance().clearMessagesUnreadStatus(conversation.getType(), conversation.getTargetId(), null);
  }
}
