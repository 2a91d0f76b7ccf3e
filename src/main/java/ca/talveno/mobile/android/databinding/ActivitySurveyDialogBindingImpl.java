package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.BR;
import ca.talveno.mobile.android.R;

/**
 * The activity_survey_dialog binding: binds the survey dialog's view model into the content's views
 * through the adapters activity_immersive_survey_dialog's binding uses.
 */
public class ActivitySurveyDialogBindingImpl extends ActivitySurveyDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The background has no binding expression, so it is found by id, in slot 8.
    sViewsWithIds.put(R.id.background, 8);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivitySurveyDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots: 0 the root, 1 the content, 2 the logo, 3 the description, 4 the subDescription, 5 the
    // start button, 6 the snooze button, 7 the dismiss button, 8 the background.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivitySurveyDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    this.description.setTag(null);
    this.dialogContent.setTag(null);
    this.dismissButton.setTag(null);
    this.logo.setTag(null);
    this.snoozeButton.setTag(null);
    this.startButton.setTag(null);
    this.subDescription.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.lifecycleOwnerWrapper == variableId) {
      setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.evtara.media.sdk.viewmodel.survey.SurveyDialogViewModel) variable);
    }
    else {
      return false;
    }
    return true;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = lifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.lifecycleOwnerWrapper);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.survey.SurveyDialogViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    com.evtara.media.sdk.viewmodel.survey.SurveyDialogViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelDescription = null;
    com.dralanor.trikot.viewmodels.ButtonViewModel viewModelDismissButton = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelLogo = null;
    com.dralanor.trikot.viewmodels.ButtonViewModel viewModelSnoozeButton = null;
    com.dralanor.trikot.viewmodels.ButtonViewModel viewModelStartButton = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelSubDescription = null;

    // 0x7 is lifecycleOwnerWrapper, viewModel or full invalidation: every binder takes both.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        viewModelDescription = viewModel.getDescription();
        viewModelDismissButton = viewModel.getDismissButton();
        viewModelLogo = viewModel.getLogo();
        viewModelSnoozeButton = viewModel.getSnoozeButton();
        viewModelStartButton = viewModel.getStartButton();
        viewModelSubDescription = viewModel.getSubDescription();
      }
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.description, viewModelDescription, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.dismissButton, viewModelDismissButton, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.logo, viewModelLogo, lifecycleOwnerWrapper, true);
      com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.snoozeButton, viewModelSnoozeButton, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.startButton, viewModelStartButton, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.subDescription, viewModelSubDescription, lifecycleOwnerWrapper);
    }
    // Corner radius and underline depend on no variable: applied on full invalidation only.
    if ((dirtyFlags & 0x4L) != 0) {
      com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.dialogContent, this.dialogContent.getResources().getDimension(R.dimen.eligibility_dialog_corner_radius));
      ca.talveno.mobile.android.binding.TextViewBinding.bindUnderlined(this.dismissButton, true);
    }
  }
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
