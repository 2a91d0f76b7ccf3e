/*
 * Typed handle for the top controls overlay layout. The only view this class exposes is the
 * recycler view for the control buttons. It declares no bindable variables, so after inflate or
 * bind the caller works directly with topControlButtonsRecyclerView. Every inflate and bind
 * overload reaches ViewDataBinding with the same layout resource, using the default binding
 * component unless one is given.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.zenvazo.jasper.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewJasperTvTopControlsOverlayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView topControlButtonsRecyclerView;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the overlay implementation passes 0.
   */
  protected ViewJasperTvTopControlsOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView topControlButtonsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topControlButtonsRecyclerView = topControlButtonsRecyclerView;
  }

  /**
   * Uses the default component; whether the view is added to root follows attachToRoot.
   */
  @NonNull
  public static ViewJasperTvTopControlsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ViewJasperTvTopControlsOverlayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvTopControlsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvTopControlsOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_top_controls_overlay, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvTopControlsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvTopControlsOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_top_controls_overlay, root, attachToRoot, component);
  }

  /**
   * Binds an already-inflated overlay view rather than inflating a new one.
   */
  public static ViewJasperTvTopControlsOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvTopControlsOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperTvTopControlsOverlayBinding)bind(component, view, R.layout.view_jasper_tv_top_controls_overlay);
  }
}
