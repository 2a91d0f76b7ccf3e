package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.BR;
import ca.talveno.mobile.android.R;

/**
 * The view_betting_money_lines_tab binding: finds its views (by id, includes by their layout) and keeps its
 * variables; the layout binds no expression of them.
 */
public class ViewBettingMoneyLinesTabBindingImpl extends ViewBettingMoneyLinesTabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
  static {
    sIncludes.setIncludes(0, new String[] {"view_betting_money_lines_tab_row", "view_betting_money_lines_tab_row", "view_betting_money_lines_tab_row"},
        new int[] {2, 4, 7},
        new int[] {R.layout.view_betting_money_lines_tab_row, R.layout.view_betting_money_lines_tab_row, R.layout.view_betting_money_lines_tab_row});
  }

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.closeValue, 1);
    sViewsWithIds.put(R.id.emptySpaceTitle, 3);
    sViewsWithIds.put(R.id.movementValue, 5);
    sViewsWithIds.put(R.id.openValue, 6);
    sViewsWithIds.put(R.id.titles, 8);
  }

  private long mDirtyFlags = -1L;

  public ViewBettingMoneyLinesTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ViewBettingMoneyLinesTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (ca.talveno.mobile.android.databinding.ViewBettingMoneyLinesTabRowBinding) bindings[2]
        , (android.widget.Space) bindings[3]
        , (ca.talveno.mobile.android.databinding.ViewBettingMoneyLinesTabRowBinding) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (ca.talveno.mobile.android.databinding.ViewBettingMoneyLinesTabRowBinding) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]);
    ((View) bindings[0]).setTag(null);
    setContainedBinding(this.drawRow);
    setContainedBinding(this.firstTeamRow);
    setContainedBinding(this.secondTeamRow);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    drawRow.invalidateAll();
    firstTeamRow.invalidateAll();
    secondTeamRow.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (drawRow.hasPendingBindings()) {
      return true;
    }
    if (firstTeamRow.hasPendingBindings()) {
      return true;
    }
    if (secondTeamRow.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((com.evtara.media.sdk.viewmodel.widgets.betting.MoneyLinesTabViewModel) variable);
    }
    else if (BR.lifecycleOwnerWrapper == variableId) {
      setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
    }
    else {
      return false;
    }
    return true;
  }

  @Override
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.betting.MoneyLinesTabViewModel viewModel) {
    this.mViewModel = viewModel;
    notifyPropertyChanged(BR.viewModel);
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = lifecycleOwnerWrapper;
    notifyPropertyChanged(BR.lifecycleOwnerWrapper);
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    drawRow.setLifecycleOwner(lifecycleOwner);
    firstTeamRow.setLifecycleOwner(lifecycleOwner);
    secondTeamRow.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(drawRow);
    executeBindingsOn(firstTeamRow);
    executeBindingsOn(secondTeamRow);
  }
}
