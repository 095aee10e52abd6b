/*
 * Callbacks through which IMomentMorePresenter feeds the moment feed: refreshed and further pages,
 * deletes, likes, comments, greetings and suggested users.
 */
package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.ClientEntity;
import com.pridedex.interfaces.entities.FriendCircleEntity;
import com.pridedex.interfaces.entities.MomentEntity;

import java.util.List;

/** The moment feed, as IMomentMorePresenter sees it. */
public interface IPlazaFragment {
  /**
   * Refresh and load-more both pass the moments with success and message, so each must handle
   * failure itself.
   */
  void onRefreshComplete(List<MomentEntity> moments, boolean success, String message);

  void onLoadMoreComplete(List<MomentEntity> moments, boolean success, String message);

  void onDeleteComplete(boolean success, String message);

  /**
   * Gives the position of the item to redraw after a like.
   */
  void onDianZanRefreshList(int position);

  void onDynamicComment(int result, String msg, String text);

  void onDynamicLike(Boolean result);

  void onSendFriendCircle(FriendCircleEntity bean);

  void onStrangerHi(int result, String msg);

  void onSuggestListChanged(boolean success, String message, List<ClientEntity> suggestList);

  void onSwitchTab();

  void showToast(String message);
}
