/*
 * Declares the typed view fields and the two bindable variables of the survey dialog layout, along
 * with the static entry points that inflate or bind that layout. The inflate and bind overloads
 * all end in ViewDataBinding's own methods with this layout resource, and they use the default
 * binding component when none is given. A subclass supplies the setters that store the variables
 * and schedule a rebind.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.survey.SurveyDialogViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ActivityImmersiveSurveyDialogBinding extends ViewDataBinding {
  /**
   * Every view field is assigned once in the constructor from the views found in the layout, and
   * it stays fixed afterwards.
   */
  @NonNull
  public final View background;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final TextView learnMore;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView snoozeButton;

  @NonNull
  public final TextView startButton;

  @NonNull
  public final TextView subDescription;

  /**
   * Returned by getViewModel; only the subclass setter writes it.
   */
  @Bindable
  protected SurveyDialogViewModel mViewModel;

  /**
   * Returned by getLifecycleOwnerWrapper; the subclass setter writes it and schedules a rebind.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  protected ActivityImmersiveSurveyDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View background, TextView description, ConstraintLayout dialogContainer,
      ConstraintLayout dialogContent, TextView learnMore, ImageView logo, TextView snoozeButton,
      TextView startButton, TextView subDescription) {
    // The local field count tells the base class how many observable fields to track; the survey
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.description = description;
    this.dialogContainer = dialogContainer;
    this.dialogContent = dialogContent;
    this.learnMore = learnMore;
    this.logo = logo;
    this.snoozeButton = snoozeButton;
    this.startButton = startButton;
    this.subDescription = subDescription;
  }

  public abstract void setViewModel(@Nullable SurveyDialogViewModel viewModel);

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwner);

  @Nullable
  public SurveyDialogViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static ActivityImmersiveSurveyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component. The overload it reaches passes no parent, so the root
    // is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImmersiveSurveyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImmersiveSurveyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImmersiveSurveyDialogBinding>inflateInternal(inflater, R.layout.activity_immersive_survey_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityImmersiveSurveyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImmersiveSurveyDialogBinding>inflateInternal(inflater, R.layout.activity_immersive_survey_dialog, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one.
   */
  public static ActivityImmersiveSurveyDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImmersiveSurveyDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast rests on the layout resource passed here being this same layout.
    return (ActivityImmersiveSurveyDialogBinding)bind(component, view, R.layout.activity_immersive_survey_dialog);
  }
}
