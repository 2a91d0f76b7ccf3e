/*
 * Concrete binding for the horizontal stat list, built from five mapped slots: the root
 * LinearLayout, a FrameLayout, the items RecyclerView and two included bindings for a header and a
 * loading placeholder. Each setter sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and uses them to choose what to
 * refresh: the list items go into the RecyclerView, and the view model's header and loading models
 * go into the included bindings. Invalidation, pending-binding checks and the lifecycle owner are
 * passed on to both included bindings, so the whole tree refreshes together.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.binding.ListBinding;

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel;
import com.evtara.media.sdk.viewmodel.widgets.list.ListWidgetViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ListItemViewModel;
import com.dralanor.trikot.viewmodels.ListViewModel;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetHorizontalStatListBindingImpl extends ViewWidgetHorizontalStatListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Five slots in all: slot 0, the root LinearLayout, includes view_widget_header at slot 3, and
    // slot 1, the FrameLayout, includes the loading layout at slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"view_widget_header"},
        new int[] {3},
        new int[] {R.layout.view_widget_header});
    sIncludes.setIncludes(1, 
        new String[] {"view_donut_stat_list_loading"},
        new int[] {4},
        new int[] {R.layout.view_donut_stat_list_loading});
    // No view is looked up by id only; every slot comes from binding tags or includes.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final FrameLayout mboundView1;
  // included bindings
  @Nullable
  private final ViewWidgetHeaderBinding mboundView3;
  @Nullable
  private final ViewDonutStatListLoadingBinding mboundView4;

  public ViewWidgetHorizontalStatListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The mapped array holds 0 LinearLayout, 1 FrameLayout, 2 RecyclerView items, 3 header binding
    // and 4 loading binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ViewWidgetHorizontalStatListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        );
    // Clearing the tags removes the markers mapBindings used to locate these views.
    this.items.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (ViewWidgetHeaderBinding) bindings[3];
    // Registering the included bindings as contained links their rebinds to this binding.
    setContainedBinding(this.mboundView3);
    this.mboundView4 = (ViewDonutStatListLoadingBinding) bindings[4];
    setContainedBinding(this.mboundView4);
    setRootTag(root);
    // Sets the invalidate-all bit, so the first pass binds everything even if no setter is ever
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 passes every mask in executeBindings (0x7, 0x6 and 0x5), so every view and both
        // included bindings are refreshed.
        mDirtyFlags = 0x4L;
    }
    mboundView3.invalidateAll();
    mboundView4.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending if this binding or either included binding still has dirty bits.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView3.hasPendingBindings()) {
        return true;
    }
    if (mboundView4.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 13 and 25 are the ids this binding passes to notifyPropertyChanged for the wrapper and the
    // view model; any other id returns false.
    if (13 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
      setViewModel((ListWidgetViewModel) variable);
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
        // Bit 0x1 marks the wrapper as changed; the rebind is requested only after listeners are
        // notified.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable ListWidgetViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x2 marks the view model as changed.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Both included bindings get the same owner as this one.
    super.setLifecycleOwner(lifecycleOwner);
    mboundView3.setLifecycleOwner(lifecycleOwner);
    mboundView4.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observed field exists and no field change triggers a
    // rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setter called during this pass sets its bit
      // for the next pass instead of having it wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    ListWidgetViewModel viewModel = mViewModel;
    LoadingViewModel viewModelLoading = null;
    WidgetHeaderViewModel viewModelHeader = null;
    ListViewModel<ListItemViewModel> viewModelListItems = null;

    if ((dirtyFlags & 0x7L) != 0) {


        // Header and loading are read only for the view-model or invalidate bits. With flags 0x1
        // (wrapper only) they stay null, but the 0x6 block below is skipped too, so the included
        // bindings keep their earlier models.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            // read viewModel.loading
            viewModelLoading = viewModel.getLoading();
            // read viewModel.header
            viewModelHeader = viewModel.getHeader();
        }
    }
    // listItems is read for any dirty bit because bindList below takes both the list and the
    // wrapper.
    if ((dirtyFlags & 0x7L) != 0) {




            if (viewModel != null) {
                // read viewModel.listItems
                viewModelListItems = viewModel.getListItems();
            }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // A null view model passes a null list here.
        ListBinding.bindList(this.items, viewModelListItems, lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // Mask 0x5 covers the wrapper and invalidate bits; after only setViewModel (0x2), 0x2 &
        // 0x5 = 0, so the included bindings keep their wrapper.
        this.mboundView3.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        this.mboundView4.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        this.mboundView3.setViewModel(viewModelHeader);
        this.mboundView4.setViewModel(viewModelLoading);
    }
    // Runs the included bindings now, after their variables were set, so the header and loading
    // views update in the same pass.
    executeBindingsOn(mboundView3);
    executeBindingsOn(mboundView4);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
