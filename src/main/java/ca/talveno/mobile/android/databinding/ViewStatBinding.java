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

// The base of the view_stat layout's binding (what the data-binding compiler writes beside
// ViewStatBindingImpl): its views and variables.
public abstract class ViewStatBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView statLabel;

  @NonNull
  public final android.widget.TextView statRanking;

  @NonNull
  public final android.widget.TextView statValue;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.teamdetails.StatViewModel mViewModel;

  protected ViewStatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView statLabel,
      android.widget.TextView statRanking,
      android.widget.TextView statValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statLabel = statLabel;
    this.statRanking = statRanking;
    this.statValue = statValue;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.teamdetails.StatViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.teamdetails.StatViewModel viewModel);

  @NonNull
  public static ViewStatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewStatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewStatBinding>inflateInternal(inflater, R.layout.view_stat, root, attachToRoot, component);
  }

  @NonNull
  public static ViewStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewStatBinding bind(@NonNull View view) {
    return (ViewStatBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_stat);
  }
}
