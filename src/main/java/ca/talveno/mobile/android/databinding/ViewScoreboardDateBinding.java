/*
 * Abstract binding type for the view_scoreboard_date layout. It exposes the layout's title and
 * subtitle text views as public fields. It also holds a lifecycle owner wrapper and an event date
 * view model as bindable variables. Static factories inflate or attach the layout and return the
 * concrete subclass, which passes the two located TextViews into this constructor. Callers then
 * set both variables to fill the labels.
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

import com.evtara.media.sdk.viewmodel.scoreboard.listitems.EventDateViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewScoreboardDateBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the mapped views and never reassigned, so callers may read it
   * directly.
   */
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected EventDateViewModel mViewModel;

  /**
   * The subclass supplies the text views in the order subtitle, then title, matching this
   * parameter list.
   */
  protected ViewScoreboardDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Implemented by the subclass, which derives the title and subtitle label models from the value
   * set here.
   */
  public abstract void setViewModel(@Nullable EventDateViewModel viewModel);

  @Nullable
  public EventDateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewScoreboardDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewScoreboardDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewScoreboardDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null component is passed through to the library unchanged.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_scoreboard_date, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewScoreboardDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_scoreboard_date, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast assumes its layout is view_scoreboard_date.
   */
  public static ViewScoreboardDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewScoreboardDateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewScoreboardDateBinding)bind(component, view, R.layout.view_scoreboard_date);
  }
}
