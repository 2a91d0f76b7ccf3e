/*
 * Declares the binding for R.layout.view_widget_scoring_summary_period_header. Seven views of that
 * layout are exposed as public final fields next to a bindable lifecycle owner wrapper and a
 * ScoringSummaryPeriodHeaderViewModel. A subclass supplies the views once through the protected
 * constructor and implements both setters, and the getters only return the stored variables. The
 * static inflate overloads create new views and the bind overloads wrap existing ones, all with
 * the same layout id.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryPeriodHeaderViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetScoringSummaryPeriodHeaderBinding extends ViewDataBinding {
  /**
   * Null until a subclass setter assigns it; the getter returns it unchanged.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected ScoringSummaryPeriodHeaderViewModel mViewModel;

  /**
   * Five of the seven fields are TextViews; score is a ConstraintLayout and separator a plain
   * View, so only those two have no setText.
   */
  @NonNull
  public final TextView firstTeam;

  @NonNull
  public final ConstraintLayout score;

  @NonNull
  public final TextView secondTeam;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView team;

  @NonNull
  public final TextView teamSeparator;

  @NonNull
  public final TextView time;

  /**
   * Parameters follow the field names in alphabetical order; a subclass must pass each view in
   * that position, because assignment below is purely positional.
   */
  protected ViewWidgetScoringSummaryPeriodHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView firstTeam, ConstraintLayout score, TextView secondTeam,
      View separator, TextView team, TextView teamSeparator, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTeam = firstTeam;
    this.score = score;
    this.secondTeam = secondTeam;
    this.separator = separator;
    this.team = team;
    this.teamSeparator = teamSeparator;
    this.time = time;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable ScoringSummaryPeriodHeaderViewModel viewModel);

  /**
   * Reflects only the last setViewModel call, or null, and does not trigger any binding work.
   */
  @Nullable
  public ScoringSummaryPeriodHeaderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewWidgetScoringSummaryPeriodHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetScoringSummaryPeriodHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetScoringSummaryPeriodHeaderBinding>inflateInternal(inflater, R.layout.view_widget_scoring_summary_period_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWidgetScoringSummaryPeriodHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetScoringSummaryPeriodHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root stays detached and gets no parent layout
    // params until the caller adds it.
    return ViewDataBinding.<ViewWidgetScoringSummaryPeriodHeaderBinding>inflateInternal(inflater, R.layout.view_widget_scoring_summary_period_header, null, false, component);
  }

  public static ViewWidgetScoringSummaryPeriodHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetScoringSummaryPeriodHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to a view already inflated from this layout; the cast relies on the view having
    // come from it.
    return (ViewWidgetScoringSummaryPeriodHeaderBinding)bind(component, view, R.layout.view_widget_scoring_summary_period_header);
  }
}
