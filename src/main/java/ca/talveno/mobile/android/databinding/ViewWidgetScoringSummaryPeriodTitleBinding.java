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

/**
 * Base of the view_widget_scoring_summary_period_title layout's binding: the views and variables its callers use.
 */
public abstract class ViewWidgetScoringSummaryPeriodTitleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView collapseIndicator;

  @NonNull
  public final android.widget.TextView details;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.TextView team1Name;

  @NonNull
  public final android.widget.TextView team1Score;

  @NonNull
  public final android.widget.TextView team2Name;

  @NonNull
  public final android.widget.TextView team2Score;

  @NonNull
  public final android.widget.ImageView teamLogo;

  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryPeriodTitleViewModel mViewModel;

  protected ViewWidgetScoringSummaryPeriodTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView collapseIndicator, android.widget.TextView details, android.view.View divider, android.widget.TextView team1Name, android.widget.TextView team1Score, android.widget.TextView team2Name, android.widget.TextView team2Score, android.widget.ImageView teamLogo, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapseIndicator = collapseIndicator;
    this.details = details;
    this.divider = divider;
    this.team1Name = team1Name;
    this.team1Score = team1Score;
    this.team2Name = team2Name;
    this.team2Score = team2Score;
    this.teamLogo = teamLogo;
    this.title = title;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryPeriodTitleViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryPeriodTitleViewModel viewModel);

  @NonNull
  public static ViewWidgetScoringSummaryPeriodTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWidgetScoringSummaryPeriodTitleBinding>inflateInternal(inflater, R.layout.view_widget_scoring_summary_period_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetScoringSummaryPeriodTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWidgetScoringSummaryPeriodTitleBinding bind(@NonNull View view) {
    return (ViewWidgetScoringSummaryPeriodTitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_scoring_summary_period_title);
  }
}
