/*
 * Binds a LoadingViewModel to the shimmer container at the root of the loading layout. The setters
 * record each input with a dirty bit and request a rebind. executeBindings then hands the model
 * and lifecycle wrapper to ViewModelBinderKt.bindViewModel on the shimmer layout only. The tab,
 * title and spacer views are located by id and exposed through the parent class but receive no
 * bindings here. mDirtyFlags, read and cleared under this object's lock, links the setters to the
 * bind pass.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewBettingLoadingBindingImpl extends ViewBettingLoadingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Ids 2 through 8 are looked up by view id; entries 0 (shimmer) and 1 (content layout) are
    // found without ids and have their tags cleared after capture.
    sViewsWithIds.put(R.id.tab1, 2);
    sViewsWithIds.put(R.id.tab2, 3);
    sViewsWithIds.put(R.id.tab3, 4);
    sViewsWithIds.put(R.id.title_space, 5);
    sViewsWithIds.put(R.id.title1, 6);
    sViewsWithIds.put(R.id.title2, 7);
    sViewsWithIds.put(R.id.title3, 8);
  }
  // views
  @NonNull
  private final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
  @NonNull
  private final android.widget.LinearLayout contentLayout;

  private long mDirtyFlags = -1L;
  public ViewBettingLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: two matched without ids plus the seven id entries above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ViewBettingLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indices are reordered to the parent constructor's parameter order, which puts titleSpace
    // (index 5) last.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        , (android.widget.Space) bindings[5]
        );
    this.shimmerLayout = (com.facebook.shimmer.ShimmerFrameLayout) bindings[0];
    this.shimmerLayout.setTag(null);
    this.contentLayout = (android.widget.LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-invalidation bit, alongside 0x1 for the lifecycle wrapper and 0x2 for
        // the view model.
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((LoadingViewModel) variable);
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
  public void setViewModel(@Nullable LoadingViewModel ViewModel) {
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
        // Clearing under the lock means a setter running during this pass leaves a fresh bit and,
        // through its requestRebind, another pass.
        mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    LoadingViewModel viewModel = mViewModel;
    // Any of the three bits triggers a rebind; the shimmer layout receives the current model and
    // wrapper even when only one changed, and null values are passed through as they are.
    if ((dirtyFlags & 0x7L) != 0) {

        ViewModelBinderKt.bindViewModel(this.shimmerLayout, viewModel, lifecycleOwnerWrapper);
    }
  }
}
