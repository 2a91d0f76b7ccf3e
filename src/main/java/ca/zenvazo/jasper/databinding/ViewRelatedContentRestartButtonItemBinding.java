/*
 * Abstract binding for the restart-button list item layout. It exposes the layout's ImageButton
 * and holds two bindable variables, an item view model and a lifecycle-owner wrapper, whose
 * setters are left to a subclass. All inflate overloads end in ViewDataBinding.inflateInternal
 * with the restart-button layout resource, and the bind overloads attach to a view that is already
 * inflated. The one- and three-argument forms pass the default binding component. Callers obtain
 * an instance first, then set the item and wrapper, and the subclass applies them to the views
 * when bindings execute.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.binding.RestartButtonAndroidViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@SuppressWarnings(value = {"deprecation", "unchecked"})
@Instrumented
public abstract class ViewRelatedContentRestartButtonItemBinding extends ViewDataBinding {

  // Final and assigned once in the constructor, so it stays the same button for the binding's
  // whole life.
  @NonNull
  public final ImageButton restartButton;
  // Written only through the subclass setter; assigning the field directly would skip the dirty
  // flag and the rebind request that the setter raises.
  @Bindable
  protected RestartButtonAndroidViewModel mItem;
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  // The button passed here must be the view mapped from the inflated root; _localFieldCount goes
  // to the base class unchanged.
  protected ViewRelatedContentRestartButtonItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton restartButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.restartButton = restartButton;
  }

  @NonNull
  public static ViewRelatedContentRestartButtonItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ViewRelatedContentRestartButtonItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied.
    return ViewDataBinding.<ViewRelatedContentRestartButtonItemBinding>inflateInternal(inflater, R.layout.view_related_content_restart_button_item, null, false, component);
  }

  @NonNull
  public static ViewRelatedContentRestartButtonItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Prefer this form when a parent is known, so the root's layout params come from that parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ViewRelatedContentRestartButtonItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<ViewRelatedContentRestartButtonItemBinding>inflateInternal(inflater, R.layout.view_related_content_restart_button_item, parent, attachToParent, component);
  }

  public static ViewRelatedContentRestartButtonItemBinding bind(@NonNull View view) {
    // The view must be the root of this layout; the result is only as valid as the cast below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ViewRelatedContentRestartButtonItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the layout id resolves to this binding type; a view from another layout
    // would not match it.
    return (ViewRelatedContentRestartButtonItemBinding)bind(component, view, R.layout.view_related_content_restart_button_item);
  }

  @Nullable
  public RestartButtonAndroidViewModel getItem() {
    // Returns the last value passed to setItem, or null before any set.
    return mItem;
  }

  public abstract void setItem(@Nullable RestartButtonAndroidViewModel item);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);
}
