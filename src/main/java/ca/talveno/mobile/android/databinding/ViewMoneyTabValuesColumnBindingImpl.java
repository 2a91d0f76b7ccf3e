/*
 * Implements the money-tab column binding by recording which variables changed in a bit mask and
 * applying only the matching view updates when the binding runs. Each setter stores its value,
 * sets one bit in mDirtyFlags, reports the property change and asks for a rebind. executeBindings
 * then reads and clears the mask under the lock and pushes the stored values into the three
 * TextViews. The constructor locates the views in the inflated tree, clears their tags and calls
 * invalidateAll, so the first binding pass updates every view.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.binding.TextViewBinding;

import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewMoneyTabValuesColumnBindingImpl extends ViewMoneyTabValuesColumnBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bits: 0x1 lifecycle owner wrapper, 0x2 title, 0x4 second value, 0x8 first value, 0x10 bold
   * flag, 0x20 full refresh. Starting at -1 marks every bit pending until the constructor replaces
   * it.
   */
  private long mDirtyFlags = -1;

  public ViewMoneyTabValuesColumnBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots are scanned: index 0 is the root ConstraintLayout, 1 the title, 2 the first team
    // value and 3 the second team value, matching the casts in the next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ViewMoneyTabValuesColumnBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    // The tags used in the layout to locate each view are cleared once the view has been found.
    this.firstTeamValue.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.secondTeamValue.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the mask with the full-refresh bit, which every check in executeBindings
      // includes.
      mDirtyFlags = 0x20L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Routes a variable id to its typed setter; an unknown id returns false, and a value of the
    // wrong type throws ClassCastException at the cast.
    if (13 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (22 == variableId) {
      setTitleViewModel((LabelViewModel) variable);
    }
    else if (20 == variableId) {
      setSecondValueViewModel((LabelViewModel) variable);
    }
    else if (7 == variableId) {
      setFirstValueViewModel((LabelViewModel) variable);
    }
    else if (10 == variableId) {
      setIsBold((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    // The lock keeps this bit from being lost while executeBindings reads and clears the mask on
    // another thread.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setTitleViewModel(@Nullable LabelViewModel TitleViewModel) {
    this.mTitleViewModel = TitleViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  public void setSecondValueViewModel(@Nullable LabelViewModel SecondValueViewModel) {
    this.mSecondValueViewModel = SecondValueViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public void setFirstValueViewModel(@Nullable LabelViewModel FirstValueViewModel) {
    this.mFirstValueViewModel = FirstValueViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setIsBold(@Nullable Boolean IsBold) {
    this.mIsBold = IsBold;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the local field count is 0), so no change notice ever
    // triggers a rebind here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the mask together means a setter that runs during this pass leaves its
    // bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    LabelViewModel titleViewModel1 = mTitleViewModel;
    LabelViewModel secondValueViewModel1 = mSecondValueViewModel;
    LabelViewModel firstValueViewModel = mFirstValueViewModel;
    Boolean isBold = mIsBold;

    boolean javaLangBooleanFalseIsBold = false;
    // 0x30 is the bold bit or full refresh; safeUnbox turns a null isBold into false, so both
    // values render non-bold when no flag is set.
    if ((dirtyFlags & 0x30L) != 0) {
      // read isBold
      javaLangBooleanFalseIsBold = ViewDataBinding.safeUnbox(isBold);
    }

    if ((dirtyFlags & 0x30L) != 0) {
      TextViewBinding.bindBold(this.firstTeamValue, javaLangBooleanFalseIsBold);
      TextViewBinding.bindBold(this.secondTeamValue, javaLangBooleanFalseIsBold);
    }
    // 0x29 is first value, lifecycle owner or full refresh. For example, setting only the
    // lifecycle owner (0x1) passes this check and the two below, rebinding all three labels, while
    // setting only isBold (0x10) skips all three.
    if ((dirtyFlags & 0x29L) != 0) {
      LabelViewModelBinder.bind(this.firstTeamValue, firstValueViewModel, lifecycleOwnerWrapper);
    }
    // 0x25 combines the second-value bit with the lifecycle and full-refresh bits.
    if ((dirtyFlags & 0x25L) != 0) {
      LabelViewModelBinder.bind(this.secondTeamValue, secondValueViewModel1, lifecycleOwnerWrapper);
    }
    // 0x23 combines the title bit with the lifecycle and full-refresh bits.
    if ((dirtyFlags & 0x23L) != 0) {
      LabelViewModelBinder.bind(this.title, titleViewModel1, lifecycleOwnerWrapper);
    }
  }
}
