/*
 * Callbacks for loading the blacklist and removing one user; onRemoveBlack returns targetId, so
 * the screen knows which row it concerns.
 */
package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.ClientEntity;
import java.util.List;

/** DislikeListActivity, as IDislikePresenter sees it. */
public interface IDislikeListActivity {
  void onBlackList(boolean success, List<ClientEntity> list, String message);

  void onRemoveBlack(boolean success, String targetId, String message);
}
