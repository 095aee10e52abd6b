/*
 * Callbacks through which the call record presenter hands the list the peer's cost and pages of
 * call logs.
 */
package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.CallRecordResponse;
import com.pridedex.interfaces.entities.FemaleCostEntity;

import java.util.List;

/** The call record list, as ICallRecordMissedPresenter sees it. */
public interface ICallLogMissedFragment {
  void onFemaleCost(FemaleCostEntity cost);

  /**
   * Both page callbacks carry isSuccess and message, so a failed load can be told apart from an
   * empty list.
   */
  void responseCallLog(boolean isSuccess, String message, List<CallRecordResponse.CallLog> list);

  void responseMoreCallLog(
      boolean isSuccess, String message, List<CallRecordResponse.CallLog> list);

  void onRefreshCallLog();
}
