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

// The base of the view_highlight_item layout's binding (what the data-binding compiler writes beside
// ViewHighlightItemBindingW460dpImpl, ViewHighlightItemBindingW720dpImpl): its views and variables.
public abstract class ViewHighlightItemBinding extends ViewDataBinding {
  @Nullable
  public final android.widget.TextView description;

  @Nullable
  public final android.widget.ImageView immersiveLogo;

  @Nullable
  public final androidx.constraintlayout.widget.ConstraintLayout immersiveLogoContainer;

  @Nullable
  public final android.view.View immersiveLogoDivider;

  @Nullable
  public final android.widget.TextView immersiveLogoLabel;

  @Nullable
  public final android.widget.ImageView thumbnail;

  @Nullable
  public final android.widget.TextView title;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.eventdetails.VideoHighlightViewModel mViewModel;

  protected ViewHighlightItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView description,
      android.widget.ImageView immersiveLogo,
      androidx.constraintlayout.widget.ConstraintLayout immersiveLogoContainer,
      android.view.View immersiveLogoDivider,
      android.widget.TextView immersiveLogoLabel,
      android.widget.ImageView thumbnail,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.immersiveLogo = immersiveLogo;
    this.immersiveLogoContainer = immersiveLogoContainer;
    this.immersiveLogoDivider = immersiveLogoDivider;
    this.immersiveLogoLabel = immersiveLogoLabel;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.eventdetails.VideoHighlightViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.eventdetails.VideoHighlightViewModel viewModel);

  @NonNull
  public static ViewHighlightItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHighlightItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewHighlightItemBinding>inflateInternal(inflater, R.layout.view_highlight_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHighlightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewHighlightItemBinding bind(@NonNull View view) {
    return (ViewHighlightItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_highlight_item);
  }
}
