/*
 * Connects a BaseballDiamondsViewModel to the three base images. The setters record each input and
 * a dirty bit, requestRebind schedules executeBindings, and that method reads the three
 * ImageViewModels from the model and hands each one, with the lifecycle wrapper, to
 * ImageViewModelBinder. The layout has several top-level views, so construction works from an
 * array of roots, with the first serving as the binding root. mDirtyFlags is the only shared state
 * and is read and cleared under the object's lock.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;

import com.evtara.media.sdk.viewmodel.components.BaseballDiamondsViewModel;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewBaseballDiamondBindingImpl extends ViewBaseballDiamondBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * With no id map, all three entries of the bindings array are located by their tags, which the
   * constructor then clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Bits are 0x1 for lifecycle wrapper set, 0x2 for view model set and 0x4 for full invalidation;
   * the initial -1 keeps the binding pending until the constructor's invalidateAll replaces it
   * with 0x4.
   */
  private long mDirtyFlags = -1L;
  public ViewBaseballDiamondBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
  }
  private ViewBaseballDiamondBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 0
        , (android.widget.ImageView) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        );
    this.firstBase.setTag(null);
    this.secondBase.setTag(null);
    this.thirdBase.setTag(null);
    setRootTag(roots);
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

  /**
   * Routes id 13 to the lifecycle wrapper and id 25 to the view model; any other id returns false
   * and stores nothing. A non-null value of the wrong type fails the cast.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((BaseballDiamondsViewModel) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  public void setViewModel(@Nullable BaseballDiamondsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
        default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    BaseballDiamondsViewModel viewModel = mViewModel;
    ImageViewModel viewModelSecondBase = null;
    ImageViewModel viewModelThirdBase = null;
    ImageViewModel viewModelFirstBase = null;

    // Mask 0x7 covers all three bits, so any setter or invalidation rereads the model; for
    // example, setViewModel alone leaves 0x2, and 0x2 & 0x7 is nonzero.
    if ((dirtyFlags & 0x7L) != 0) {


        if (viewModel != null) {
            // read viewModel.secondBase
            viewModelSecondBase = viewModel.getSecondBase();
            // read viewModel.thirdBase
            viewModelThirdBase = viewModel.getThirdBase();
            // read viewModel.firstBase
            viewModelFirstBase = viewModel.getFirstBase();
        }
    }
    // All three bases are rebound together whenever any bit is set, with null image models when no
    // view model has been set.
    if ((dirtyFlags & 0x7L) != 0) {

        ImageViewModelBinder.bind(this.firstBase, viewModelFirstBase, lifecycleOwnerWrapper, true);
        ImageViewModelBinder.bind(this.secondBase, viewModelSecondBase, lifecycleOwnerWrapper, true);
        ImageViewModelBinder.bind(this.thirdBase, viewModelThirdBase, lifecycleOwnerWrapper, true);
    }
  }
}
