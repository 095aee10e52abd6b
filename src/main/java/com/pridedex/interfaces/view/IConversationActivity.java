/*
 * The chat screen's callback surface. IConversationPresenter answers each request (peer, settings,
 * relation, intimacy, blacklist, gifts, friend state) by calling one of these methods, most with
 * just the loaded data. Only the two listener hooks have defaults, so an implementer must still
 * write every other method. The count from IConversationDbSupport.findChatCount arrives through
 * onChatCount.
 */
package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.AdsEntity;
import com.pridedex.interfaces.entities.AvatarFrameEntity;
import com.pridedex.interfaces.entities.ClientEntity;
import com.pridedex.interfaces.entities.ExclusiveMemberStatusEntity;
import com.pridedex.interfaces.entities.FemaleCostEntity;
import com.pridedex.interfaces.entities.FriendshipDeclarationItemBean;
import com.pridedex.interfaces.entities.RelationEntity;
import com.pridedex.interfaces.entities.SettingsResponse;
import com.pridedex.interfaces.entities.ShortVideoEntity;
import com.pridedex.interfaces.entities.WechatStatusEntity;
import com.pridedex.interfaces.entities.db.ChatCount;
import com.pridedex.interfaces.support.OnIMServiceSendMessageListener;

import java.util.List;

/** The chat screen, as IConversationPresenter sees it. */
public interface IConversationActivity {
  void onClientResponse(ClientEntity client);

  /**
   * Unlike onClientResponse, this carries success and message, so a failed settings load arrives
   * here with its text.
   */
  void onSettingsResponse(boolean success, SettingsResponse settings, String message);

  void onAvatarFrameResponse(List<AvatarFrameEntity> data);

  void onValentineEnableResponse(boolean data);

  void onFriendshipDeclarationResponse(FriendshipDeclarationItemBean bean);

  void onExclusiveMemberStatus(ExclusiveMemberStatusEntity data);

  void onTipsResponse(List<AdsEntity> data);

  void onRelationResponse(boolean success, RelationEntity bean);

  void onIntimacyResponse(float intimacy);

  /**
   * Carries no value; the screen gets the figure itself only through onIntimacyResponse.
   */
  void onRefreshIntimacy();

  void onShortVideoResponse(ShortVideoEntity.ShortVideo bean);

  /**
   * onClose and onRemarksName take a boxed Boolean, which can be null in Java, unlike the
   * primitive booleans of the friend and blacklist callbacks.
   */
  void onClose(Boolean data);

  void onWechatStatus(WechatStatusEntity data);

  void onChatCount(ChatCount chatCount);

  void onCheckCost(FemaleCostEntity cost);

  void onGiftPlay(String svgaUrl);

  void onAddFriendResponse(boolean success);

  void onIsFriendResponse(boolean isFriend);

  void onLikeResponse(boolean isLike);

  void onJoinBlacklist(boolean data);

  void onRemoveBlacklist(boolean data);

  void onRemarksName(Boolean data);

  void onReportResponse();

  void onNextImAct(String targetId);

  /** Hook for a listener of the user's sends; nothing by default. */
  default void setOnIMServiceSendMessageListener(OnIMServiceSendMessageListener listener) {
  }

  /**
   * Like the setter, it does nothing by default; a screen that keeps the listener in the setter
   * has to drop it here itself.
   */
  default void clearOnIMServiceSendMessageListener() {
  }
}
