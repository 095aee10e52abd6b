// Stand-in for RongCloud IMLib's RongIMClient. The IM server is not rebuilt: this one in-process store keeps the
// conversations and messages. A send is stored and reported sent; nothing answers it. A message from someone else
// arrives only when a test hands it to deliverMessage, or the backend stand-in pushes it (push: what the IM server
// sends on the backend's behalf).
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.event.actionevent.InsertEvent;
import io.rong.imkit.event.actionevent.MessageEventListener;
import io.rong.imkit.event.actionevent.RecallEvent;
import io.rong.imkit.event.actionevent.SendEvent;
import io.rong.imkit.event.actionevent.SendMediaEvent;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.message.RecallNotificationMessage;

public class RongIMClient {
  private static final String TAG = "RongIMClient";
  private static final RongIMClient INSTANCE = new RongIMClient();
  private static final List<io.rong.imlib.listener.OnReceiveMessageWrapperListener> receiveListeners =
      new CopyOnWriteArrayList<>();
  /** The registered message types by their object name (@MessageTag value). */
  private static final Map<String, Class<? extends MessageContent>> types = new ConcurrentHashMap<>();

  private final List<MessageEventListener> eventListeners = new CopyOnWriteArrayList<>();
  /** Conversations by type and target id, each with its pinned state. */
  private final Map<String, Conversation> conversations = new LinkedHashMap<>();
  /** Every stored message, in the order stored. */
  private final List<Message> messages = new ArrayList<>();
  /** Pushed messages not yet delivered: recipient, sender, object name, JSON content. */
  private final List<String[]> pushed = new ArrayList<>();
  private int lastMessageId;
  private String currentUserId;

  private RongIMClient() {}

  public static RongIMClient getInstance() {
    return INSTANCE;
  }

  /**
   * Checks that a message type names itself with @MessageTag, as the SDK does on registration, and keeps it under
   * that name to decode pushed messages with.
   */
  public static void registerMessageType(Class<? extends MessageContent> type) {
    MessageTag tag = type.getAnnotation(MessageTag.class);
    if (tag == null) {
      throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
    }
    Log.d(TAG, "message type " + tag.value() + " is " + type.getName());
    types.put(tag.value(), type);
  }

  /**
   * Connects the user the token was issued for. The IM server that checks tokens is not rebuilt: any non-empty
   * token connects, and the token is taken as the user's id (the backend stand-in hands out the user id as the IM
   * token).
   */
  public void connect(String token, ConnectCallback callback) {
    if (token == null || token.isEmpty()) {
      callback.onError(ErrorCode.RC_CONN_TOKEN_INCORRECT);
      return;
    }
    synchronized (this) {
      currentUserId = token;
    }
    callback.onSuccess(token);
    new Handler(Looper.getMainLooper()).post(this::deliverPushed);
  }

  /** Ends the connection; messages pushed from then on are held until the user connects again. */
  public synchronized void disconnect() {
    currentUserId = null;
  }

  public synchronized String getCurrentUserId() {
    return currentUserId;
  }

  public static void addOnReceiveMessageListener(io.rong.imlib.listener.OnReceiveMessageWrapperListener listener) {
    if (listener != null && !receiveListeners.contains(listener)) {
      receiveListeners.add(listener);
    }
  }

  public static void removeOnReceiveMessageListener(io.rong.imlib.listener.OnReceiveMessageWrapperListener listener) {
    receiveListeners.remove(listener);
  }

  /** Not in the SDK: the kit's message-event listeners (IMCenter) live here, so sends by either client reach them. */
  public void addMessageEventListener(MessageEventListener listener) {
    if (listener != null && !eventListeners.contains(listener)) {
      eventListeners.add(listener);
    }
  }

  public void removeMessageEventListener(MessageEventListener listener) {
    eventListeners.remove(listener);
  }

  public void sendMessage(Message message, String pushContent, String pushData,
      IRongCallback.ISendMessageCallback callback) {
    if (!isComplete(message)) {
      if (callback != null) {
        callback.onError(message, ErrorCode.PARAMETER_ERROR);
      }
      fireSend(new SendEvent(SendEvent.ERROR, message));
      return;
    }
    storeOutgoing(message);
    if (callback != null) {
      callback.onAttached(message);
    }
    fireSend(new SendEvent(SendEvent.ATTACH, message));
    message.setSentStatus(Message.SentStatus.SENT);
    if (callback != null) {
      callback.onSuccess(message);
    }
    fireSend(new SendEvent(SendEvent.SUCCESS, message));
  }

