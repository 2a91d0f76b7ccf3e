/*
 * Declares the binding contract for one side of the featured item. It holds four bindable
 * variables (logo image, value label, unit label and lifecycle owner wrapper), with getters over
 * protected fields and abstract setters, plus static inflate and bind factories for
 * R.layout.view_comparative_stats_featured_item_side. No views are exposed; the subclass holds
 * them privately and updates them from the variables. The featured item binding includes this
 * layout twice and fills a left and a right instance.
 */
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

import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewComparativeStatsFeaturedItemSideBinding extends ViewDataBinding {

  /**
   * The fields are protected so the subclass setters can write them before marking the matching
   * dirty flag.
   */
  @Bindable
  protected ImageViewModel mLogoViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected LabelViewModel mValueViewModel;

  @Bindable
  protected LabelViewModel mUnitViewModel;

  /**
   * Passes the local field count through; the subclass passes 0, so no observable fields are
   * watched.
   */
  protected ViewComparativeStatsFeaturedItemSideBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLogoViewModel(@Nullable ImageViewModel logoViewModel);

  @Nullable
  public ImageViewModel getLogoViewModel() {
    return mLogoViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setValueViewModel(@Nullable LabelViewModel valueViewModel);

  @Nullable
  public LabelViewModel getValueViewModel() {
    return mValueViewModel;
  }

  public abstract void setUnitViewModel(@Nullable LabelViewModel unitViewModel);

  @Nullable
  public LabelViewModel getUnitViewModel() {
    return mUnitViewModel;
  }

  @NonNull
  public static ViewComparativeStatsFeaturedItemSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; every factory overload ends in either inflateInternal
    // or bind with this side layout's id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewComparativeStatsFeaturedItemSideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewComparativeStatsFeaturedItemSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view itself.
    return (ViewComparativeStatsFeaturedItemSideBinding)ViewDataBinding.<ViewComparativeStatsFeaturedItemSideBinding>inflateInternal(inflater, R.layout.view_comparative_stats_featured_item_side, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewComparativeStatsFeaturedItemSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewComparativeStatsFeaturedItemSideBinding)ViewDataBinding.<ViewComparativeStatsFeaturedItemSideBinding>inflateInternal(inflater, R.layout.view_comparative_stats_featured_item_side, root, attachToRoot, component);
  }

  public static ViewComparativeStatsFeaturedItemSideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewComparativeStatsFeaturedItemSideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding over a view that already holds this layout, without inflating it again.
    return (ViewComparativeStatsFeaturedItemSideBinding)bind(component, view, R.layout.view_comparative_stats_featured_item_side);
  }
}
