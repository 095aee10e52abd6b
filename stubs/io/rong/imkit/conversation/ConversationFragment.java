// Stand-in for RongCloud IMKit's ConversationFragment: the chat screen of one conversation, built in code. A list of
// its messages (drawn by the registered providers) above an input panel: the app's own rc_extension_input_panel
// layout when it has one, else an input box and a send button. The send button sends the box's text as a
// TextMessage. The conversation comes from the fragment's arguments, else the activity's intent: "targetId" and
// "ConversationType" (a type name such as "private").
package io.rong.imkit.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.conversation.extension.RongExtensionViewModel;
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.RongUtils;
import io.rong.imkit.widget.RongEditText;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment implements IViewProviderListener<UiMessage> {
  protected MessageViewModel mMessageViewModel;
  protected RongExtensionViewModel mRongExtensionViewModel;
  protected MessageListAdapter mAdapter;
  private RecyclerView list;
  private EditText input;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    Context context = inflater.getContext();
    LinearLayout root = new LinearLayout(context);
    root.setOrientation(LinearLayout.VERTICAL);
    list = RongUtils.withId(new RecyclerView(context), "rc_message_list");
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setStackFromEnd(true);
    list.setLayoutManager(layoutManager);
    mAdapter = onResolveAdapter();
    list.setAdapter(mAdapter);
    root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    root.addView(inputPanel(inflater, root), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return root;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mMessageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
    mRongExtensionViewModel = new ViewModelProvider(this).get(RongExtensionViewModel.class);
    mMessageViewModel.getUiMessageLiveData().observe(getViewLifecycleOwner(), messages -> {
      mAdapter.setDataCollection(messages);
      if (mAdapter.getItemCount() > 0) {
        list.scrollToPosition(mAdapter.getItemCount() - 1);
      }
    });
    ConversationIdentifier conversation = conversationToShow();
    if (conversation != null) {
      mMessageViewModel.bindConversation(conversation, getArguments() == null ? new Bundle() : getArguments());
    }
  }

  /** The list's adapter; a subclass may give its own. */
  protected MessageListAdapter onResolveAdapter() {
    return new MessageListAdapter(this);
  }

  /** Adds a view above the messages. */
  public void addHeaderView(View view) {
    mAdapter.addHeaderView(view);
  }

  /** The kit's own message menu (copy, delete, ...) is not rebuilt; taps the providers leave go nowhere. */
  @Override
  public void onViewClick(int clickType, UiMessage data) {}

  @Override
  public boolean onViewLongClick(int clickType, UiMessage data) {
    return false;
  }

  private View inputPanel(LayoutInflater inflater, ViewGroup root) {
    Context context = root.getContext();
    View panel;
    View send;
    int layout = RongUtils.resourceId(context, "rc_extension_input_panel", "layout");
    if (layout != 0) {
      panel = inflater.inflate(layout, root, false);
      View edit = findByName(panel, "edit_btn");
      input = edit instanceof EditText ? (EditText) edit : null;
      send = findByName(panel, "input_panel_send_btn");
    } else {
      LinearLayout bar = new LinearLayout(context);
      bar.setOrientation(LinearLayout.HORIZONTAL);
      input = RongUtils.withId(new RongEditText(context), "edit_btn");
      input.setHint("请输入消息");
      send = RongUtils.withId(new Button(context), "input_panel_send_btn");
      ((Button) send).setText("发送");
      bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
      bar.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT));
      panel = bar;
    }
    if (send != null) {
      send.setOnClickListener(v -> sendText());
    }
    return panel;
  }

  private static View findByName(View panel, String idName) {
    return panel.findViewById(RongUtils.viewId(panel.getContext(), idName));
  }

  /** Sends the input box's text, unless blank, to the conversation shown and empties the box. */
  private void sendText() {
    ConversationIdentifier conversation = mMessageViewModel == null ? null
        : mMessageViewModel.getConversationIdentifier();
    if (input == null || conversation == null) {
      return;
    }
    String text = input.getText().toString();
    if (text.trim().isEmpty()) {
      return;
    }
    input.setText("");
    RongIMClient.getInstance().sendMessage(
        Message.obtain(conversation.getTargetId(), conversation.getType(), TextMessage.obtain(text)), null, null, null);
  }

  private ConversationIdentifier conversationToShow() {
    Bundle arguments = getArguments();
    Intent intent = getActivity() == null ? null : getActivity().getIntent();
    String targetId = arguments == null ? null : arguments.getString("targetId");
    String typeName = arguments == null ? null : arguments.getString("ConversationType");
    if (TextUtils.isEmpty(targetId) && intent != null) {
      targetId = intent.getStringExtra("targetId");
      typeName = intent.getStringExtra("ConversationType");
    }
    if (TextUtils.isEmpty(targetId)) {
      return null;
    }
    // Private, the one type the app uses, unless the name says another.
    Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    for (Conversation.ConversationType candidate : Conversation.ConversationType.values()) {
      if (candidate.name().equalsIgnoreCase(typeName)) {
        type = candidate;
      }
    }
    return ConversationIdentifier.obtain(type, targetId, "");
  }
}
