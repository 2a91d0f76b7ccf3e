/*
 * Declares the binding type for the header's loading layout. It reuses the content layout's six
 * view names and holds a lifecycle owner wrapper and a loading view model. The constructor takes
 * the views in a fixed order, the setters are left to a subclass, and the static factories inflate
 * or bind the loading layout.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewPlayerDetailsHeaderInfoLoadingBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, unlike the content layout's TextView of the same name, so no text can
   * be set through this field; draftInfo and name follow the same pattern.
   */
  @NonNull
  public final View baseInfo;

  @NonNull
  public final View draftInfo;

  @NonNull
  public final ImageView headshot;

  @NonNull
  public final View name;

  @NonNull
  public final View rectangle;

  @NonNull
  public final ImageView teamLogo;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Filled by the parent header binding from its view model's loading part; it is null when that
   * view model is null.
   */
  @Bindable
  protected LoadingViewModel mViewModel;

  /**
   * Receives the six views already found by a subclass; each is stored once and, being final, is
   * never reassigned.
   */
  protected ViewPlayerDetailsHeaderInfoLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View baseInfo, View draftInfo, ImageView headshot, View name,
      View rectangle, ImageView teamLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseInfo = baseInfo;
    this.draftInfo = draftInfo;
    this.headshot = headshot;
    this.name = name;
    this.rectangle = rectangle;
    this.teamLogo = teamLogo;
  }

  /**
   * The parent header binding calls this whenever its own wrapper changed or everything was
   * invalidated.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * The parent header binding calls this on each pass in which its view model changed or all
   * bindings were invalidated.
   */
  public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

  @Nullable
  public LoadingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewPlayerDetailsHeaderInfoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component; attachToRoot true adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPlayerDetailsHeaderInfoLoadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPlayerDetailsHeaderInfoLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPlayerDetailsHeaderInfoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPlayerDetailsHeaderInfoLoadingBinding>inflateInternal(inflater, R.layout.view_player_details_header_info_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewPlayerDetailsHeaderInfoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root view is detached, and the caller must add it to a layout.
    return ViewDataBinding.<ViewPlayerDetailsHeaderInfoLoadingBinding>inflateInternal(inflater, R.layout.view_player_details_header_info_loading, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewPlayerDetailsHeaderInfoLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewPlayerDetailsHeaderInfoLoadingBinding)bind(component, view, R.layout.view_player_details_header_info_loading);
  }
}
