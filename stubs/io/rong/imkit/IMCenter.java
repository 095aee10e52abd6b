// Stand-in for RongCloud IMKit's IMCenter: the kit's entry, over the in-process store of RongIMClient (the IM
// server is not rebuilt).
package io.rong.imkit;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import io.rong.imkit.event.actionevent.MessageEventListener;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RecallNotificationMessage;

public class IMCenter {
  private static final String TAG = "IMCenter";
  private static final IMCenter INSTANCE = new IMCenter();

  private volatile Context context;

  private IMCenter() {}

  public static IMCenter getInstance() {
    return INSTANCE;
  }

  /**
   * appKey (the app on the IM server) and push are the server's, which is not rebuilt: only the context is kept. The
   * app's process starts with no connection, so the store's user of an earlier one is let go.
   */
  public static void init(Application application, String appKey, boolean enablePush) {
    INSTANCE.context = application.getApplicationContext();
    RongIMClient.getInstance().disconnect();
    Log.d(TAG, "init " + appKey);
  }

  /** The application context given to init, or null before it. */
  public Context getContext() {
    return context;
  }

  public void addMessageEventListener(MessageEventListener listener) {
    RongIMClient.getInstance().addMessageEventListener(listener);
  }

  public void removeMessageEventListener(MessageEventListener listener) {
    RongIMClient.getInstance().removeMessageEventListener(listener);
  }

  public void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
    RongIMClient.addOnReceiveMessageListener(listener);
  }

  public void removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
    RongIMClient.removeOnReceiveMessageListener(listener);
  }

  public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId,
      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
      RongIMClient.ResultCallback<Message> callback) {
    RongIMClient.getInstance().insertIncomingMessage(type, targetId, senderId, receivedStatus, content, sentTime,
        callback);
  }

  public void recallMessage(Message message, String pushContent,
      RongIMClient.ResultCallback<RecallNotificationMessage> callback) {
    RongIMClient.getInstance().recallMessage(message, pushContent, callback);
  }
}
