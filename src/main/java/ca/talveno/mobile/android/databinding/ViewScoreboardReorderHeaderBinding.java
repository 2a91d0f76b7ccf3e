/*
 * Declares the bound view and variables of the view_scoreboard_reorder_header layout, along with
 * static factories that create the binding. Each inflate overload ends in inflateInternal with
 * that layout id, and bind casts the superclass result for an existing view. Subclasses such as
 * ViewScoreboardReorderHeaderBindingImpl supply the setters and the binding logic.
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

import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardReorderHeaderViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewScoreboardReorderHeaderBinding extends ViewDataBinding {
  /**
   * The single child view with a binding, filled by the subclass from bindings slot 1.
   */
  @NonNull
  public final TextView title;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected ScoreboardReorderHeaderViewModel mViewModel;

  public ViewScoreboardReorderHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  /**
   * Abstract so the subclass can mark its dirty bit and schedule a rebind along with storing the
   * value.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable ScoreboardReorderHeaderViewModel viewModel);

  @Nullable
  public ScoreboardReorderHeaderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewScoreboardReorderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which may be null, to the deprecated overload that
    // does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewScoreboardReorderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewScoreboardReorderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewScoreboardReorderHeaderBinding>inflateInternal(inflater, R.layout.view_scoreboard_reorder_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewScoreboardReorderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ViewScoreboardReorderHeaderBinding>inflateInternal(inflater, R.layout.view_scoreboard_reorder_header, null, false, component);
  }

  public static ViewScoreboardReorderHeaderBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewScoreboardReorderHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewScoreboardReorderHeaderBinding)bind(component, view, R.layout.view_scoreboard_reorder_header);
  }
}
