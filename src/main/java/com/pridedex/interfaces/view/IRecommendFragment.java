package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.ClientEntity;

import java.util.List;

/** The recommend list, as IRecommendPresenter sees it. */
public interface IRecommendFragment {
  void onStrangerHi(int result, String message);

  /** The first page; list is null on failure. */
  void onSuggestListChanged(boolean success, String message, List<ClientEntity> list);

  /** A further page; list is null on failure. */
  void onMoreSuggest(boolean success, String message, List<ClientEntity> list);

  void showToast(String message);
}
