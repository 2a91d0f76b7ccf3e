/*
 * Binds the last-games loading placeholder: a ShimmerFrameLayout root wraps loadingContent, which
 * includes three copies of the list-item loading row. The only bound expression hands the root,
 * the view model and the lifecycle-owner wrapper to ViewModelBinderKt.bindViewModel whenever any
 * dirty bit is set. The three rows get no variables and are only flushed after that call. Both
 * setters, reached directly or through setVariable with id 13 or 25, record a dirty bit and
 * request a rebind, so the binding runs on a later pass and not inside the setter. invalidateAll,
 * hasPendingBindings and setLifecycleOwner pass each call to all three rows.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetLastGamesLoadingBindingImpl extends ViewWidgetLastGamesLoadingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the shimmer root, 1 is loadingContent, and the three includes
        // registered under slot 1 fill slots 2, 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"view_widget_last_games_list_item_loading", "view_widget_last_games_list_item_loading", "view_widget_last_games_list_item_loading"},
            new int[] {2, 3, 4},
            new int[] {R.layout.view_widget_last_games_list_item_loading,
                R.layout.view_widget_last_games_list_item_loading,
                R.layout.view_widget_last_games_list_item_loading});
        sViewsWithIds = null;
    }
    @NonNull
    private final ShimmerFrameLayout mboundView0;
    private final ViewWidgetLastGamesListItemLoadingBinding firstItem;
    private final ViewWidgetLastGamesListItemLoadingBinding secondItem;
    private final ViewWidgetLastGamesListItemLoadingBinding thirdItem;

    // bit 0: lifecycleOwnerWrapper, bit 1: viewModel, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    public ViewWidgetLastGamesLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewWidgetLastGamesLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing here is observed, so onFieldChange below only returns
        // false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            );
        this.loadingContent.setTag(null);
        this.mboundView0 = (ShimmerFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstItem = (ViewWidgetLastGamesListItemLoadingBinding) bindings[2];
        setContainedBinding(this.firstItem);
        this.secondItem = (ViewWidgetLastGamesListItemLoadingBinding) bindings[3];
        setContainedBinding(this.secondItem);
        this.thirdItem = (ViewWidgetLastGamesListItemLoadingBinding) bindings[4];
        setContainedBinding(this.thirdItem);
        setRootTag(root);
        // Called after all three rows are wired, because invalidateAll touches each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        thirdItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 25 match the ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, and a value of the wrong type throws ClassCastException at the cast.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((LoadingViewModel) variable);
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
            // The bit is set under the same lock that executeBindings uses, so a write that races
            // a bind pass is kept for the next pass instead of being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LoadingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
        thirdItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one synchronized step, so bits set after this
            // point belong to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        LoadingViewModel viewModel = mViewModel;

        // Mask 0x7 covers all three bits, so changing either variable or invalidating everything
        // re-runs the root bind. For example, setViewModel alone leaves 0x2, and 0x2 & 0x7 is
        // non-zero. Null values are passed on unchanged.
        if ((dirtyFlags & 0x7L) != 0) {
                ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
        }
        // The rows are flushed after the root bind, in the order they are declared.
        executeBindingsOn(firstItem);
        executeBindingsOn(secondItem);
        executeBindingsOn(thirdItem);
    }
}
