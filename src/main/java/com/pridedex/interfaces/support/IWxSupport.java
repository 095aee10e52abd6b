package com.pridedex.interfaces.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** WeChat. Java, because callers use both isWechatInstall() and isWechatInstall. */
public interface IWxSupport {
  /** Calls back (true when WeChat is ready) once it is set up, or false after timeoutMs. */
  void awaitInit(long timeoutMs, Function1<? super Boolean, Unit> callback);

  boolean isWechatInstall();
}
