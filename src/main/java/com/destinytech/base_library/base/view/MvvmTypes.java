/*
 * Reads the binding and view model classes from a subclass's type arguments. It walks up the
 * superclass chain to the class that directly extends the given base, then reads one type argument
 * there. It also calls a binding class's static inflate by reflection. Every failure surfaces as
 * IllegalStateException.
 */
package com.destinytech.base_library.base.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Reads the binding and view model classes from a subclass's type arguments. */
final class MvvmTypes {
  private MvvmTypes() {
  }

  /** The class given as type argument number index of base, walking up from type. */
  @SuppressWarnings("unchecked")
  static <T> Class<T> typeArgument(Class<?> type, Class<?> base, int index) {
    // Stops at the class whose direct superclass is base. For Home extends HomeBase, and HomeBase
    // extends BaseMVVMFragment<HomeBinding, HomeModel>, the loop stops at HomeBase.
    Class<?> current = type;
    while (current != null && current.getSuperclass() != base) {
      current = current.getSuperclass();
    }
    // The chain ran out without meeting base.
    if (current == null) {
      throw new IllegalStateException(type + " does not extend " + base.getSimpleName());
    }
    Type generic = current.getGenericSuperclass();
    // A raw extends (no type arguments) yields a plain Class rather than a ParameterizedType.
    if (!(generic instanceof ParameterizedType)) {
      throw new IllegalStateException(current + " gives no type arguments to " + base.getSimpleName());
    }
    Type argument = ((ParameterizedType) generic).getActualTypeArguments()[index];
    // An argument such as Box<String> is reduced to its raw class Box.
    if (argument instanceof ParameterizedType) {
      argument = ((ParameterizedType) argument).getRawType();
    }
    return (Class<T>) argument;
  }

  /** Calls the binding class's static inflate(LayoutInflater). */
  @SuppressWarnings("unchecked")
  static <B extends ViewDataBinding> B inflate(Class<B> bindingClass, LayoutInflater inflater) {
    try {
      // The receiver is null because inflate is static. A missing method, an access failure or an
      // exception inside inflate is rethrown with its cause.
      return (B) bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot inflate " + bindingClass.getName(), e);
    }
  }

  /** Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean). */
  @SuppressWarnings("unchecked")
  static <B extends ViewDataBinding> B inflate(Class<B> bindingClass, LayoutInflater inflater,
      ViewGroup parent) {
    try {
      // Passing false returns the root unattached, so the caller decides where it goes.
      return (B) bindingClass
          .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
          .invoke(null, inflater, parent, false);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot inflate " + bindingClass.getName(), e);
    }
  }
}
