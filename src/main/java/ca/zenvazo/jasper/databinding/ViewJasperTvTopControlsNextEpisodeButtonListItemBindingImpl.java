/*
 * Concrete next-episode list item binding. It maps the inflated views into eight slots, with the
 * included up-next card's binding in slot 4, and turns the two bindable inputs into view updates.
 * Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings later
 * takes the bits under the lock, reads the view model's tooltip and up-next tooltip model, and
 * pushes them to the button, the tooltip label, the up-next container and the nested card. The
 * nested card is invalidated, given the lifecycle owner and executed together with this binding.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonNextEpisode;
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextTooltipViewModel;

import com.dralanor.trikot.viewmodels.ButtonViewModelBinder;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewJasperTvTopControlsNextEpisodeButtonListItemBindingImpl extends ViewJasperTvTopControlsNextEpisodeButtonListItemBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Eight binding slots; slot 2, the up-next container, holds an included card layout whose
    // binding goes into slot 4.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(2, 
            new String[] {"view_jasper_tv_up_next_base_card"},
            new int[] {4},
            new int[] {R.layout.view_jasper_tv_up_next_base_card});
    // Views that have ids but no binding expressions get fixed slots 5 to 7, matching the casts in
    // the private constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.custom_tooltip_container, 5);
    sViewsWithIds.put(R.id.next_episode_tooltip, 6);
    sViewsWithIds.put(R.id.default_tooltip_container, 7);
  }

  private final ViewJasperTvUpNextBaseCardBinding upNextBaseCardBinding;

  public ViewJasperTvTopControlsNextEpisodeButtonListItemBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and fills an array of 8 views and included bindings,
    // indexed as described by sIncludes and sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ViewJasperTvTopControlsNextEpisodeButtonListItemBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root button container, 1 the image button, 2 the up-next layout and 3 the
    // tooltip text; the argument order must match the superclass constructor.
    super(bindingComponent, root, 0
      , (android.widget.FrameLayout) bindings[5]
      , (android.widget.FrameLayout) bindings[7]
      , (androidx.cardview.widget.CardView) bindings[6]
      , (ca.zenvazo.jasper.common.ui.TvImageButtonWithBorder) bindings[1]
      , (ca.zenvazo.jasper.common.ui.TvTopControlsButton) bindings[0]
      , (android.widget.TextView) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      );
    this.upNextBaseCardBinding = (ca.zenvazo.jasper.databinding.ViewJasperTvUpNextBaseCardBinding) bindings[4];
    // Marks this binding as the card's container, so rebind requests from the card are routed
    // through this binding.
    setContainedBinding(this.upNextBaseCardBinding);
    // Clears the tags used to locate these views during mapping.
    this.topControlsButton.setTag(null);
    this.topControlsButtonContainer.setTag(null);
    this.topControlsTooltip.setTag(null);
    this.tvUpNextView.setTag(null);
    setRootTag(root);
    // Starts with the full-rebind bit so the first binding pass pushes the initial values, nulls
    // included.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-rebind bit; every mask in executeBindings (0x7, 0x5, 0x6) includes it,
        // so on its own it makes every block run.
        mDirtyFlags = 0x4L;
    }
    // The card keeps its own flags, so it has to be invalidated separately.
    upNextBaseCardBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work is pending if either this binding or the nested card still has dirty flags.
    if (upNextBaseCardBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than the two declared variables, so a caller can tell the
    // variable does not belong to this layout.
    boolean variableSet = true;
    if (BR.lifecycleOwnerWrapper == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((JasperTopControlsButtonNextEpisode) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the value before setting bit 0x1, so a rebind that is already scheduled reads the new
   * wrapper; property observers are notified, then a rebind is requested.
   */
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.lifecycleOwnerWrapper);
    super.requestRebind();
  }
  /**
   * Same pattern as the wrapper setter, using bit 0x2; a null view model leaves the tooltip and
   * up-next model null at the next pass.
   */
  public void setViewModel(@Nullable JasperTopControlsButtonNextEpisode ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the included card observes with the same lifecycle.
    upNextBaseCardBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field changes are never reported.
    switch (localFieldId) {
      default: 
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a setter that runs during binding sets fresh
    // bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    JasperTopControlsButtonNextEpisode viewModel = mViewModel;
    LabelViewModel viewModelTooltip = null;
    JasperUpNextTooltipViewModel viewModelUpNextTooltipViewModel = null;

    // With a null view model both derived values stay null and are still pushed below, which
    // clears the views.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.upNextTooltipViewModel
          viewModelUpNextTooltipViewModel = viewModel.getUpNextTooltipViewModel();
          // read viewModel.tooltip
          viewModelTooltip = viewModel.getTooltip();
        }
    }
    // Example: after only setLifecycleOwnerWrapper the flags are 0x1, so this block (mask 0x5) and
    // the 0x7 blocks run while the 0x6 block is skipped.
    if ((dirtyFlags & 0x5L) != 0) {

        this.upNextBaseCardBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        this.upNextBaseCardBinding.setViewModel(viewModelUpNextTooltipViewModel);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // These three calls run on any change because each of them takes both the view model side
        // and the wrapper.
        ButtonViewModelBinder.bind(this.topControlsButton, viewModel, lifecycleOwnerWrapper);
        LabelViewModelBinder.bind(this.topControlsTooltip, viewModelTooltip, lifecycleOwnerWrapper);
        ViewModelBinderKt.bindViewModel(this.tvUpNextView, viewModelUpNextTooltipViewModel, lifecycleOwnerWrapper);
    }
    // The card's own bindings run last, after its new inputs have been set above.
    executeBindingsOn(upNextBaseCardBinding);
  }
  // dirty flags: 0x1L lifecycleOwnerWrapper, 0x2L viewModel, 0x4L full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
