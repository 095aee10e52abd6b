package com.pridedex.lili.im.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import bus.MessageBus;

import com.blankj.utilcode.util.SizeUtils;
import com.foundation.base.utils.AssistantUtils;
import com.pridedex.interfaces.TheConstants;
import com.pridedex.interfaces.entities.OnlineRemindEntity;
import com.pridedex.interfaces.entities.RemarkNameEntity;
import com.pridedex.lili.support.MessageSupportImpl;
import com.wcn.yinian.R;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RecallNotificationMessage;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.blankj.utilcode.util.SPStaticUtils;

/**
 * Conversation-list row for private chats. It restyles the base row per UI skin, marks the
 * assistant conversation, and shows online status and unread colouring.
 */
public class CustomPrivateConversationProvider extends BaseConversationProvider {

    private static final float QY_CARD_HEIGHT_DP = 74f;
    private static final float QY_CARD_PADDING_DP = 16f;
    private static final float TJ_CARD_HEIGHT_DP = 109f;
    private static final float TJ_CARD_PADDING_DP = 26f;
    private static final float TJ_ROW_HEIGHT_DP = 67f;
    private static final float TJ_ROW_PADDING_DP = 16f;

    private boolean showOnline;
    private NumberFormat numberFormat;
    private MessageSupportImpl messageService;
    /**
     * Keyed by target id. A value of 1 adds one to that row's unread badge and is counted into
     * "msg_unread_count".
     */
    private Map<String, Integer> onlineRemindStatusMap = new HashMap<>();
    private Map<String, Long> intimacyTimeMap = new HashMap<>();
    private Map<String, Float> intimacyMap = new HashMap<>();
    private Map<String, String> remarkNameMap = new HashMap<>();

    public CustomPrivateConversationProvider(boolean isShowOnline) {
        this.showOnline = isShowOnline;
        numberFormat = NumberFormat.getInstance();
        Context instance = IMCenter.getInstance().getContext();
        // messageService stays null when IMCenter has no context yet.
        if (instance != null) {
            messageService = new MessageSupportImpl(instance);
        }
        // observeForever callbacks are not tied to any lifecycle, so they keep running for as long
        // as the bus holds them.
        MessageBus.get("key_remove_online_remind_status", OnlineRemindEntity.class)
                .observeForever(new Observer<OnlineRemindEntity>() {
                    @Override
                    public void onChanged(OnlineRemindEntity onlineRemindEntity) {
                        if (!TextUtils.isEmpty(onlineRemindEntity.getTargetId())) {
                            // Removing the entry recomputes the published count, so the total
                            // tracks the map.
                            onlineRemindStatusMap.remove(onlineRemindEntity.getTargetId());
                            getOnlineRemindStatus();
                        }
                    }
                });
        MessageBus.get("remark_name", RemarkNameEntity.class)
                .observeForever(new Observer<RemarkNameEntity>() {
                    @Override
                    public void onChanged(RemarkNameEntity remarkNameEntity) {
                        if (!TextUtils.isEmpty(remarkNameEntity.getTargetId())) {
                            remarkNameMap.put(remarkNameEntity.getTargetId(), remarkNameEntity.getRemarkName());
                        }
                    }
                });

        MessageBus.get("key_find_intimacy_status", OnlineRemindEntity.class)
                .observeForever(new Observer<OnlineRemindEntity>() {
                    @Override
                    public void onChanged(OnlineRemindEntity onlineRemindEntity) {
                        if (!TextUtils.isEmpty(onlineRemindEntity.getTargetId())) {
                            intimacyMap.put(onlineRemindEntity.getTargetId(), onlineRemindEntity.getIntimacy());
                        }
                    }
                });

    }


    @Override
    public boolean isItemViewType(BaseUiConversation uiConversation) {
        return Conversation.ConversationType.PRIVATE.equals(uiConversation.mCore.getConversationType());
    }

