/*
 * Applies a DoubleTextListItemViewModel to the list-item layout. The view model's text1 and text2
 * labels go to the date and description TextViews through LabelViewModelBinder, and its
 * isDarkColor flag picks the background of the root ConstraintLayout. Each setter stores its
 * value, ORs a dirty bit into mDirtyFlags under the object lock, notifies the property change and
 * requests a rebind. executeBindings later takes and clears those bits together and updates only
 * the views whose inputs changed, while invalidateAll marks everything through bit 0x4.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.widgets.list.DoubleTextListItemViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetPlayerDoubleTextListItemBindingImpl extends ViewWidgetPlayerDoubleTextListItemBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ViewWidgetPlayerDoubleTextListItemBindingImpl(
    @Nullable
    androidx.databinding.DataBindingComponent bindingComponent, @NonNull
    View root) {
    // Three bound views: the root at index 0, date at 1 and description at 2, located without an
    // id table.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewWidgetPlayerDoubleTextListItemBindingImpl(
    androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    // Clears the tag that mapBindings used to find each view.
    this.date.setTag(null);
    this.description.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 falls inside both masks checked by executeBindings, so it forces both the labels
        // and the background to be rebound.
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
    if (13 == variableId) {
        setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
        setViewModel((com.evtara.media.sdk.viewmodel.widgets.list.DoubleTextListItemViewModel) variable);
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
        // Bit 0x1 matches only the 0x7 mask, so a new wrapper rebinds the labels but not the
        // background.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable DoubleTextListItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x2 matches both the 0x7 and 0x6 masks, so a new view model rebinds the labels and
        // the background.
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
      // Copying and clearing under the lock means a setter that runs during this pass marks flags
      // for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    LabelViewModel text2ViewModel = null;
    LabelViewModel text1ViewModel = null;
    com.evtara.media.sdk.viewmodel.widgets.list.DoubleTextListItemViewModel viewModel = mViewModel;
    int viewModelIsDarkVmBackgroundColorInverseColorViewModelIsDarkVmBackgroundColor = 0;
    boolean viewModelIsDark = false;

    if ((dirtyFlags & 0x7L) != 0) {



        // With a null view model the labels stay null and are still passed to
        // LabelViewModelBinder.
        if (viewModel != null) {
          // read viewModel.text2
          text2ViewModel = viewModel.getText2();
          // read viewModel.text1
          text1ViewModel = viewModel.getText1();
        }
        // When the view model changed or everything is invalid, isDarkColor picks
        // secondaryBackgroundColor for true and primaryBackgroundColor for false; a null view
        // model leaves the flag false, which gives the primary color.
        if ((dirtyFlags & 0x6L) != 0) {

            if (viewModel != null) {
              // read viewModel.isDarkColor
              viewModelIsDark = viewModel.isDarkColor();
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelIsDark) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (viewModel.isDarkColor) ? (@color/secondaryBackgroundColor) : (@color/primaryBackgroundColor)
                viewModelIsDarkVmBackgroundColorInverseColorViewModelIsDarkVmBackgroundColor = viewModelIsDark ? getColorFromResource(mboundView0, R.color.secondaryBackgroundColor) : getColorFromResource(mboundView0, R.color.primaryBackgroundColor);
        }
    }
    // Example: after only setLifecycleOwnerWrapper, dirtyFlags is 0x1, so 0x1 & 0x7 is nonzero and
    // both labels are rebound with the new wrapper, while 0x1 & 0x6 is zero and the background is
    // left as it was.
    if ((dirtyFlags & 0x7L) != 0) {

      LabelViewModelBinder.bind(this.date, text1ViewModel, lifecycleOwnerWrapper);
      LabelViewModelBinder.bind(this.description, text2ViewModel, lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // The resolved color int is wrapped as a drawable before it is set as the root background.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelIsDarkVmBackgroundColorInverseColorViewModelIsDarkVmBackgroundColor));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
      flag 3 (0x8L): viewModel.isDarkColor ? @color/secondaryBackgroundColor : @color/primaryBackgroundColor (false)
      flag 4 (0x10L): viewModel.isDarkColor ? @color/secondaryBackgroundColor : @color/primaryBackgroundColor (true)
    flag mapping end*/
}
