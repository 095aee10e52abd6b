// Stand-in for RongCloud IMLib's MessageTag: names a message type (its object name, e.g. "RC:TxtMsg") and says
// whether messages of the type are stored (ISPERSISTED) and counted as unread (ISCOUNTED); STATUS and NONE are
// neither.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface MessageTag {
  int NONE = 0;
  int ISPERSISTED = 1;
  int ISCOUNTED = 3;
  int STATUS = 16;

  String value();

  int flag() default NONE;
}
