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
 * Base of the activity_survey_dialog layout's binding: the views and variables its callers use.
 */
public abstract class ActivitySurveyDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout background;

  @NonNull
  public final android.widget.FrameLayout dialogContent;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.dralanor.trikot.viewmodels.ViewModel mViewModel;

  protected ActivitySurveyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout background, android.widget.FrameLayout dialogContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.dialogContent = dialogContent;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.dralanor.trikot.viewmodels.ViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.dralanor.trikot.viewmodels.ViewModel viewModel);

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
