/*
 * Declares the bindable surface of the empty-scoreboard list item layout: a public ImageView,
 * protected fields holding the lifecycle owner wrapper and the view model, abstract setters and
 * plain getters. The static inflate and bind overloads all end in ViewDataBinding calls with the
 * view_scoreboard_empty layout ID. They fill in the default binding component where the caller
 * gives none.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.scoreboard.listitems.ScoreboardEmptyListItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewScoreboardEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected ScoreboardEmptyListItemViewModel mViewModel;

  /**
   * The image is the only view exposed here, and _localFieldCount is the number of observable
   * fields the subclass tracks.
   */
  protected ViewScoreboardEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  /**
   * The setters are abstract because storing a value must also set a dirty bit and request a
   * rebind, which the implementing class does.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(@Nullable ScoreboardEmptyListItemViewModel viewModel);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @Nullable
  public ScoreboardEmptyListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewScoreboardEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both overloads that take a root inflate the same
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewScoreboardEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewScoreboardEmptyBinding>inflateInternal(inflater, R.layout.view_scoreboard_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ViewScoreboardEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewScoreboardEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is inflated detached, so no layout params from a parent are applied
    // to its root.
    return ViewDataBinding.<ViewScoreboardEmptyBinding>inflateInternal(inflater, R.layout.view_scoreboard_empty, null, false, component);
  }

  public static ViewScoreboardEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewScoreboardEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, and the cast assumes that view really came from
    // view_scoreboard_empty.
    return (ViewScoreboardEmptyBinding)bind(component, view, R.layout.view_scoreboard_empty);
  }
}
