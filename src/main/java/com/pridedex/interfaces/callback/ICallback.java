package com.pridedex.interfaces.callback;

/**
 * The result of an asynchronous call: onSuccess with the data, or onError with the exception.
 */
public interface ICallback<T> {
  void onSuccess(T result);

  void onError(Exception e);
}
