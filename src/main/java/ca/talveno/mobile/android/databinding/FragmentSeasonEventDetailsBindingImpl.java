/*
 * Implements the season event details binding. A static table maps the layout's tagged views,
 * id-only views and four included sub-layouts into a 17-slot array; the constructor hands that
 * array to the superclass and nests the included bindings under this one. Setting either variable,
 * a change reported by an included binding, or invalidateAll ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the flags, reads the view model's
 * children, pushes them into views and included bindings according to which bits were set, and
 * finally runs each included binding's own pending work. After construction, every read and write
 * of mDirtyFlags happens under synchronized(this).
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.binding.ListBinding;

import com.evtara.media.sdk.viewmodel.ar.ImmersiveARHeaderViewModel;
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel;
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsInlinePlayerViewModel;
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueScheduleEventViewModel;
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonDetailsViewModel;
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonEventViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ListViewModel;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class FragmentSeasonEventDetailsBindingImpl extends FragmentSeasonEventDetailsBinding {

  /**
   * Shared by every instance; records which included layouts live inside which container slot.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The 17 slots, indices 0 to 16, cover the root, the tagged views, the included bindings and
    // the id-only views. Each setIncludes call names a container slot, the included layout's name,
    // the slot its binding gets and its layout id; for example slot 1, the coordinator, holds the
    // error layout, whose binding lands in slot 10.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    sIncludes.setIncludes(1, 
            new String[] {"view_retryable_error_generic"},
            new int[] {10},
            new int[] {R.layout.view_retryable_error_generic});
    sIncludes.setIncludes(2, 
            new String[] {"view_league_event_details_immersive_ar_header"},
            new int[] {8},
            new int[] {R.layout.view_league_event_details_immersive_ar_header});
    sIncludes.setIncludes(3, 
            new String[] {"view_items_carousel_loading"},
            new int[] {7},
            new int[] {R.layout.view_items_carousel_loading});
    sIncludes.setIncludes(5, 
            new String[] {"view_league_event_details_player_thumbnail"},
            new int[] {9},
            new int[] {R.layout.view_league_event_details_player_thumbnail});
    // Views with no binding tag are found by resource id and put into slots 11 to 16.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.compose_toolbar, 11);
    sViewsWithIds.put(R.id.breakingNews, 12);
    sViewsWithIds.put(R.id.header_app_bar, 13);
    sViewsWithIds.put(R.id.player_swipe_dismiss, 14);
    sViewsWithIds.put(R.id.page_container, 15);
    sViewsWithIds.put(R.id.tab_navigation_bar, 16);
  }

  // views
  @NonNull
  private final ProgressBar mboundView6;

  /**
   * Included loading layout inside carouselContainer; it is kept private because the parent class
   * has no public field for it.
   */
  @Nullable
  private final ViewItemsCarouselLoadingBinding mboundView01;

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll replaces this with the full-refresh bit.
   */
  private long mDirtyFlags = -1L;

  public FragmentSeasonEventDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root view and fills the 17-slot array using sIncludes and
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private FragmentSeasonEventDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 3 is the number of observed local fields, matching the three cases in onFieldChange; each
    // cast relies on the slot layout set up in the static block.
    super(bindingComponent, root, 3
        , (ca.talveno.mobile.android.notifications.breakingnews.BreakingNewsView) bindings[12]
        , (android.widget.FrameLayout) bindings[3]
        , (ca.talveno.mobile.android.common.view.ItemsCarouselView) bindings[4]
        , (androidx.compose.ui.platform.ComposeView) bindings[11]
        , (com.dralanor.coffeeshop.view.lockable.LockableCoordinatorLayout) bindings[1]
        , (com.google.android.material.appbar.AppBarLayout) bindings[13]
        , (ca.talveno.mobile.android.databinding.ViewLeagueEventDetailsImmersiveArHeaderBinding) bindings[8]
        , (android.widget.FrameLayout) bindings[15]
        , (android.widget.FrameLayout) bindings[5]
        , (ca.talveno.mobile.android.details.InlinePlayerView) bindings[14]
        , (ca.talveno.mobile.android.databinding.ViewLeagueEventDetailsPlayerThumbnailBinding) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (ca.talveno.mobile.android.databinding.ViewRetryableErrorGenericBinding) bindings[10]
        , (androidx.compose.ui.platform.ComposeView) bindings[16]
        , (android.widget.LinearLayout) bindings[2]
        );
    // These views were found through their layout tags; the tags are cleared once the views are
    // captured.
    this.carouselContainer.setTag(null);
    this.carouselItems.setTag(null);
    this.coordinator.setTag(null);
    // Marks the included binding as contained by this one, so its rebinds are driven from this
    // binding.
    setContainedBinding(this.immersiveArGameHeader);
    this.mboundView01 = (ca.talveno.mobile.android.databinding.ViewItemsCarouselLoadingBinding) bindings[7];
    setContainedBinding(this.mboundView01);
    this.mboundView6 = (android.widget.ProgressBar) bindings[6];
    this.mboundView6.setTag(null);
    this.playerContainer.setTag(null);
    setContainedBinding(this.playerThumbnail);
    this.root.setTag(null);
    setContainedBinding(this.rootError);
    this.videoHeader.setTag(null);
    // Ties this binding to the root view so it can later be looked up from that view.
    setRootTag(root);
    // Makes the first executeBindings write every value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 alone is enough: it is part of the 0x38, 0x30 and 0x28 masks in executeBindings, so
      // every branch runs.
      mDirtyFlags = 0x20L;
    }
    // Included bindings are refreshed too, since their variables are set from this binding.
    mboundView01.invalidateAll();
    immersiveArGameHeader.invalidateAll();
    playerThumbnail.invalidateAll();
    rootError.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Checks this binding's own flags first, then each included binding; pending work anywhere
      // returns true.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mboundView01.hasPendingBindings()) {
      return true;
    }
    if (immersiveArGameHeader.hasPendingBindings()) {
      return true;
    }
    if (playerThumbnail.hasPendingBindings()) {
      return true;
    }
    if (rootError.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only ids 13 and 25 are handled; any other id leaves the state unchanged and returns false.
    if (13 == variableId) {
      setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
      setViewModel((LeagueSeasonDetailsViewModel) variable);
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
      // Bit 0x8 is part of the 0x38 and 0x28 masks, so a new wrapper rebinds the list, the
      // progress bar and the wrappers of the four included bindings.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable LeagueSeasonDetailsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 is part of 0x38 and 0x30 but not 0x28, so a new view model leaves the included
      // bindings' wrappers alone.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The owner is passed on to each included binding so they observe with the same lifecycle as
    // this one.
    super.setLifecycleOwner(lifecycleOwner);
    mboundView01.setLifecycleOwner(lifecycleOwner);
    immersiveArGameHeader.setLifecycleOwner(lifecycleOwner);
    playerThumbnail.setLifecycleOwner(lifecycleOwner);
    rootError.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId tells which included binding reported a change; ids outside 0 to 2 are ignored
    // and return false.
    switch (localFieldId) {
      case 0:
        return onChangeImmersiveArGameHeader((ViewLeagueEventDetailsImmersiveArHeaderBinding) object, fieldId);
      case 1:
        return onChangeRootError((ViewRetryableErrorGenericBinding) object, fieldId);
      case 2:
        return onChangePlayerThumbnail((ViewLeagueEventDetailsPlayerThumbnailBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeImmersiveArGameHeader(ViewLeagueEventDetailsImmersiveArHeaderBinding immersiveArGameHeader, int fieldId) {
    // Only field 0 of the included binding counts: it sets bit 0x1 and returns true so a rebind
    // follows.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePlayerThumbnail(ViewLeagueEventDetailsPlayerThumbnailBinding playerThumbnail, int fieldId) {
    // Same rule as for the header, using bit 0x4.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeRootError(ViewRetryableErrorGenericBinding rootError, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared in one locked step, so a change that arrives during the pass
    // sets fresh bits for another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Both variables are read once into locals, so the whole pass uses one consistent pair even if
    // a setter runs meanwhile.
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    LeagueSeasonDetailsViewModel viewModel = mViewModel;
    LoadingViewModel viewModelLoadingViewModel = null;
    LeagueSeasonEventViewModel viewModelHeader = null;
    ListViewModel<LeagueScheduleEventViewModel> viewModelHeaderItems = null;
    LeagueEventDetailsInlinePlayerViewModel viewModelHeaderInlinePlayer = null;
    LoadingViewModel viewModelHeaderLoadingViewModel = null;
    RetryableErrorViewModel viewModelRetryableError = null;
    ImmersiveARHeaderViewModel viewModelImmersiveArHeaderViewModel = null;

    // 0x38 means the wrapper, the view model or a full refresh changed; a new wrapper alone (0x8)
    // enters here but skips the 0x30 block, so only the loading model, the header and its items
    // are read.
    if ((dirtyFlags & 0x38L) != 0) {
        // With a null view model every derived value stays null and is bound as null below.
        if (viewModel != null) {
          // read viewModel.loadingViewModel
          viewModelLoadingViewModel = viewModel.getLoadingViewModel();
          // read viewModel.header
          viewModelHeader = viewModel.getHeader();
        }

        if (viewModelHeader != null) {
          // read viewModel.header.items
          viewModelHeaderItems = viewModelHeader.getItems();
        }

        // These values are used only by the 0x30 block below, so they are read only on a view
        // model change or a full refresh.
        if ((dirtyFlags & 0x30L) != 0) {
          if (viewModelHeader != null) {
            // read viewModel.header.inlinePlayer
            viewModelHeaderInlinePlayer = viewModelHeader.getInlinePlayer();
            // read viewModel.header.loadingViewModel
            viewModelHeaderLoadingViewModel = viewModelHeader.getLoadingViewModel();
          }
          if (viewModel != null) {
            // read viewModel.retryableError
            viewModelRetryableError = viewModel.getRetryableError();
            // read viewModel.immersiveArHeaderViewModel
            viewModelImmersiveArHeaderViewModel = viewModel.getImmersiveARHeaderViewModel();
          }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x30L) != 0) {
        // Runs only on a view model change or a full refresh, pushing the values just read into
        // the container and the four included bindings.
        ViewModelBinderKt.bindViewModel(this.carouselContainer, viewModelHeaderItems);
        this.immersiveArGameHeader.setViewModel(viewModelImmersiveArHeaderViewModel);
        this.mboundView01.setViewModel(viewModelHeaderLoadingViewModel);
        this.playerThumbnail.setViewModel(viewModelHeaderInlinePlayer);
        this.rootError.setViewModel(viewModelRetryableError);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        // These calls also take the wrapper, so they rerun when either the wrapper or the view
        // model changes.
        ListBinding.bindList(this.carouselItems, viewModelHeaderItems, lifecycleOwnerWrapper);
        ViewModelBinderKt.bindViewModel(this.mboundView6, viewModelLoadingViewModel, lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0x28L) != 0) {
        // Reached only through the wrapper bit (0x8) or a full refresh; a view model change alone
        // does not reset the included wrappers.
        this.immersiveArGameHeader.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        this.mboundView01.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        this.playerThumbnail.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        this.rootError.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
    }
    // Included bindings execute last, after their variables were set above, so they see this
    // pass's values.
    executeBindingsOn(mboundView01);
    executeBindingsOn(immersiveArGameHeader);
    executeBindingsOn(playerThumbnail);
    executeBindingsOn(rootError);
  }
  /* flag mapping
      flag 0 (0x1L): immersiveArGameHeader
      flag 1 (0x2L): rootError
      flag 2 (0x4L): playerThumbnail
      flag 3 (0x8L): lifecycleOwnerWrapper
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
    flag mapping end*/
}
