/*
 * Makes the view model in onCreate and inflates the binding into the container in onCreateView.
 * Both classes are read from the subclass's type arguments by MvvmTypes. The four init hooks run
 * only after the view exists. The toast and loading helpers check for attachment first. The
 * loading dialog is created once, on the first showLoading, and dismissed in onDestroyView.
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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.foundation.base.mvp.LoadingDialog;

/**
 * The base of the MVVM pages: like {@link BaseMVVMActivity}, the binding (inflated into the
 * container) and the view model come from the type arguments, and once the view exists initView,
 * initViewListener, initObserver and initData run in that order.
 */
public abstract class BaseMVVMFragment<B extends ViewDataBinding, VM extends ViewModel>
    extends Fragment {
  protected B mBinding;
  protected VM mViewModel;

  private LoadingDialog loadingDialog;

  protected abstract void initView(View root);

  protected abstract void initViewListener();

  protected abstract void initObserver();

  protected abstract void initData();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The second type argument (index 1) is the view model class. It is fetched from a provider
    // scoped to this fragment, so it survives view re-creation and configuration changes.
    Class<VM> viewModelClass = MvvmTypes.typeArgument(getClass(), BaseMVVMFragment.class, 1);
    mViewModel = new ViewModelProvider(this).get(viewModelClass);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The first type argument (index 0) is the binding class. The container is passed for layout
    // parameters only, since attachToParent is false.
    Class<B> bindingClass = MvvmTypes.typeArgument(getClass(), BaseMVVMFragment.class, 0);
    mBinding = MvvmTypes.inflate(bindingClass, inflater, container);
    return mBinding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binds to the view lifecycle. Data bound in layouts then stops updating when the view is
    // destroyed, even if the fragment stays on the back stack.
    mBinding.setLifecycleOwner(getViewLifecycleOwner());
    initView(view);
    initViewListener();
    initObserver();
    initData();
  }

  /** The host switched to this page's tab. */
  public void onSwitchTab() {
  }

  public void showToast(String message) {
    Context context = getContext();
    // Nothing is shown when detached or when the message is empty or null.
    if (context == null || TextUtils.isEmpty(message)) {
      return;
    }
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  public void showLoading() {
    // Without an activity there is nothing to host the dialog, so the call returns.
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
    // Hides the loading dialog before the view goes away, so it is not left showing.
    hideLoading();
    super.onDestroyView();
  }
}
