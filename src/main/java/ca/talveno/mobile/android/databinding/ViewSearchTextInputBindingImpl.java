/*
 * Implements the search input binding for a ConstraintLayout root with an EditText and an
 * ImageView. Setters store the view model or wrapper, set a dirty bit under the lock and schedule
 * a rebind. executeBindings copies and clears the bits. When any of the three bits is set, it
 * reads inputText and clearButton from a non-null view model. It then binds the clear button, the
 * root and the input field, each with the same LifecycleOwnerWrapper. The sub-models are read
 * fresh on each pass, because no local fields are observed.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.sdk.viewmodel.leagues.LeagueListItemSearchViewModel;
import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder;
import com.dralanor.trikot.viewmodels.InputTextViewModel;
import com.dralanor.trikot.viewmodels.InputTextViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewSearchTextInputBindingImpl extends ViewSearchTextInputBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 invalidate all
  private long mDirtyFlags = -1L;
  public ViewSearchTextInputBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three views are collected: index 0 is the root, 1 the EditText and 2 the ImageView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewSearchTextInputBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Index 2 goes to clearButton and index 1 to searchInput, which matches the base constructor's
    // parameter order rather than the array order.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (EditText) bindings[1]
        );
    // clearButton can be used here because super has already assigned it.
    this.clearButton.setTag(null);
    this.mboundView0 =  ((ConstraintLayout) bindings[0]);
    this.mboundView0.setTag(null);
    this.searchInput.setTag(null);
    setRootTag(root);
    // Leaves 0x4 set so the first pass binds all three views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough, since 0x4 & 0x7 is nonzero.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true from construction until executeBindings has run, because invalidateAll sets
        // a bit.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Routes 13 and 25 to the two setters. Any other id returns false and changes nothing.
    if (13 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
      setViewModel((LeagueListItemSearchViewModel) variable);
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
      // Example: with the flags at 0 after a pass, this makes them 0x1. The next pass then rebinds
      // all three views, even though only the wrapper changed.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable LeagueListItemSearchViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Done under the lock executeBindings uses for its snapshot.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    // The property change is sent before the rebind is requested.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and resetting together means each set bit is consumed by exactly one pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    LeagueListItemSearchViewModel viewModel = mViewModel;
    InputTextViewModel viewModelInputText = null;
    ButtonViewModel viewModelClearButton = null;
    if ((dirtyFlags & 0x7L) != 0) {
        // A null view model leaves both sub-models null, and the binders are still called with
        // null.
        if (viewModel != null) {
          // read viewModel.inputText
          viewModelInputText = viewModel.getInputText();
          // read viewModel.clearButton
          viewModelClearButton = viewModel.getClearButton();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // The clear button is bound first, then the root, then the input. Each call gets the wrapper
      // as it was read at the start of this pass.
      ButtonViewModelBinder.bind(this.clearButton, viewModelClearButton, lifecycleOwnerWrapper);
      ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      InputTextViewModelBinder.bind(this.searchInput, viewModelInputText, lifecycleOwnerWrapper);
    }
  }
}
