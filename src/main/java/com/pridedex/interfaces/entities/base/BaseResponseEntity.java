package com.pridedex.interfaces.entities.base;

/**
 * The server's reply envelope. Java, so Kotlin callers can read both {@code isSuccess} and
 * {@code isSuccess()}, and use {@code data} with or without a null check.
 */
public class BaseResponseEntity<T> {
  private boolean success;
  private String message;
  private T data;

  public boolean isSuccess() {
    return success;
  }

  public String getMessage() {
    return message;
  }

  public T getData() {
    return data;
  }
}
