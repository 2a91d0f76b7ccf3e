package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

/**
 * Base of the activity_modal layout's binding: the views and variables its callers use.
 */
public abstract class ActivityModalBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout fragmentMiniControllerContainer;

  @NonNull
  public final android.widget.FrameLayout modalContent;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.dralanor.trikot.viewmodels.ViewModel mViewModel;

  protected ActivityModalBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout fragmentMiniControllerContainer, android.widget.FrameLayout modalContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentMiniControllerContainer = fragmentMiniControllerContainer;
    this.modalContent = modalContent;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.dralanor.trikot.viewmodels.ViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.dralanor.trikot.viewmodels.ViewModel viewModel);

  @NonNull
  public static ActivityModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityModalBinding>inflateInternal(inflater, R.layout.activity_modal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityModalBinding bind(@NonNull View view) {
    return (ActivityModalBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_modal);
  }
}