    /**
     * Order matters: the base binding runs first and every skin-specific change is applied on top
     * of it.
     */
    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation uiConversation, int position, List<BaseUiConversation> mDataList, IViewProviderListener<BaseUiConversation> listener) {
        boolean newSkin = TheConstants.isTyUi();
        // Background and padding are captured before super.bindViewHolder so the new skin keeps
        // the row's own values, whatever the base binding sets.
        Drawable originalBackground = newSkin ? holder.getConvertView().getBackground() : null;
        int originalPaddingStart = holder.getConvertView().getPaddingStart();
        int originalPaddingTop = holder.getConvertView().getPaddingTop();
        int originalPaddingEnd = holder.getConvertView().getPaddingEnd();
        int originalPaddingBottom = holder.getConvertView().getPaddingBottom();

        super.bindViewHolder(holder, uiConversation, position, mDataList, listener);
        if (newSkin) {
            holder.getConvertView().setBackground(originalBackground);
            holder.getConvertView().setPaddingRelative(originalPaddingStart, originalPaddingTop, originalPaddingEnd, originalPaddingBottom);
        } else {
            holder.getConvertView().setBackground(null);
            holder.getConvertView().setBackgroundResource(0);
        }
        // Tj styling is never applied together with Qy styling. That also keeps applyQyCardMetrics
        // and applyTjAssistantCardMetrics mutually exclusive.
        boolean isTjUi = TheConstants.isTjUi() && !TheConstants.isQyUi();
        boolean isAssistant = uiConversation.mCore.getTargetId() != null
                && uiConversation.mCore.getTargetId().equals(AssistantUtils.getAssistantId());
        // Under Xy, the assistant gets the enlarged row only when Set5 or Set6 is also active.
        boolean isAssistantRow = isTjUi && isAssistant && (!TheConstants.isXyUi() || TheConstants.isSet5Ui() || TheConstants.isSet6Ui());
        // First match wins. A pinned row under Tj gets transparent "#00FFFFFF", not white, because
        // the pinned check comes before the Tj check. Under Qy a pinned row falls through to the
        // Qy card.
        if (newSkin) {
            holder.getConvertView().setActivated(isAssistant);
            View pinnedTag = holder.getConvertView().findViewWithTag("newskin_message_pinned");
            if (pinnedTag != null) {
                pinnedTag.setVisibility(isAssistant ? View.VISIBLE : View.GONE);
            }
            if (isAssistant) {
                holder.setText(R.id.rc_conversation_title, holder.getConvertView().getContext().getString(org.litepal.R.string.app_name) + "小助手");
            }
        } else if (isAssistantRow) {
            holder.getConvertView().setBackgroundResource(R.drawable.tj_card_assistant_row);
        } else if (uiConversation.mCore.isTop() && !TheConstants.isQyUi()) {
            holder.getConvertView().setBackgroundColor(Color.parseColor(TheConstants.isTjUi() ? "#00FFFFFF" : "#F0F0F0"));
        } else if (TheConstants.isQyUi()) {
            holder.getConvertView().setBackgroundResource(R.drawable.qy_conv_card_row);
        } else if (isTjUi) {
            holder.getConvertView().setBackgroundColor(Color.WHITE);
        } else {
            holder.getConvertView().setBackgroundColor(Color.parseColor("#00FFFFFF"));
        }
        if (TheConstants.isQyUi()) {
            applyQyCardMetrics(holder.getConvertView());
        }
        if (isTjUi) {
            applyTjAssistantCardMetrics(holder.getConvertView(), isAssistantRow);
        }

        // The tick shows only when private read receipts are enabled, the last message is the
        // current user's, its status is READ, and it is not a recall notice.
        if (RongConfigCenter.featureConfig().isReadReceiptConversationType(Conversation.ConversationType.PRIVATE)
                && uiConversation.mCore.getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId())
                && uiConversation.mCore.getSentStatus().getValue() == Message.SentStatus.READ.getValue()
                && !(uiConversation.mCore.getLatestMessage() instanceof RecallNotificationMessage)) {
            holder.setVisible(R.id.rc_conversation_read_receipt, true);
        } else {
            holder.setVisible(R.id.rc_conversation_read_receipt, false);
        }
        int unreadMsgCount = uiConversation.mCore.getUnreadMessageCount();
        // Recycled rows may carry the assistant's avatar styling, so the portrait foreground (API
        // 23+) and the new-skin background are cleared for everyone else.
        if (!uiConversation.mCore.getTargetId().equals(AssistantUtils.getAssistantId())) {
            ImageView view = holder.getView(R.id.rc_conversation_portrait);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view.setForeground(null);
            }
            if (newSkin) {
                view.setBackground(null);
            }

            if (!onlineRemindStatusMap.isEmpty() && onlineRemindStatusMap.containsKey(uiConversation.mCore.getTargetId())) {
                // With 3 unread messages and status 1, the badge shows "4".
                if (onlineRemindStatusMap.get(uiConversation.mCore.getTargetId()) == 1) {
                    holder.setVisible(R.id.rc_conversation_unread, true);
                    holder.setText(R.id.rc_conversation_unread_count, unreadMsgCount + 1 + "");
                }
            }

            if (showOnline) {
                int draft = 0;
                try {
                    // The draft field carries a numeric online state. A null or non-numeric draft
                    // leaves 0, which hides the indicator.
                    draft = Integer.valueOf(uiConversation.mCore.getDraft());
                } catch (NumberFormatException e) {

                }
                // Values other than 0–3 leave the indicator as the recycled row last had it.
                switch (draft) {
                    case 0:
                        holder.setVisible(R.id.ll_online, false);
                        break;
                    case 1:
                        holder.setVisible(R.id.ll_online, true);
                        holder.setVisible(R.id.iv_online, true);
                        holder.setImageResource(R.id.iv_online, R.mipmap.ic_home_online);
                        holder.setText(R.id.tv_online_status, "在线");
                        break;
                    case 2:
                    case 3:
                        holder.setVisible(R.id.ll_online, true);
                        holder.setVisible(R.id.iv_online, true);
                        holder.setImageResource(R.id.iv_online, R.mipmap.icon_busy_yellow);
                        holder.setText(R.id.tv_online_status, "离开");
                        break;
                }

            } else {
                holder.setVisible(R.id.ll_online, false);
            }
        } else {
            holder.setVisible(R.id.ll_online, false);
            holder.setVisible(R.id.iv_online, false);
            holder.setVisible(R.id.ll_intimacy, false);
            holder.setVisible(R.id.rc_conversation_chum, false);
            AssistantAvatarHelper.apply((ImageView) holder.getView(R.id.rc_conversation_portrait));
        }
        // Runs after both branches so the new skin always hides these views, whatever was set
        // above.
        if (newSkin) {
            holder.setVisible(R.id.ll_online, false);
            holder.setVisible(R.id.iv_online, false);
            holder.setVisible(R.id.ll_intimacy, false);
            holder.setVisible(R.id.rc_conversation_chum, false);
        }
        try {
            TextView tvContent = holder.getView(R.id.rc_conversation_content);
            if (newSkin) {
                tvContent.setTextColor(Color.parseColor("#7A7180"));
                // The new skin uses one fixed content colour and skips the read-state colouring
                // below.
                return;
            }
            String objectName = uiConversation.mCore.getObjectName();
            Message message = uiConversation.mCore.getMessage();
            boolean isMine = message != null && message.getMessageDirection() == Message.MessageDirection.SEND;
            // color1 (red) marks incoming unread content. color2 (black at alpha 0x4D) is used for
            // everything else.
            int color2 = Color.parseColor("#4D000000");
            int color1 = Color.parseColor("#FF5C5C");
            // 语音消息的未读
            if ("RC:HQVCMsg".equals(objectName)) {
                boolean listened = uiConversation.mCore.getReceivedStatus().isListened();
                tvContent.setTextColor(!isMine && !listened ? color1 : color2);
            } else {
                // Friend-circle notifications are never highlighted, even when unread.
                boolean notifyRead = "MJ:FriendCircleNotify".equals(objectName);
                boolean read = uiConversation.mCore.getReceivedStatus().isRead();
                tvContent.setTextColor(!isMine && !notifyRead && !read ? color1 : color2);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Only left and right padding change; top and bottom are kept. Height is reassigned only when
     * it differs, which avoids a needless setLayoutParams. If there are no layout params yet, the
     * height is left alone.
     */
    private void applyQyCardMetrics(View convertView) {
        int context_margin = SizeUtils.dp2px(QY_CARD_PADDING_DP);
        convertView.setPadding(context_margin, convertView.getPaddingTop(), context_margin, convertView.getPaddingBottom());
        ViewGroup.LayoutParams lp = convertView.getLayoutParams();
        if (lp != null) {
            int cardHeight = SizeUtils.dp2px(QY_CARD_HEIGHT_DP);
            if (lp.height != cardHeight) {
                lp.height = cardHeight;
                convertView.setLayoutParams(lp);
            }
        }
    }

    /**
     * enlarge picks the assistant-card sizes (TJ_CARD_*) over the plain-row sizes (TJ_ROW_*).
     */
    private void applyTjAssistantCardMetrics(View convertView, boolean enlarge) {
        int context_margin = SizeUtils.dp2px(enlarge ? TJ_CARD_PADDING_DP : TJ_ROW_PADDING_DP);
        convertView.setPadding(context_margin, convertView.getPaddingTop(), context_margin, convertView.getPaddingBottom());

        ViewGroup.LayoutParams lp = convertView.getLayoutParams();
        if (lp != null) {
            int cardHeight = SizeUtils.dp2px(enlarge ? TJ_CARD_HEIGHT_DP : TJ_ROW_HEIGHT_DP);
            if (lp.height != cardHeight) {
                lp.height = cardHeight;
                convertView.setLayoutParams(lp);
            }
        }
    }

    /**
     * Publishes how many targets have status 1. An empty map publishes 0.
     */
    private void getOnlineRemindStatus() {
        int count=0;
        for (Integer integer : onlineRemindStatusMap.values()) {
            if (integer == 1) {
                count ++;
            }
        }
        SPStaticUtils.put("msg_unread_count", count);
    }
}
