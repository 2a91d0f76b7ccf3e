package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.survey.SurveyDialogViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * Base of the activity_survey_dialog layout's binding: the dialog's background and content, and the
 * views of the content its view model fills (as activity_immersive_survey_dialog's binding has them).
 */
public abstract class ActivitySurveyDialogBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final TextView dismissButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView snoozeButton;

  @NonNull
  public final TextView startButton;

  @NonNull
  public final TextView subDescription;

  @Bindable
  protected SurveyDialogViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  protected ActivitySurveyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, TextView description, LinearLayout dialogContent, TextView dismissButton,
      ImageView logo, TextView snoozeButton, TextView startButton, TextView subDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.description = description;
    this.dialogContent = dialogContent;
    this.dismissButton = dismissButton;
    this.logo = logo;
    this.snoozeButton = snoozeButton;
    this.startButton = startButton;
    this.subDescription = subDescription;
  }

  public abstract void setViewModel(@Nullable SurveyDialogViewModel viewModel);

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public SurveyDialogViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static ActivitySurveyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySurveyDialogBinding>inflateInternal(inflater, R.layout.activity_survey_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySurveyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySurveyDialogBinding bind(@NonNull View view) {
    return (ActivitySurveyDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_survey_dialog);
  }
}
