/*
 * Callbacks through which IPhotoPreviewPresenter reports the owner's data, cost, greeting, like
 * and comment results to the photo preview screen.
 */
package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.ClientEntity;
import com.pridedex.interfaces.entities.FemaleCostEntity;
import com.pridedex.interfaces.entities.StrangerHiEntity;

/** The photo preview screen, as IPhotoPreviewPresenter sees it. */
public interface IPhotoPreviewActivity {
  void onClientResponse(ClientEntity client);

  /**
   * Passes the comment text back with the int result and message.
   */
  void onDynamicComment(int result, String msg, String text);

  void onFemaleCostError(boolean success, String message);

  void onFemaleCost(FemaleCostEntity cost);

  void onDynamicLike(Boolean result);

  void onShowToast(String text);

  void onStrangerHi(StrangerHiEntity result, String message);
}
