/*
 * Declares the binding for R.layout.view_widget_scoring_summary_loading. It exposes twelve views
 * of that layout as public final fields, alongside two bindable variables, a lifecycle owner
 * wrapper and a LoadingViewModel. The views arrive once through the protected constructor, which a
 * subclass fills from its mapped view array, so the fields never change afterwards. The setters
 * are abstract, and the static inflate and bind overloads all reach ViewDataBinding with this one
 * layout id.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetScoringSummaryLoadingBinding extends ViewDataBinding {
  /**
   * Null until a subclass setter assigns it; reading it never triggers a rebind.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected LoadingViewModel mViewModel;

  /**
   * Typed as plain View, as are all of these fields except loadingContent, so callers get only the
   * View API from them.
   */
  @NonNull
  public final View column1Header;

  @NonNull
  public final View column1Text;

  @NonNull
  public final View column2Header;

  @NonNull
  public final View column2Text;

  @NonNull
  public final View column3Subtext;

  @NonNull
  public final View column3Text;

  @NonNull
  public final View column4Header;

  @NonNull
  public final View column4Text;

  /**
   * The only field with a container type, ConstraintLayout, so it is the one on which
   * layout-specific calls can be made without a cast.
   */
  @NonNull
  public final ConstraintLayout loadingContent;

  @NonNull
  public final View period1Arrow;

  @NonNull
  public final View period1HeaderText;

  @NonNull
  public final View period1Separator;

  /**
   * Parameters follow the field names in alphabetical order, not the order of the subclass's view
   * array; a subclass must put each view in its matching position, for example column3Subtext
   * fifth.
   */
  protected ViewWidgetScoringSummaryLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View column1Header, View column1Text, View column2Header,
      View column2Text, View column3Subtext, View column3Text, View column4Header,
      View column4Text, ConstraintLayout loadingContent, View period1Arrow,
      View period1HeaderText, View period1Separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.column1Header = column1Header;
    this.column1Text = column1Text;
    this.column2Header = column2Header;
    this.column2Text = column2Text;
    this.column3Subtext = column3Subtext;
    this.column3Text = column3Text;
    this.column4Header = column4Header;
    this.column4Text = column4Text;
    this.loadingContent = loadingContent;
    this.period1Arrow = period1Arrow;
    this.period1HeaderText = period1HeaderText;
    this.period1Separator = period1Separator;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

  /**
   * Returns the last value passed to setViewModel, or null if none was, without touching the
   * views.
   */
  @Nullable
  public LoadingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewWidgetScoringSummaryLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetScoringSummaryLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetScoringSummaryLoadingBinding>inflateInternal(inflater, R.layout.view_widget_scoring_summary_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWidgetScoringSummaryLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetScoringSummaryLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached and without parent layout
    // params; the caller must attach it.
    return ViewDataBinding.<ViewWidgetScoringSummaryLoadingBinding>inflateInternal(inflater, R.layout.view_widget_scoring_summary_loading, null, false, component);
  }

  public static ViewWidgetScoringSummaryLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetScoringSummaryLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to a view already inflated from this layout; the cast relies on that view having
    // come from it.
    return (ViewWidgetScoringSummaryLoadingBinding)bind(component, view, R.layout.view_widget_scoring_summary_loading);
  }
}
