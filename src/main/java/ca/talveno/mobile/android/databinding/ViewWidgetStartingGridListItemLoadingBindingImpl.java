/*
 * Binds the loading placeholder for a starting-grid list item, which has no data of its own.
 * executeBindings clears the dirty flags and runs the nested loading accent binding. Bit 0x2 marks
 * a full invalidation and bit 0x1 a change reported by the accent binding, and both show up only
 * as pending work in hasPendingBindings. The lifecycle owner and invalidation are passed down to
 * the accent binding.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetStartingGridListItemLoadingBindingImpl extends ViewWidgetStartingGridListItemLoadingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  static {
    // There are eight slots. The included accent layout takes slot 1 inside the root at slot 0,
    // and the id map fills slots 2 to 7 with the two lines, position, container, team logo and
    // headshot.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
        new String[] {"view_container_accent_loading"},
        new int[] {1},
        new int[] {R.layout.view_container_accent_loading});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vertical_line, 2);
    sViewsWithIds.put(R.id.horizontal_line, 3);
    sViewsWithIds.put(R.id.position, 4);
    sViewsWithIds.put(R.id.container, 5);
    sViewsWithIds.put(R.id.team_logo, 6);
    sViewsWithIds.put(R.id.headshot, 7);
  }

  private long mDirtyFlags = -1L;

  public ViewWidgetStartingGridListItemLoadingBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ViewWidgetStartingGridListItemLoadingBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The slot indices must follow the map above; for example, slot 5 is the container and slot 7
    // the headshot. The 1 is the single observed local field, which is the accent binding.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.view.View) bindings[3]
        , (ca.talveno.mobile.android.databinding.ViewContainerAccentLoadingBinding) bindings[1]
        , (android.view.View) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.view.View) bindings[2]
        );
    // This registers the accent binding as part of this one, so its pending work is seen here.
    setContainedBinding(this.marker);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the full-invalidation bit is set, because no view in this layout depends on a
        // variable.
        mDirtyFlags = 0x2L;
    }
    marker.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the nested binding also counts as pending here.
    if (marker.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The owner is forwarded so the accent placeholder observes the same lifecycle.
    marker.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onMarkerChanged((ca.talveno.mobile.android.databinding.ViewContainerAccentLoadingBinding) object, fieldId);
    }
    return false;
  }
  private boolean onMarkerChanged(ViewContainerAccentLoadingBinding MarkerObj, int fieldId) {
    // field id 0 stands for all properties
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
    synchronized(this) {
      // Nothing here reads the flags, so they are cleared before the nested binding runs.
      mDirtyFlags = 0;
    }
    executeBindingsOn(marker);
  }
}
