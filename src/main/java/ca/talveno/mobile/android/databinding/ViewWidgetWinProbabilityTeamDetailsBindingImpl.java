/*
 * Concrete team-details binding. The five labels and the container are located by tags in the
 * layout and only the divider by id, which gives seven binding slots. The setters for the wrapper
 * and the view model set bits 0x1 and 0x2 in a dirty mask, notify observers and request a rebind.
 * executeBindings takes and clears the mask under the lock and reads five label view models from
 * the current view model. It then hands each label its own label view model plus the wrapper, and
 * hands the container the whole view model.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetWinProbabilityTeamDetailsBindingImpl extends ViewWidgetWinProbabilityTeamDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Only the divider is mapped by id, to slot 6. Slots 0 to 5 are the views found by their
    // layout tags.
    sViewsWithIds.put(R.id.team_probability_divider, 6);
  }

  public ViewWidgetWinProbabilityTeamDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: 0 the container, 1 and 2 the two probabilities, 3 the dash, 4 the clock, 5 the
    // period, 6 the divider.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
  }
  private ViewWidgetWinProbabilityTeamDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. For example, clock comes from
    // slot 4 and dash from slot 3.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (ca.talveno.mobile.android.ui.components.OutlineTextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (ca.talveno.mobile.android.ui.components.OutlineTextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.view.View) bindings[6]
        );
    // The tags on these six views were used only to locate them. The divider, found by id, has no
    // tag to clear.
    this.clock.setTag(null);
    this.dash.setTag(null);
    this.firstTeamProbability.setTag(null);
    this.period.setTag(null);
    this.secondTeamProbability.setTag(null);
    this.teamProbabilityContainer.setTag(null);
    // Associates the root view with this binding so a later bind on the same view returns this
    // instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 forces a full rebind, because executeBindings tests against 0x7.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the all-ones starting value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 13 and 25 select the wrapper and the view model. Any other id returns false, so the
    // caller knows this layout lacks that variable.
    if (13 == variableId) {
      setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
      setViewModel((com.evtara.media.sdk.viewmodel.widgets.winprobability.WinProbabilityTeamDetailsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      // Bit 0x1 marks the wrapper as changed.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.winprobability.WinProbabilityTeamDetailsViewModel ViewModel) {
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
    // The field count is 0, so no observable field is watched and this never asks for a rebind.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the mask in one locked step means any later setter sets a fresh bit and
      // schedules its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    com.evtara.media.sdk.viewmodel.widgets.winprobability.WinProbabilityTeamDetailsViewModel viewModel = mViewModel;

    // This is the same mask the bind step tests, so the label view models are only read when a
    // rebind will use them.
    long dirtyFlagsPreBind = dirtyFlags & 0x7L;
    com.dralanor.trikot.viewmodels.LabelViewModel secondTeamProbabilityGetSecondTeamProbability = null;
    com.dralanor.trikot.viewmodels.LabelViewModel firstTeamProbabilityGetFirstTeamProbability = null;
    com.dralanor.trikot.viewmodels.LabelViewModel clockGetClock = null;
    com.dralanor.trikot.viewmodels.LabelViewModel dashGetDash = null;
    com.dralanor.trikot.viewmodels.LabelViewModel periodGetPeriod = null;

    if (dirtyFlagsPreBind != 0) {
      // With a null view model, all five label view models stay null. They are still passed to
      // bind below, so the labels are rebound with null rather than skipped.
      if (viewModel != null) {
        // read viewModel.secondTeamProbability
        secondTeamProbabilityGetSecondTeamProbability = viewModel.getSecondTeamProbability();
        // read viewModel.firstTeamProbability
        firstTeamProbabilityGetFirstTeamProbability = viewModel.getFirstTeamProbability();
        // read viewModel.clock
        clockGetClock = viewModel.getClock();
        // read viewModel.dash
        dashGetDash = viewModel.getDash();
        // read viewModel.period
        periodGetPeriod = viewModel.getPeriod();
      }
    }
    // For example, if only the wrapper changed (mask 0x1), the labels are read again and all six
    // binds run with the new wrapper and the current view model.
    if ((dirtyFlags & 0x7L) != 0) {
        com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.clock, clockGetClock, lifecycleOwnerWrapper);
        com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.dash, dashGetDash, lifecycleOwnerWrapper);
        com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.firstTeamProbability, firstTeamProbabilityGetFirstTeamProbability, lifecycleOwnerWrapper);
        com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.period, periodGetPeriod, lifecycleOwnerWrapper);
        com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.secondTeamProbability, secondTeamProbabilityGetSecondTeamProbability, lifecycleOwnerWrapper);
        com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.teamProbabilityContainer, viewModel, lifecycleOwnerWrapper);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
