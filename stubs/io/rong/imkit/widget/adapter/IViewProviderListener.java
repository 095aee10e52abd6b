// Stand-in for RongCloud IMKit's IViewProviderListener: told of clicks on a list item that its provider did not
// handle.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
  void onViewClick(int clickType, T data);

  boolean onViewLongClick(int clickType, T data);
}
