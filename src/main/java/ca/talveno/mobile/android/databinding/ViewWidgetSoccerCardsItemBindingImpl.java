/*
 * Binds a soccer card item's view model to its views. Setting either variable ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits under
 * the lock. It then reads the player name, minute and team logo from the view model and pushes
 * them through the label and image binders along with the lifecycle owner wrapper. The card colour
 * is reapplied only when the view model changed or everything was invalidated. The constructor
 * maps the layout's five views, clears their tags and calls invalidateAll, so the first pass binds
 * everything.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.binding.ViewBinding;
import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;

import com.evtara.media.sdk.resource.ZenvaZoColorResource;
import com.evtara.media.sdk.viewmodel.widgets.soccerplays.cards.SoccerCardListItemViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetSoccerCardsItemBindingImpl extends ViewWidgetSoccerCardsItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // 0x1: lifecycleOwnerWrapper, 0x2: viewModel, 0x4: full invalidation
  private long mDirtyFlags = -1L;

  public ViewWidgetSoccerCardsItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: index 0 is the root constraint layout, 1 the image, 2 the card, 3 the player
    // name and 4 the minute, matching the casts below; both lookup tables are null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ViewWidgetSoccerCardsItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tag each bound view carried in the layout once it has been located.
    this.card.setTag(null);
    this.image.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.minute.setTag(null);
    this.playerName.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with the full-invalidation bit so the first executeBindings covers
    // every binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: a full invalidation replaces any pending single-variable bits,
        // and masks 0x7 and 0x6 both include 0x4, so nothing is skipped.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value counts as pending, including the -1 set at field initialization.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids other than 13 and 25 return false, telling the caller this layout has no such variable.
    if (13 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
      setViewModel((SoccerCardListItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = lifecycleOwnerWrapper;
    synchronized(this) {
      // Bit 0x1 alone rebinds the image and labels but not the card colour, because that step is
      // guarded by mask 0x6.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable SoccerCardListItemViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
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
      // Snapshot and clear under the lock, so a setter running during binding sets fresh bits for
      // the next pass instead of having them wiped.
      mDirtyFlags = 0;
    }
    com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    com.evtara.media.sdk.viewmodel.widgets.soccerplays.cards.SoccerCardListItemViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelPlayerNameLabel = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelTeamLogo = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelMinuteLabel = null;
    ZenvaZoColorResource viewModelCardColor = null;

    if ((dirtyFlags & 0x7L) != 0) {
        // With a null view model every value stays null, and null is still passed to each binder
        // below.
        if (viewModel != null) {
            viewModelPlayerNameLabel = viewModel.getPlayerNameLabel();
            viewModelTeamLogo = viewModel.getTeamLogo();
            viewModelMinuteLabel = viewModel.getMinuteLabel();
        }
        // Example: after only setLifecycleOwnerWrapper, dirtyFlags is 0x1, so 0x1 & 0x6 is 0 and
        // the colour is neither read nor applied; after setViewModel it is 0x2, and both happen.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            viewModelCardColor = viewModel.getCardColor();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        ViewBinding.bind(this.card, viewModelCardColor);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // All three views rebind together whenever any bit is set, so a new wrapper reaches each
        // binder even when the view model is unchanged.
        ImageViewModelBinder.bind(this.image, viewModelTeamLogo, lifecycleOwnerWrapper, true);
        LabelViewModelBinder.bind(this.minute, viewModelMinuteLabel, lifecycleOwnerWrapper);
        LabelViewModelBinder.bind(this.playerName, viewModelPlayerNameLabel, lifecycleOwnerWrapper);
    }
  }
}
