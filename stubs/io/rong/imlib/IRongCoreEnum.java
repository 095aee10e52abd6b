// Stand-in for RongCloud IMLib's IRongCoreEnum: the error codes RongCoreClient reports.
package io.rong.imlib;

public interface IRongCoreEnum {
  enum CoreErrorCode {
    PARAMETER_ERROR(33003);

    private final int value;

    CoreErrorCode(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }
}
