/*
 * Typed holder for the team-details layout of the win-probability widget. The layout holds two
 * team probability labels in outline text, a dash, clock and period labels, a divider, and the
 * constraint container around them. As in the loading binding, a lifecycle owner wrapper and a
 * view model are bindable variables whose setters a subclass supplies. The static inflate and bind
 * methods are tied to one layout resource. The getters only return the protected fields, so they
 * reflect whatever the last setter stored.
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
import ca.talveno.mobile.android.ui.components.OutlineTextView;

import com.evtara.media.sdk.viewmodel.widgets.winprobability.WinProbabilityTeamDetailsViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetWinProbabilityTeamDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView clock;

  @NonNull
  public final TextView dash;

  @NonNull
  public final OutlineTextView firstTeamProbability;

  @NonNull
  public final TextView period;

  @NonNull
  public final OutlineTextView secondTeamProbability;

  /**
   * The implementing binding gives this container the whole view model, in addition to the view
   * model each label receives.
   */
  @NonNull
  public final ConstraintLayout teamProbabilityContainer;

  /**
   * The divider is located only by id and is never bound to data.
   */
  @NonNull
  public final View teamProbabilityDivider;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected WinProbabilityTeamDetailsViewModel mViewModel;

  /**
   * Views arrive already located and cast by the subclass, in this parameter order, which does not
   * follow their slot numbers.
   */
  protected ViewWidgetWinProbabilityTeamDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView clock, TextView dash, OutlineTextView firstTeamProbability,
      TextView period, OutlineTextView secondTeamProbability,
      ConstraintLayout teamProbabilityContainer, View teamProbabilityDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clock = clock;
    this.dash = dash;
    this.firstTeamProbability = firstTeamProbability;
    this.period = period;
    this.secondTeamProbability = secondTeamProbability;
    this.teamProbabilityContainer = teamProbabilityContainer;
    this.teamProbabilityDivider = teamProbabilityDivider;
  }

  /**
   * An implementation must store the wrapper in mLifecycleOwnerWrapper, since
   * getLifecycleOwnerWrapper only reads that field.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * An implementation must store the value in mViewModel for getViewModel to return it.
   */
  public abstract void setViewModel(@Nullable WinProbabilityTeamDetailsViewModel viewModel);

  @Nullable
  public WinProbabilityTeamDetailsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller attaches the
   * returned root view itself.
   */
  @NonNull
  public static ViewWidgetWinProbabilityTeamDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetWinProbabilityTeamDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches a binding to a view that already holds this layout rather than inflating a new one.
   */
  public static ViewWidgetWinProbabilityTeamDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetWinProbabilityTeamDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the fixed team-details layout resource and returns its binding typed as this class.
    return ViewDataBinding.<ViewWidgetWinProbabilityTeamDetailsBinding>inflateInternal(inflater, R.layout.view_widget_win_probability_team_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewWidgetWinProbabilityTeamDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The same as the overload above, with no parent and no attaching.
    return ViewDataBinding.<ViewWidgetWinProbabilityTeamDetailsBinding>inflateInternal(inflater, R.layout.view_widget_win_probability_team_details, null, false, component);
  }

  @Deprecated
  public static ViewWidgetWinProbabilityTeamDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for the view using this layout's id, then casts it.
    return (ViewWidgetWinProbabilityTeamDetailsBinding)bind(component, view, R.layout.view_widget_win_probability_team_details);
  }
}
