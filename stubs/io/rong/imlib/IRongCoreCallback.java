// Stand-in for RongCloud IMLib's IRongCoreCallback: the callback of RongCoreClient operations without a result.
package io.rong.imlib;

public interface IRongCoreCallback {
  abstract class OperationCallback {
    public abstract void onSuccess();

    public abstract void onError(IRongCoreEnum.CoreErrorCode coreErrorCode);
  }
}
