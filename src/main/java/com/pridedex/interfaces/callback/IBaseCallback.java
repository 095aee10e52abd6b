package com.pridedex.interfaces.callback;

/**
 * The result of an asynchronous call: onSuccess with the data, or onFailed with a message.
 * Java, so that implementations may declare the data parameter nullable or not.
 */
public interface IBaseCallback<T> {
  void onSuccess(T data);

  void onFailed(String msg);
}
