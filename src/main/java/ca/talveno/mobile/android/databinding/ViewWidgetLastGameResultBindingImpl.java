/*
 * Concrete binding for the last-game result row. The constructor maps seven tagged views: the root
 * ConstraintLayout and six children. executeBindings gives each child its matching part of the
 * view model: the logos go to ImageViewModelBinder, the betting, score and over/under labels go to
 * LabelViewModelBinder, and the root gets the whole view model. A change to either variable sets a
 * bit in mDirtyFlags and requests a rebind. Every bind step checks mask 0x7, so any single bit
 * rebinds all seven views. There are no included layouts and no observed fields.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;

import com.evtara.media.sdk.viewmodel.widgets.lastgames.LastGameWidgetResultViewModel;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetLastGameResultBindingImpl extends ViewWidgetLastGameResultBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // No includes and no id-only lookups; all seven views are found by their binding tags.
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ViewWidgetLastGameResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots are 0 root, 1 first logo, 2 second logo, 3 score, 4 over/under, 5 first betting and 6
    // second betting.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ViewWidgetLastGameResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (ImageView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        , (ImageView) bindings[2]
        );
    // Clearing the tags removes the markers mapBindings used to locate these views.
    this.firstTeamBetting.setTag(null);
    this.firstTeamLogo.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.overUnder.setTag(null);
    this.score.setTag(null);
    this.secondTeamBetting.setTag(null);
    this.secondTeamLogo.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 falls within the 0x7 mask, so the next pass rebinds every view.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 13 and 25 are the ids passed to notifyPropertyChanged for the wrapper and the view model;
    // any other id returns false.
    if (13 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
      setViewModel((LastGameWidgetResultViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
        // Bit 0x1 marks the wrapper as changed.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable LastGameWidgetResultViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x2 marks the view model as changed.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so field changes never trigger a rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock keeps bits set during this pass for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    LastGameWidgetResultViewModel viewModel = mViewModel;
    LabelViewModel viewModelResult = null;
    ImageViewModel viewModelFirstTeam = null;
    LabelViewModel viewModelSecondTeamBetting = null;
    LabelViewModel viewModelOverUnder = null;
    LabelViewModel viewModelFirstTeamBetting = null;
    ImageViewModel viewModelSecondTeam = null;

    if ((dirtyFlags & 0x7L) != 0) {


        // A null view model leaves all six parts null, and they are still passed to the binders
        // below, together with the null model for the root.
        if (viewModel != null) {
            // read viewModel.result
            viewModelResult = viewModel.getResult();
            // read viewModel.firstTeam
            viewModelFirstTeam = viewModel.getFirstTeam();
            // read viewModel.secondTeamBetting
            viewModelSecondTeamBetting = viewModel.getSecondTeamBetting();
            // read viewModel.overUnder
            viewModelOverUnder = viewModel.getOverUnder();
            // read viewModel.firstTeamBetting
            viewModelFirstTeamBetting = viewModel.getFirstTeamBetting();
            // read viewModel.secondTeam
            viewModelSecondTeam = viewModel.getSecondTeam();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // One mask covers every view: a call to setLifecycleOwnerWrapper alone (0x1) still rebinds
        // every label and image, because the wrapper is an argument to each binder.
        LabelViewModelBinder.bind(this.firstTeamBetting, viewModelFirstTeamBetting, lifecycleOwnerWrapper);
        ImageViewModelBinder.bind(this.firstTeamLogo, viewModelFirstTeam, lifecycleOwnerWrapper, true);
        // The root receives the whole view model, not one of its parts.
        ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
        LabelViewModelBinder.bind(this.overUnder, viewModelOverUnder, lifecycleOwnerWrapper);
        // The score view shows the view model's result label.
        LabelViewModelBinder.bind(this.score, viewModelResult, lifecycleOwnerWrapper);
        LabelViewModelBinder.bind(this.secondTeamBetting, viewModelSecondTeamBetting, lifecycleOwnerWrapper);
        ImageViewModelBinder.bind(this.secondTeamLogo, viewModelSecondTeam, lifecycleOwnerWrapper, true);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
