/*
 * Fills the empty-plan layout from an EmptyPlanListItemViewModel. A setter stores its variable,
 * marks a dirty bit and requests a rebind. executeBindings then reads the view model's text and
 * image and passes them, with the lifecycle owner wrapper, to the label and image binders. With no
 * includes or observable fields, pending work is only the dirty flags.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;

import com.evtara.media.sdk.viewmodel.iap.list.EmptyPlanListItemViewModel;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewIapEmptyPlanBindingImpl extends ViewIapEmptyPlanBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final TextView text;
  // bit 0: lifecycleOwnerWrapper, bit 1: viewModel, bit 2: invalidate all
  private long mDirtyFlags = -1L;

  public ViewIapEmptyPlanBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: root layout 0, image 1, text 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewIapEmptyPlanBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
    );
    // Tags used to find views during mapping are cleared once the views are held.
    this.emptyPlanList.setTag(null);
    this.image.setTag(null);
    this.text = (android.widget.TextView) bindings[2];
    this.text.setTag(null);
    setRootTag(root);
    // Queues the first pass with bit 2 set, so the views bind even if no variable is assigned.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replacing rather than OR-ing is enough, because bit 2 alone passes the 0x7 mask.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 13 selects the wrapper and 25 the view model. Unknown ids return false.
    if (13 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    } else if (25 == variableId) {
      setViewModel((EmptyPlanListItemViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable EmptyPlanListItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshot and reset under the lock, so bits set by a concurrent setter carry into the next
    // pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper androidXLifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    LabelViewModel viewModelText = null;
    ImageViewModel viewModelImage = null;
    EmptyPlanListItemViewModel viewModel = mViewModel;

    // A null view model leaves text and image null, and both binders then receive null.
    if ((dirtyFlags & 0x7L) != 0) {


      if (viewModel != null) {
        // read viewModel.text
        viewModelText = viewModel.getText();
        // read viewModel.image
        viewModelImage = viewModel.getImage();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Any dirty bit rebinds both views. For example, a lone wrapper change (0x1) still re-runs
      // both binders, since the mask is 0x7. The final true argument is a binder option whose
      // meaning is not shown here.
      ImageViewModelBinder.bind(this.image, viewModelImage, androidXLifecycleOwnerWrapper, true);
      LabelViewModelBinder.bind(this.text, viewModelText, androidXLifecycleOwnerWrapper);
    }
  }
}
