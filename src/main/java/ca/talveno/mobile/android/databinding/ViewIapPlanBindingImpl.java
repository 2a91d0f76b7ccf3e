package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.iap.list.PlanListItemBannerViewModel;
import com.evtara.media.sdk.viewmodel.iap.list.PlanListItemViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinder;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * The view_iap_plan binding: the plan's tile (a tap runs its action, the plan's selection), its banner and banner
 * text, its terms, and the included content (in the tile), which gets the same view model and wrapper.
 */
@Instrumented
public class ViewIapPlanBindingImpl extends ViewIapPlanBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Six slots: 0 the root, 3 the included view_iap_plan_content (inside the tile, 5), the others the views with an id.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(5,
        new String[] {"view_iap_plan_content"},
        new int[] {3},
        new int[] {R.layout.view_iap_plan_content});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.banner, 1);
    sViewsWithIds.put(R.id.banner_text, 2);
    sViewsWithIds.put(R.id.terms_condition, 4);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  public ViewIapPlanBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ViewIapPlanBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field: 0 for the included content binding.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[2]
        , (ViewIapPlanContentBinding) bindings[3]
        , (TextView) bindings[4]
        , (ConstraintLayout) bindings[5]
        );
    setContainedBinding(this.content);
    this.tile.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    content.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (content.hasPendingBindings()) {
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
      setViewModel((PlanListItemViewModel) variable);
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
  public void setViewModel(@Nullable PlanListItemViewModel ViewModel) {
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
    this.content.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeContent((ViewIapPlanContentBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContent(ViewIapPlanContentBinding Content, int fieldId) {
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
    PlanListItemViewModel viewModel = mViewModel;
    PlanListItemBannerViewModel viewModelBanner = null;
    LabelViewModel viewModelBannerLabel = null;
    LabelViewModel viewModelTermsAndConditions = null;

    if ((dirtyFlags & 0xeL) != 0) {
        if (viewModel != null) {
            // read viewModel.banner
            viewModelBanner = viewModel.getBanner();
            // read viewModel.termsAndConditions
            viewModelTermsAndConditions = viewModel.getTermsAndConditions();
        }
        if (viewModelBanner != null) {
            // read viewModel.banner.label
            viewModelBannerLabel = viewModelBanner.getLabel();
        }
    }
    // 0xe covers the wrapper, the view model and invalidate-all.
    if ((dirtyFlags & 0xeL) != 0) {
        this.content.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        this.content.setViewModel(viewModel);
        ViewModelBinder.bind(this.tile, viewModel, lifecycleOwnerWrapper);
        com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindAction(this.tile, viewModel, lifecycleOwnerWrapper);
        ViewModelBinder.bind(this.banner, viewModelBanner, lifecycleOwnerWrapper);
        LabelViewModelBinder.bind(this.bannerText, viewModelBannerLabel, lifecycleOwnerWrapper);
        LabelViewModelBinder.bind(this.termsCondition, viewModelTermsAndConditions, lifecycleOwnerWrapper);
    }
    executeBindingsOn(content);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): content
      flag 1 (0x2L): lifecycleOwnerWrapper
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
  flag mapping end*/
}
