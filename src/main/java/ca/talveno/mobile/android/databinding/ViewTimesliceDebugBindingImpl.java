/*
 * Concrete binding for the view_timeslice_debug layout. The constructor collects seven views into
 * an array, passes the five id-matched TextViews to the base, keeps the root LinearLayout and an
 * inner TextView, then invalidates everything so a first bind is scheduled. Each variable setter
 * sets a bit in mDirtyFlags under synchronized(this), reports the property change and requests a
 * rebind. executeBindings later takes and clears those bits under the same lock. When any bit is
 * set, it binds the root to the view model and the inner TextView to the view model's content
 * label.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSliceDebugViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewTimesliceDebugBindingImpl extends ViewTimesliceDebugBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to array slots 2 to 6, while slots 0 and 1 are found through layout tags
    // instead. For example, video_last_seek_info lands in slot 6, which the constructor passes to
    // the base as videoLastSeekInfo.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.current_play_info, 2);
    sViewsWithIds.put(R.id.current_stream_info, 3);
    sViewsWithIds.put(R.id.video_stream_info, 4);
    sViewsWithIds.put(R.id.video_seekbar_info, 5);
    sViewsWithIds.put(R.id.video_last_seek_info, 6);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;

  public ViewTimesliceDebugBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the array size, covering slots 0 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ViewTimesliceDebugBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means nothing observable is tracked, which matches onFieldChange always
    // returning false. Slots 2, 3, 6, 5, 4 are reordered here to fit the base constructor's
    // parameter order.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to locate this view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    // Stores this binding on the root view so it can later be found from that view.
    setRootTag(root);
    // Sets only the invalidateAll bit. That is enough for executeBindings to run both binders even
    // while both variables are still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs. executeBindings tests all three bits together, so dropping the
      // variable bits loses nothing.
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

  // 13: lifecycleOwnerWrapper, 25: viewModel
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (13 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
      setViewModel((TimeSliceDebugViewModel) variable);
    }
    else {
      // An unknown id leaves state untouched and returns false.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable TimeSliceDebugViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false because no field is observed, so changes inside the view model never trigger a
    // rebind from here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Takes and clears the flags under the lock. A setter that runs during binding sets a new
      // bit that schedules the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = this.mLifecycleOwnerWrapper;
    com.evtara.media.sdk.viewmodel.player.timeslice.TimeSliceDebugViewModel viewModel = this.mViewModel;
    // Stays null when viewModel is null, and LabelViewModelBinder.bind then receives null.
    com.dralanor.trikot.viewmodels.LabelViewModel contentView = null;

    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read viewModel.content
          contentView = viewModel.getContent();
        }
    }
    // The 0x7 mask covers all three flags. So setting only lifecycleOwnerWrapper (0x1) still
    // rebinds both views.
    if ((dirtyFlags & 0x7L) != 0) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView1, contentView, lifecycleOwnerWrapper);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      0x1L: lifecycleOwnerWrapper
      0x2L: viewModel
      0x4L: invalidateAll
  */
}
