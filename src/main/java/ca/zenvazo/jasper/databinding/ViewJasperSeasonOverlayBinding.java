/*
 * Declares the season overlay's views (a list, a close button, a panel background and the root)
 * plus two bindable variables whose setters a subclass supplies. Every static inflate and bind
 * overload delegates to ViewDataBinding with this overlay's layout id. The short overloads supply
 * DataBindingUtil's default component, and the deprecated ones take the component directly.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperSeasonOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewJasperSeasonOverlayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView seasonListRecyclerView;

  @NonNull
  public final ImageButton seasonOverlayCloseButton;

  @NonNull
  public final View seasonOverlayPanelBackground;

  @NonNull
  public final ConstraintLayout seasonOverlayRootView;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Source of the close button's state, and null until setViewModel is called on the subclass.
   */
  @Bindable
  protected JasperSeasonOverlayViewModel mViewModel;

  protected ViewJasperSeasonOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView seasonListRecyclerView, ImageButton seasonOverlayCloseButton,
      View seasonOverlayPanelBackground, ConstraintLayout seasonOverlayRootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seasonListRecyclerView = seasonListRecyclerView;
    this.seasonOverlayCloseButton = seasonOverlayCloseButton;
    this.seasonOverlayPanelBackground = seasonOverlayPanelBackground;
    this.seasonOverlayRootView = seasonOverlayRootView;
  }

  /**
   * Implementations also notify observers of the property change before requesting a rebind.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperSeasonOverlayViewModel viewModel);

  @Nullable
  public JasperSeasonOverlayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperSeasonOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so callers need none of their own. This overload and the
    // parentless one below are the non-deprecated entry points.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperSeasonOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperSeasonOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperSeasonOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_season_overlay, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewJasperSeasonOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperSeasonOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_season_overlay, root, attachToRoot, component);
  }

  public static ViewJasperSeasonOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperSeasonOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of this overlay's layout, since the layout id tells the
    // library which binding to build.
    return (ViewJasperSeasonOverlayBinding)bind(component, view, R.layout.view_jasper_season_overlay);
  }
}
