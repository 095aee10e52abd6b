/*
 * Builds the view model in onCreate and the binding in onCreateView, taking both classes from the
 * subclass's type arguments through MvvmTypes. Once the view exists, it hands control to the
 * subclass hooks. The toast and loading helpers report state for subclasses. The loading dialog is
 * made on the first showLoading, reused after that, and dismissed as the view is torn down.
 */
package com.destinytech.base_library.base.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.foundation.base.mvp.LoadingDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet dialog with the MVVM shape of {@link BaseMVVMFragment}: binding and view model
 * from the type arguments; once the view exists setupViewModel, initView, initViewListener,
 * initObserver and initData run in that order.
 */
public abstract class BaseBottomDialogFragment<B extends ViewDataBinding, VM extends ViewModel>
    extends BottomSheetDialogFragment {
  protected B mBinding;
  protected VM mViewModel;

  private LoadingDialog loadingDialog;

  /** Extra set-up of {@link #mViewModel}, which is already made when this runs. */
  protected abstract void setupViewModel();

  protected abstract void initView(View root);

  protected abstract void initViewListener();

  protected abstract void initObserver();

  protected abstract void initData();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Index 1 is VM. It is resolved in onCreate, before any view exists, so the view model is
    // ready for setupViewModel and every later hook. Scoping it to this fragment lets a
    // configuration change hand back the same instance.
    Class<VM> viewModelClass = MvvmTypes.typeArgument(getClass(), BaseBottomDialogFragment.class, 1);
    mViewModel = new ViewModelProvider(this).get(viewModelClass);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Index 0 is B. The three-argument inflate passes attachToParent false, because the fragment
    // adds the returned root to the container itself.
    Class<B> bindingClass = MvvmTypes.typeArgument(getClass(), BaseBottomDialogFragment.class, 0);
    mBinding = MvvmTypes.inflate(bindingClass, inflater, container);
    return mBinding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The view's lifecycle is used rather than the fragment's. This way layout bindings stop
    // observing when the view is destroyed, while the fragment may live on.
    mBinding.setLifecycleOwner(getViewLifecycleOwner());
    setupViewModel();
    initView(view);
    initViewListener();
    initObserver();
    initData();
  }

  public void showToast(String message) {
    Context context = getContext();
    // A detached fragment has no context, so the toast is skipped. An empty message is dropped
    // too.
    if (context == null || TextUtils.isEmpty(message)) {
      return;
    }
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  public void showLoading() {
    // Returns quietly while not attached to an activity.
    Context context = getActivity();
    if (context == null) {
      return;
    }
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(context);
    }
    loadingDialog.show(null);
  }

  public void hideLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void onDestroyView() {
    // Dismissed here so the dialog does not outlive the view it belongs to.
    hideLoading();
    super.onDestroyView();
  }
}
