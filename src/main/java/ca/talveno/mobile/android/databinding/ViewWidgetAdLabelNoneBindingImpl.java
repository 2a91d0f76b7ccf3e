package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.ad.AdViewModel;
import com.evtara.media.sdk.viewmodel.widgets.ad.AdWidgetViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetAdLabelNoneBindingImpl extends ViewWidgetAdLabelNoneBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Two slots: 0 is the root, 1 the included ad_label_none.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0,
        new String[] {"ad_label_none"},
        new int[] {1},
        new int[] {R.layout.ad_label_none});
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final FrameLayout rootLayout;

  public ViewWidgetAdLabelNoneBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ViewWidgetAdLabelNoneBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field: 0 for the included ad binding.
    super(bindingComponent, root, 1
        , (ca.talveno.mobile.android.databinding.AdLabelNoneBinding) bindings[1]
        );
    setContainedBinding(this.ad);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    ad.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (ad.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 13 is the wrapper's id and 25 the view model's; any other id is not declared here.
    if (13 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
      setViewModel((AdWidgetViewModel) variable);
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
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable AdWidgetViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.ad.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeAd((ca.talveno.mobile.android.databinding.AdLabelNoneBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAd(ca.talveno.mobile.android.databinding.AdLabelNoneBinding Ad, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    AdWidgetViewModel viewModel = mViewModel;
    AdViewModel viewModelAdViewModel = null;

    if ((dirtyFlags & 0xcL) != 0) {
        if (viewModel != null) {
            // read viewModel.adViewModel
            viewModelAdViewModel = viewModel.getAdViewModel();
        }
    }
    // 0xa covers the wrapper and invalidate-all.
    if ((dirtyFlags & 0xaL) != 0) {
        this.ad.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
    }
    // 0xc covers the view model and invalidate-all: the include shows this widget's ad.
    if ((dirtyFlags & 0xcL) != 0) {
        this.ad.setViewModel(viewModelAdViewModel);
    }
    executeBindingsOn(ad);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): ad
      flag 1 (0x2L): lifecycleOwnerWrapper
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
  flag mapping end*/
}
