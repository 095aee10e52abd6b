package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.FemaleCostEntity;
import com.pridedex.interfaces.entities.LikeEntity;

import java.util.List;

/** A like list (likes, liked by, both, visitors), as ILikePresenter sees it. */
public interface ILikeActivity {
  void responseLike(List<LikeEntity> list);

  void responseMoreLike(List<LikeEntity> list);

  /** A list request failed; nothing to do unless the list shows it. */
  default void onLikeLoadFailed() {
  }

  void onFemaleCost(FemaleCostEntity cost);

  void onStrangerHi(int result, String msg);

  void onRefreshList(int type);
}
