/*
 * Abstract binding for the separator list item layout. It declares no view fields beyond the root
 * and holds an item view model and a lifecycle-owner wrapper as bindable variables. The inflate
 * overloads route to ViewDataBinding.inflateInternal with the separator layout resource, the bind
 * overloads attach to a view that is already inflated, and the shorter forms supply the default
 * binding component. Both setters are abstract, so whether setting a variable changes anything
 * depends on the subclass.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.binding.RelatedContentSeparatorViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@SuppressWarnings(value = {"deprecation", "unchecked"})
@Instrumented
public abstract class ViewRelatedContentSeparatorItemBinding extends ViewDataBinding {

  // Written only through the subclass setter; getItem returns whatever it last stored.
  @Bindable
  protected RelatedContentSeparatorViewModel mItem;
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  // Takes no view arguments because the layout maps only its root.
  protected ViewRelatedContentSeparatorItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewRelatedContentSeparatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds the returned root to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ViewRelatedContentSeparatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflater cannot build layout params from a parent for the root.
    return ViewDataBinding.<ViewRelatedContentSeparatorItemBinding>inflateInternal(inflater, R.layout.view_related_content_separator_item, null, false, component);
  }

  @NonNull
  public static ViewRelatedContentSeparatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Prefer this form when a parent is known, so the root's layout params come from that parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ViewRelatedContentSeparatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewRelatedContentSeparatorItemBinding>inflateInternal(inflater, R.layout.view_related_content_separator_item, parent, attachToParent, component);
  }

  public static ViewRelatedContentSeparatorItemBinding bind(@NonNull View view) {
    // The view must be the root of the separator layout for the cast below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ViewRelatedContentSeparatorItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the layout id resolves to this binding type.
    return (ViewRelatedContentSeparatorItemBinding)bind(component, view, R.layout.view_related_content_separator_item);
  }

  @Nullable
  public RelatedContentSeparatorViewModel getItem() {
    // Returns the last value stored by setItem, or null before any set.
    return mItem;
  }

  public abstract void setItem(@Nullable RelatedContentSeparatorViewModel item);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);
}
