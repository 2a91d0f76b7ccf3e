/*
 * Concrete binding for the time-slice button: it pulls the three views out of the inflated
 * hierarchy and tracks changed inputs in a dirty-bit mask. On each pass it pushes the view model
 * and its immersive logo into the views. Each setter stores its value, sets a bit and requests a
 * rebind. executeBindings takes and clears the mask under the lock, then runs only the branches
 * whose bits are set.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewTimeSliceButtonViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewMultiViewTimesliceButtonBindingImpl extends ViewMultiViewTimesliceButtonBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The arrow is found by its id rather than by a binding tag, and it lands at index 2 of the
    // bindings array.
    sViewsWithIds.put(R.id.arrow, 2);
  }

  public ViewMultiViewTimesliceButtonBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a 3-slot array from the root's hierarchy; the slot indices match the casts
    // in the private constructor below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewMultiViewTimesliceButtonBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        );
    // These tags are reset once mapBindings has matched the views; the arrow, found by id, is not
    // touched.
    this.timeSliceButton.setTag(null);
    this.timeSliceLogo.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing drops any pending variable bits, which is harmless because
        // 0x4 alone passes both the 0x4 and 0x7 checks in executeBindings.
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
    // Only ids 13 and 25 are accepted. Any other id returns false and changes nothing.
    if (13 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
      setViewModel((MultiViewTimeSliceButtonViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    // The value is stored before the bit is set; executeBindings reads the mask under the same
    // lock and only then reads this field, so it sees the new wrapper.
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    // requestRebind schedules executeBindings instead of running it here, so several setter calls
    // in a row lead to one pass.
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable MultiViewTimeSliceButtonViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observed field can ever mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and resetting together under the lock means a setter that runs during this pass
      // keeps its bit for the next pass.
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewTimeSliceButtonViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelImmersiveLogo = null;

    // For example, after only setViewModel the mask is 0x2, and 0x2 & 0x7 = 0x2, so the logo is
    // read again; with a null view model it stays null.
    if ((dirtyFlags & 0x7L) != 0) {



      if (viewModel != null) {
        // read viewModel.immersiveLogo
        viewModelImmersiveLogo = viewModel.getImmersiveLogo();
      }
    }
    // Only the full-invalidation bit gets here: a mask of 0x2 gives 0x2 & 0x4 = 0, so the 6 dp
    // corner radius is set on the first pass and after invalidateAll.
    if ((dirtyFlags & 0x4L) != 0) {

      com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.timeSliceButton, 6.0F);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.timeSliceButton, viewModel, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.timeSliceLogo, viewModelImmersiveLogo, lifecycleOwnerWrapper, true);
    }
  }
  /**
   * The all-ones start value is replaced by 0x4 when the constructor calls invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): initial bindings
    flag mapping end*/
}