  /** Like sendMessage; the upload is not rebuilt, so it reports 100% at once and the image keeps no remote URI. */
  public void sendImageMessage(Message message, String pushContent, String pushData,
      SendImageMessageCallback callback) {
    if (!isComplete(message)) {
      if (callback != null) {
        callback.onError(message, ErrorCode.PARAMETER_ERROR);
      }
      fireSendMedia(new SendMediaEvent(SendMediaEvent.ERROR, message, 0));
      return;
    }
    storeOutgoing(message);
    if (callback != null) {
      callback.onAttached(message);
    }
    fireSendMedia(new SendMediaEvent(SendMediaEvent.ATTACH, message, 0));
    if (callback != null) {
      callback.onProgress(message, 100);
    }
    fireSendMedia(new SendMediaEvent(SendMediaEvent.PROGRESS, message, 100));
    message.setSentStatus(Message.SentStatus.SENT);
    if (callback != null) {
      callback.onSuccess(message);
    }
    fireSendMedia(new SendMediaEvent(SendMediaEvent.SUCCESS, message, 100));
  }

  /** Stores a message as received from senderUserId and tells the insert and receive listeners. */
  public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime, ResultCallback<Message> callback) {
    Message message = Message.obtain(targetId, type, content);
    message.setSenderUserId(senderUserId);
    message.setReceivedStatus(receivedStatus);
    message.setSentTime(sentTime);
    if (!isComplete(message)) {
      if (callback != null) {
        callback.onError(ErrorCode.PARAMETER_ERROR);
      }
      return;
    }
    storeIncoming(message);
    for (MessageEventListener listener : eventListeners) {
      listener.onInsertMessage(new InsertEvent(message));
    }
    notifyReceived(message);
    if (callback != null) {
      callback.onSuccess(message);
    }
  }

  /**
   * Not in the SDK: where a message from someone else arrives (what a server push would reach). Give it a
   * Message.obtain(targetId, type, content), with setSenderUserId (the target id when unset), and setNeedReceipt
   * or setSentTime if wanted. It is stored when its type is stored (ISPERSISTED) and every receive listener is
   * told; returns it with its id.
   */
  public Message deliverMessage(Message message) {
    if (!isComplete(message)) {
      throw new IllegalArgumentException("a message needs a conversation type, a target id and content");
    }
    if (message.getSenderUserId() == null) {
      message.setSenderUserId(message.getTargetId());
    }
    if (message.getSentTime() == 0) {
      message.setSentTime(System.currentTimeMillis());
    }
    storeIncoming(message);
    notifyReceived(message);
    return message;
  }

  /**
   * Not in the SDK: a message the IM server sends to toUserId from fromUserId (its private chat), as its object
   * name and JSON content. Like the server it holds it until toUserId is connected; then it is decoded by the type
   * registered under that name and delivered on the main thread.
   */
  public void push(String toUserId, String fromUserId, String objectName, String json) {
    synchronized (this) {
      pushed.add(new String[] {toUserId, fromUserId, objectName, json});
    }
    new Handler(Looper.getMainLooper()).post(this::deliverPushed);
  }

  private void deliverPushed() {
    List<String[]> due = new ArrayList<>();
    synchronized (this) {
      pushed.removeIf(p -> p[0].equals(currentUserId) && due.add(p));
    }
    for (String[] p : due) {
      Class<? extends MessageContent> type = types.get(p[2]);
      try {
        if (type == null) {
          throw new ClassNotFoundException("no message type registered as " + p[2]);
        }
        MessageContent content = type.getConstructor(byte[].class).newInstance(p[3].getBytes(StandardCharsets.UTF_8));
        deliverMessage(Message.obtain(p[1], Conversation.ConversationType.PRIVATE, content));
      } catch (ReflectiveOperationException e) {
        Log.w(TAG, "pushed message not delivered", e);
      }
    }
  }

  /** Puts a RecallNotificationMessage in the message's place and tells the recall listeners. */
  public void recallMessage(Message message, String pushContent, ResultCallback<RecallNotificationMessage> callback) {
    RecallNotificationMessage recall;
    synchronized (this) {
      Message stored = message == null ? null : find(message.getMessageId());
      if (stored == null) {
        recall = null;
      } else {
        recall = new RecallNotificationMessage(currentUserId, System.currentTimeMillis(), stored.getObjectName());
        stored.setContent(recall);
        message.setContent(recall);
      }
    }
    if (recall == null) {
      if (callback != null) {
        callback.onError(ErrorCode.PARAMETER_ERROR);
      }
      return;
    }
    for (MessageEventListener listener : eventListeners) {
      listener.onRecallEvent(new RecallEvent(message.getConversationType(), message.getTargetId(),
          message.getMessageId(), recall));
    }
    if (callback != null) {
      callback.onSuccess(recall);
    }
  }

  /**
   * Stored messages of the conversation older than oldestMessageId (from the newest when it is 0 or less), newest
   * first, at most count.
   */
  public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
      ResultCallback<List<Message>> callback) {
    List<Message> result = new ArrayList<>();
    synchronized (this) {
      for (Message message : newestFirst(type, targetId)) {
        if (result.size() >= count) {
          break;
        }
        if (oldestMessageId <= 0 || message.getMessageId() < oldestMessageId) {
          result.add(message);
        }
      }
    }
    callback.onSuccess(result);
  }

  /** Messages of the conversation sent by userId at or before beginTime (any time when it is 0), newest first. */
  public void searchMessagesByUser(Conversation.ConversationType type, String targetId, String userId, int count,
      long beginTime, ResultCallback<List<Message>> callback) {
    List<Message> result = new ArrayList<>();
    synchronized (this) {
      for (Message message : newestFirst(type, targetId)) {
        if (result.size() >= count) {
          break;
        }
        if (userId != null && userId.equals(message.getSenderUserId())
            && (beginTime <= 0 || message.getSentTime() <= beginTime)) {
          result.add(message);
        }
      }
    }
    callback.onSuccess(result);
  }

  /** The conversations of the given types (all when none is given), pinned first, then by latest message. */
  public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
    List<Conversation> result = new ArrayList<>();
    synchronized (this) {
      List<Conversation.ConversationType> wanted = types == null ? null : Arrays.asList(types);
      for (Conversation stored : conversations.values()) {
        if (wanted == null || wanted.isEmpty() || wanted.contains(stored.getConversationType())) {
          Conversation copy = new Conversation(stored.getConversationType(), stored.getTargetId());
          copy.setTop(stored.isTop());
          copy.setDraft(stored.getDraft());
          copy.setMessage(stored.getMessage());
          copy.setUnreadMessageCount(unreadCount(stored.getConversationType(), stored.getTargetId()));
          result.add(copy);
        }
      }
    }
    result.sort(Comparator.comparing(Conversation::isTop).thenComparingLong(Conversation::getSentTime).reversed());
    callback.onSuccess(result);
  }

  /**
   * Pins or unpins the conversation. A conversation not held yet is made (empty) when needCreate is true; otherwise
   * the answer is false.
   */
  public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
      boolean needCreate, ResultCallback<Boolean> callback) {
    boolean done;
    synchronized (this) {
      Conversation conversation = conversations.get(key(type, targetId));
      if (conversation == null && needCreate && targetId != null && !targetId.isEmpty()) {
        conversation = new Conversation(type, targetId);
        conversations.put(key(type, targetId), conversation);
      }
      if (conversation != null) {
        conversation.setTop(isTop);
      }
      done = conversation != null;
    }
    if (callback != null) {
      callback.onSuccess(done);
    }
  }

  /** Takes the conversation off the list; its messages stay, and the next one stored brings it back. */
  public void removeConversation(Conversation.ConversationType type, String targetId,
      ResultCallback<Boolean> callback) {
    boolean removed;
    synchronized (this) {
      removed = conversations.remove(key(type, targetId)) != null;
    }
    if (callback != null) {
      callback.onSuccess(removed);
    }
  }

  /** Deletes every stored message of the conversation; the conversation stays, with no latest message. */
  public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
    synchronized (this) {
      messages.removeIf(message -> inConversation(message, type, targetId));
      Conversation conversation = conversations.get(key(type, targetId));
      if (conversation != null) {
        conversation.setMessage(null);
      }
    }
    if (callback != null) {
      callback.onSuccess(true);
    }
  }

  /** Marks every received message of the conversation read. */
  public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
      ResultCallback<Boolean> callback) {
    synchronized (this) {
      for (Message message : messages) {
        if (inConversation(message, type, targetId)
            && message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
          message.getReceivedStatus().setRead();
        }
      }
    }
    if (callback != null) {
      callback.onSuccess(true);
    }
  }

  /** Marks the received messages with these server ids read (their read receipts are sent). */
  synchronized void markRead(ConversationIdentifier conversation, List<String> uIds) {
    for (Message message : messages) {
      if (inConversation(message, conversation.getType(), conversation.getTargetId())
          && message.getMessageDirection() == Message.MessageDirection.RECEIVE && uIds.contains(message.getUId())) {
        message.getReceivedStatus().setRead();
      }
    }
  }

  private static boolean isComplete(Message message) {
    return message != null && message.getConversationType() != null && message.getTargetId() != null
        && !message.getTargetId().isEmpty() && message.getContent() != null;
  }

  private synchronized void storeOutgoing(Message message) {
    message.setMessageDirection(Message.MessageDirection.SEND);
    // Before connect there is no user; "" rather than null, as callers compare sender ids.
    message.setSenderUserId(currentUserId == null ? "" : currentUserId);
    message.setSentTime(System.currentTimeMillis());
    message.setReceivedTime(message.getSentTime());
    message.setSentStatus(Message.SentStatus.SENDING);
    message.setReceivedStatus(new Message.ReceivedStatus(0));
    store(message);
  }

  private synchronized void storeIncoming(Message message) {
    message.setMessageDirection(Message.MessageDirection.RECEIVE);
    message.setReceivedTime(System.currentTimeMillis());
    message.setSentStatus(Message.SentStatus.RECEIVED);
    if (message.getReceivedStatus() == null) {
      message.setReceivedStatus(new Message.ReceivedStatus(0));
    }
    store(message);
  }

  /** Gives the message its ids; keeps it, and makes it its conversation's latest, when its type is stored. */
  private void store(Message message) {
    message.setUId(UUID.randomUUID().toString());
    if ((flag(message) & MessageTag.ISPERSISTED) == 0) {
      message.setMessageId(0);
      return;
    }
    message.setMessageId(++lastMessageId);
    messages.add(message);
    String key = key(message.getConversationType(), message.getTargetId());
    Conversation conversation = conversations.get(key);
    if (conversation == null) {
      conversation = new Conversation(message.getConversationType(), message.getTargetId());
      conversations.put(key, conversation);
    }
    if (conversation.getMessage() == null || conversation.getSentTime() <= message.getSentTime()) {
      conversation.setMessage(message);
    }
  }

  private Message find(int messageId) {
    for (Message message : messages) {
      if (messageId != 0 && message.getMessageId() == messageId) {
        return message;
      }
    }
    return null;
  }

  private List<Message> newestFirst(Conversation.ConversationType type, String targetId) {
    List<Message> result = new ArrayList<>();
    for (Message message : messages) {
      if (inConversation(message, type, targetId)) {
        result.add(message);
      }
    }
    result.sort(Comparator.comparingLong(Message::getSentTime).thenComparingInt(Message::getMessageId).reversed());
    return result;
  }

  private int unreadCount(Conversation.ConversationType type, String targetId) {
    int count = 0;
    for (Message message : messages) {
      if (inConversation(message, type, targetId) && message.getMessageDirection() == Message.MessageDirection.RECEIVE
          && !message.getReceivedStatus().isRead() && (flag(message) & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED) {
        count++;
      }
    }
    return count;
  }

  private static int flag(Message message) {
    MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
    return tag == null ? MessageTag.NONE : tag.flag();
  }

  private static boolean inConversation(Message message, Conversation.ConversationType type, String targetId) {
    return message.getConversationType() == type && message.getTargetId().equals(targetId);
  }

  private static String key(Conversation.ConversationType type, String targetId) {
    return type.name() + ":" + targetId;
  }

  private void notifyReceived(Message message) {
    Log.d(TAG, "received " + message);
    ReceivedProfile profile = new ReceivedProfile(0, false, false);
    for (io.rong.imlib.listener.OnReceiveMessageWrapperListener listener : receiveListeners) {
      listener.onReceivedMessage(message, profile);
    }
  }

  private void fireSend(SendEvent event) {
    for (MessageEventListener listener : eventListeners) {
      listener.onSendMessage(event);
    }
  }

  private void fireSendMedia(SendMediaEvent event) {
    for (MessageEventListener listener : eventListeners) {
      listener.onSendMediaMessage(event);
    }
  }

  public enum ErrorCode {
    PARAMETER_ERROR(33003),
    RC_CONN_TOKEN_INCORRECT(31004);

    private final int value;

    ErrorCode(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  public abstract static class ResultCallback<T> {
    public abstract void onSuccess(T t);

    public abstract void onError(ErrorCode e);
  }

  public abstract static class ConnectCallback {
    /** userId: the connected user. */
    public abstract void onSuccess(String userId);

    public abstract void onError(ErrorCode e);
  }

  public abstract static class SendImageMessageCallback {
    public abstract void onAttached(Message message);

    public abstract void onError(Message message, ErrorCode code);

    public abstract void onSuccess(Message message);

    public abstract void onProgress(Message message, int progress);
  }

  /** A receive listener told how many messages of the batch are still to come. */
  public abstract static class OnReceiveMessageWrapperListener
      extends io.rong.imlib.listener.OnReceiveMessageWrapperListener {
    /** Returns whether the listener handled the message. */
    public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);

    @Override
    public void onReceivedMessage(Message message, ReceivedProfile profile) {
      onReceived(message, profile.getLeft(), profile.hasPackage(), profile.isOffline());
    }
  }
}
