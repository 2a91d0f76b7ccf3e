/*
 * Declares the season list item's bound views and its two bindable variables, a lifecycle owner
 * wrapper and a season item view model. The setters are left to a subclass that schedules the
 * rebind. The static inflate and bind methods all end up in the two deprecated overloads that take
 * a binding component, and those call ViewDataBinding's inflateInternal or bind with this item's
 * layout id. The shorter overloads pass the default component from DataBindingUtil.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperSeasonListItemViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewJasperSeasonListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout seasonItemContainer;

  @NonNull
  public final ImageView seasonItemSelectedIcon;

  @NonNull
  public final TextView seasonItemTitle;

  /**
   * Read back by the getter and written only by a subclass setter, so it stays null until a setter
   * is called.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperSeasonListItemViewModel mViewModel;

  protected ViewJasperSeasonListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout seasonItemContainer, ImageView seasonItemSelectedIcon,
      TextView seasonItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seasonItemContainer = seasonItemContainer;
    this.seasonItemSelectedIcon = seasonItemSelectedIcon;
    this.seasonItemTitle = seasonItemTitle;
  }

  /**
   * Implementations store the value and request a rebind so the item's views pick it up.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperSeasonListItemViewModel viewModel);

  @Nullable
  public JasperSeasonListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperSeasonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperSeasonListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the item is inflated detached and the caller must add it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperSeasonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperSeasonListItemBinding>inflateInternal(inflater, R.layout.view_jasper_season_list_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewJasperSeasonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperSeasonListItemBinding>inflateInternal(inflater, R.layout.view_jasper_season_list_item, root, attachToRoot, component);
  }

  public static ViewJasperSeasonListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperSeasonListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to choose the binding for the view, and the result is cast to this
    // abstract type.
    return (ViewJasperSeasonListItemBinding)bind(component, view, R.layout.view_jasper_season_list_item);
  }
}
