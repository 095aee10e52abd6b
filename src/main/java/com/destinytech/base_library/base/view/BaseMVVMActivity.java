package com.destinytech.base_library.base.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.foundation.base.mvp.LoadingDialog;

/**
 * The base of the MVVM screens. The binding and the view model come from the type arguments: the
 * binding class's static inflate(LayoutInflater) makes the content, and the view model is taken from
 * this activity's ViewModelProvider. Then initView, initViewListener, initObserver and initData run
 * in that order.
 */
public abstract class BaseMVVMActivity<B extends ViewDataBinding, VM extends ViewModel>
    extends AppCompatActivity {
  protected B mBinding;
  protected VM mViewModel;

  private LoadingDialog loadingDialog;

  protected abstract void initView(View root);

  protected abstract void initViewListener();

  protected abstract void initObserver();

  protected abstract void initData();

  public VM getMViewModel() {
    return mViewModel;
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    if (notAllowFontChange()) {
      Configuration current = newBase.getResources().getConfiguration();
      if (current.fontScale != 1f) {
        Configuration config = new Configuration(current);
        config.fontScale = 1f;
        newBase = newBase.createConfigurationContext(config);
      }
    }
    super.attachBaseContext(newBase);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Class<B> bindingClass = MvvmTypes.typeArgument(getClass(), BaseMVVMActivity.class, 0);
    Class<VM> viewModelClass = MvvmTypes.typeArgument(getClass(), BaseMVVMActivity.class, 1);
    mBinding = MvvmTypes.inflate(bindingClass, getLayoutInflater());
    mBinding.setLifecycleOwner(this);
    setContentView(mBinding.getRoot());
    mViewModel = new ViewModelProvider(this).get(viewModelClass);
    initView(mBinding.getRoot());
    initViewListener();
    initObserver();
    initData();
  }

  /** True when this screen ignores the system font size. */
  protected boolean notAllowFontChange() {
    return false;
  }

  public void showToast(String message) {
    if (TextUtils.isEmpty(message) || isFinishing()) {
      return;
    }
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  public void showLoading() {
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(this);
    }
    loadingDialog.show(null);
  }

  public void hideLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override
  protected void onDestroy() {
    hideLoading();
    super.onDestroy();
  }
}
