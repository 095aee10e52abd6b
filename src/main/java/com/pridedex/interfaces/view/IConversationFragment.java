/*
 * The chat fragment's callback surface. IConverFragmentPresenter reports peer data, costs, gift
 * lists and sends, history loads and moves to another chat through these methods. Several add a
 * success flag and message. toast and onBalanceNotEnough pass text for the user.
 */
package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.AdsEntity;
import com.pridedex.interfaces.entities.ChatGiftEntity;
import com.pridedex.interfaces.entities.ClientEntity;
import com.pridedex.interfaces.entities.CoverEntity;
import com.pridedex.interfaces.entities.FemaleCostEntity;
import com.pridedex.interfaces.entities.PayEventEntity;

import java.util.List;

/** The chat fragment, as IConverFragmentPresenter sees it. */
public interface IConversationFragment {
  void onClientResponse(boolean success, String message, ClientEntity response);

  void onCoverUpdate(List<CoverEntity> coverList);

  void onMessageCards(int cardCount, int totalMessages);

  void onCheckCost(boolean success, String message, FemaleCostEntity data);

  void onFreeVideoTips(boolean open);

  void onFreeVoiceTips(boolean open);

  void onVideoCall();

  void onVoiceCall();

  void onHistoryMessagesResponse();

  void notificationRefreshFragment();

  void onHarass(Boolean data);

  /**
   * onNextImAct carries the next chat's targetId, while onNextImActView carries nothing.
   */
  void onNextImAct(String targetId);

  void onNextImActView();

  /**
   * Also passes the nickname, unlike the chat screen's onRemarksName, which has only the flag.
   */
  void onRemarksName(Boolean data, String nickname);

  void onLikeResponse(boolean isLike);

  void onTipsResponse(List<AdsEntity> data);

  void onGiftListNumber(List<String> list);

  void onGiftCall(ChatGiftEntity bean);

  /**
   * Returns the count and the ChatGiftEntity with success, so the fragment knows which gift the
   * answer is for.
   */
  void onGiftSendResponse(boolean success, int count, ChatGiftEntity chatGiftEntity);

  void onBalanceNotEnough(String message);

  void onPayPopupShown(PayEventEntity payEventEntity);

  void toast(String message);
}
