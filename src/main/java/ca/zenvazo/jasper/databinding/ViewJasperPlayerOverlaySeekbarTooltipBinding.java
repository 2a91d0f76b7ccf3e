/*
 * Abstract data binding for the seek-bar tooltip layout. It exposes the elapsed-time text, the
 * thumbnail image and the wrapper layout, along with two bindable variables: a
 * LifecycleOwnerWrapper and a JasperSeekBarTooltipViewModel. The getters return the protected
 * fields directly. The setters are abstract, so storing a variable and applying it to the views is
 * left to a concrete subclass. The inflate and bind methods create or wrap a tree from
 * R.layout.view_jasper_player_overlay_seekbar_tooltip, and the overloads without a component
 * argument delegate with DataBindingUtil's default component.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarTooltipViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewJasperPlayerOverlaySeekbarTooltipBinding extends ViewDataBinding {
  
@NonNull
  public final TextView elapsedTime;

@NonNull
  public final ImageView thumbnailIcon;

@NonNull
  public final LinearLayoutCompat tooltipWrapper;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperSeekBarTooltipViewModel mViewModel;
  
  /**
   * The views are taken positionally in the same order as the fields, and _localFieldCount is
   * forwarded to ViewDataBinding as the number of observed local fields.
   */
  protected ViewJasperPlayerOverlaySeekbarTooltipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView elapsedTime, ImageView thumbnailIcon,
      LinearLayoutCompat tooltipWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.elapsedTime = elapsedTime;
    this.thumbnailIcon = thumbnailIcon;
    this.tooltipWrapper = tooltipWrapper;
  }
  /**
   * The subclass must implement this setter; the getter below reads only the field, so a setter
   * that never assigns mLifecycleOwnerWrapper leaves the getter returning null.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }
  /**
   * The subclass implements this setter; getViewModel returns mViewModel, which is null until the
   * setter assigns it.
   */
  public abstract void setViewModel(@Nullable JasperSeekBarTooltipViewModel viewModel);

  @Nullable
  public JasperSeekBarTooltipViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperPlayerOverlaySeekbarTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params to the inflated view; when attachToRoot is true, the tree is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperPlayerOverlaySeekbarTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperPlayerOverlaySeekbarTooltipBinding>inflateInternal(inflater, R.layout.view_jasper_player_overlay_seekbar_tooltip, root, attachToRoot, component);
  }

  @NonNull
  public static ViewJasperPlayerOverlaySeekbarTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperPlayerOverlaySeekbarTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ViewJasperPlayerOverlaySeekbarTooltipBinding>inflateInternal(inflater, R.layout.view_jasper_player_overlay_seekbar_tooltip, null, false, component);
  }

  public static ViewJasperPlayerOverlaySeekbarTooltipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperPlayerOverlaySeekbarTooltipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the tooltip layout, so the binding found for
    // that layout ID is of this type.
    return (ViewJasperPlayerOverlaySeekbarTooltipBinding)bind(component, view, R.layout.view_jasper_player_overlay_seekbar_tooltip);
  }
}
