/*
 * Abstract binding type for the view_scoreboard_divider layout. It exposes the divider title
 * TextView. It also holds a lifecycle owner wrapper and a divider view model as bindable
 * variables. Static factories inflate or attach the layout and return the concrete subclass, which
 * hands the located TextView to the constructor. Callers then set both variables so the subclass
 * can update the view.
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

import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardDividerViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewScoreboardDividerBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so it refers to the same text view for the life of
   * the binding.
   */
  @NonNull
  public final TextView dividerTitle;

  /**
   * Protected so the subclass setter can write it; null until first set.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected ScoreboardDividerViewModel mViewModel;

  protected ViewScoreboardDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dividerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerTitle = dividerTitle;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Implemented by the subclass; the getter returns whatever the subclass last stored.
   */
  public abstract void setViewModel(@Nullable ScoreboardDividerViewModel viewModel);

  @Nullable
  public ScoreboardDividerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewScoreboardDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewScoreboardDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewScoreboardDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_scoreboard_divider, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewScoreboardDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attachToRoot, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_scoreboard_divider, null, false, component);
  }

  public static ViewScoreboardDividerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewScoreboardDividerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_scoreboard_divider.
    return (ViewScoreboardDividerBinding)bind(component, view, R.layout.view_scoreboard_divider);
  }
}
