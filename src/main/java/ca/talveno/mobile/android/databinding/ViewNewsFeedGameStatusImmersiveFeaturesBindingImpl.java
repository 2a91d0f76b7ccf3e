/*
 * Concrete binding for the immersive-features game status card: it maps five views from the
 * hierarchy and fills the logo, title, beta label and container from the view model. Each setter
 * stores its value, sets a dirty bit and requests a rebind. executeBindings then takes and clears
 * the mask under the lock, reads the three sub-models once and binds all four views whenever any
 * bit is set.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.gamestatus.FeedGameStatusImmersiveFeaturesViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewNewsFeedGameStatusImmersiveFeaturesBindingImpl extends ViewNewsFeedGameStatusImmersiveFeaturesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the background image is found by id, at index 4; the other four views are matched by
    // their binding tags, which the constructor then clears.
    sViewsWithIds.put(R.id.background_image, 4);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
  @NonNull
  private final android.widget.TextView titleLabel;

  public ViewNewsFeedGameStatusImmersiveFeaturesBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 5-slot array: 0 container, 1 logo, 2 title, 3 beta label, 4 background
    // image, as the casts below read them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ViewNewsFeedGameStatusImmersiveFeaturesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ca.talveno.mobile.android.common.view.CropImageView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        );
    this.betaLabel.setTag(null);
    this.logo.setTag(null);
    this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.containerLayout.setTag(null);
    this.titleLabel = (android.widget.TextView) bindings[2];
    this.titleLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwriting drops pending variable bits, but 0x4 alone still passes the 0x7 check, so a
        // full pass runs anyway.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending means at least one bit is still set since executeBindings last cleared the mask.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only ids 13 and 25 are accepted. Other ids return false and change nothing.
    if (13 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
      setViewModel((FeedGameStatusImmersiveFeaturesViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    // The field is written before its bit, and executeBindings reads the mask under the lock
    // before reading fields, so it picks up the new value.
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable FeedGameStatusImmersiveFeaturesViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observed field change can make this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing under one lock lets a setter that runs during this pass keep its bit
      // for the next pass.
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    com.evtara.media.sdk.viewmodel.gamestatus.FeedGameStatusImmersiveFeaturesViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelLogo = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
    com.evtara.media.sdk.viewmodel.eventdetails.immersive.ImmersiveFeatureBannerLabelViewModel viewModelBanner = null;

    // Any of the three bits reads logo, title and banner again; a null view model leaves all three
    // null, and each null is passed on to its binder.
    if ((dirtyFlags & 0x7L) != 0) {



      if (viewModel != null) {
        // read viewModel.logo
        viewModelLogo = viewModel.getLogo();
        // read viewModel.title
        viewModelTitle = viewModel.getTitle();
        // read viewModel.banner
        viewModelBanner = viewModel.getBanner();
      }
    }
    // Unlike the time-slice button, there is no fixed-value branch on 0x4, so a variable change
    // and a full invalidation run the same four binds.
    if ((dirtyFlags & 0x7L) != 0) {

      // The banner sub-model drives betaLabel, and the title sub-model drives titleLabel.
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.betaLabel, viewModelBanner, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.logo, viewModelLogo, lifecycleOwnerWrapper, true);
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.containerLayout, viewModel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.titleLabel, viewModelTitle, lifecycleOwnerWrapper);
    }
  }
  /**
   * The constructor's invalidateAll call replaces this all-ones start value with 0x4.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): initial bindings
    flag mapping end*/
}
