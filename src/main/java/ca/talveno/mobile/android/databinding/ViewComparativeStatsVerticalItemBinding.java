/*
 * Declares the binding for the vertical comparative stat item layout. It exposes public handles to
 * the bar view and the title text, two bindable variables, and static factories that either
 * inflate the layout or attach to a view already inflated from it. Both setters are abstract, so
 * storing a value and scheduling a rebind are left to the subclass. The getters only read the
 * protected fields back. Every factory ends in the base library's inflateInternal or bind with
 * this layout's resource id, and the result is cast to this type.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.widgets.ComparativeStatsVerticalBarView;

import com.evtara.media.sdk.viewmodel.widgets.comparativestats.RegularComparativeStatListItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewComparativeStatsVerticalItemBinding extends ViewDataBinding {
  /**
   * Both view handles are non-null and are assigned once in the constructor, from the views the
   * subclass found in the inflated hierarchy.
   */
  @NonNull
  public final ComparativeStatsVerticalBarView comparativeBar;

  @NonNull
  public final TextView comparativeTitle;

  /**
   * Protected so the subclass setter can write it directly. It is read back by
   * getLifecycleOwnerWrapper and during the subclass's binding pass.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Null until setViewModel is called; the binding pass reads it as it stands, null or not.
   */
  @Bindable
  protected RegularComparativeStatListItemViewModel mViewModel;

  protected ViewComparativeStatsVerticalItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComparativeStatsVerticalBarView comparativeBar,
      TextView comparativeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comparativeBar = comparativeBar;
    this.comparativeTitle = comparativeTitle;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable RegularComparativeStatListItemViewModel viewModel);

  @Nullable
  public RegularComparativeStatListItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * A convenience form that supplies the library's default binding component and defers to the
   * four-argument overload.
   */
  @NonNull
  public static ViewComparativeStatsVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewComparativeStatsVerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root view is detached and the
   * caller must add it to a hierarchy.
   */
  @Deprecated
  @NonNull
  public static ViewComparativeStatsVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewComparativeStatsVerticalItemBinding>inflateInternal(inflater, R.layout.view_comparative_stats_vertical_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewComparativeStatsVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewComparativeStatsVerticalItemBinding>inflateInternal(inflater, R.layout.view_comparative_stats_vertical_item, root, attachToRoot, component);
  }

  /**
   * Use this for a view already inflated from view_comparative_stats_vertical_item; it wraps that
   * view rather than inflating a new one.
   */
  public static ViewComparativeStatsVerticalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewComparativeStatsVerticalItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewComparativeStatsVerticalItemBinding)bind(component, view, R.layout.view_comparative_stats_vertical_item);
  }
}
