/*
 * Concrete binding for the loading layout. A static table gives each of twelve view ids a slot
 * from 1 to 12, and mapBindings fills a 13-slot array in which slot 0 is the root. The constructor
 * hands the twelve child views to the superclass and keeps the root itself. Setters set a dirty
 * bit and request a rebind, and executeBindings passes the root, the LoadingViewModel and the
 * lifecycle owner wrapper to bindViewModel. The twelve child views get no bindings of their own in
 * this class.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetScoringSummaryLoadingBindingImpl extends ViewWidgetScoringSummaryLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loading_content, 1);
        sViewsWithIds.put(R.id.period1_header_text, 2);
        sViewsWithIds.put(R.id.period1_arrow, 3);
        sViewsWithIds.put(R.id.column1_header, 4);
        sViewsWithIds.put(R.id.column2_header, 5);
        sViewsWithIds.put(R.id.column4_header, 6);
        sViewsWithIds.put(R.id.period1_separator, 7);
        sViewsWithIds.put(R.id.column1_text, 8);
        sViewsWithIds.put(R.id.column2_text, 9);
        sViewsWithIds.put(R.id.column3_text, 10);
        sViewsWithIds.put(R.id.column3_subtext, 11);
        sViewsWithIds.put(R.id.column4_text, 12);
    }
    // views
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout mboundView0;
    // dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    public ViewWidgetScoringSummaryLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one slot for the root plus the twelve ids in sViewsWithIds; adding an id to the
        // table means raising this count to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13 , sIncludes, sViewsWithIds));
    }
    private ViewWidgetScoringSummaryLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot the table gave that id, for example bindings[4] for
        // R.id.column1_header and bindings[11] for R.id.column3_subtext, arranged in the
        // superclass parameter order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[7]
            );
        // initialize components
        this.mboundView0 = (com.facebook.shimmer.ShimmerFrameLayout) bindings[0];
        // Clears the layout marker tag on the root after mapBindings has placed it in slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidate flag and pending bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1L and any pending bits with 0x4, which executeBindings
                // treats like any other dirty bit.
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
        // An unknown id returns false so the caller knows this layout has no such variable; a
        // wrongly typed value for a known id fails at the cast.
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
        // The field is written before its bit is set, so the pass requested below reads the new
        // value.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so there is never an observable change to handle here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter that runs mid-pass marks
            // new bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        LoadingViewModel viewModel = mViewModel;
        // 0x7 spans all three bits; for example, a lone setLifecycleOwnerWrapper leaves 0x1, and
        // that still rebinds with the current view model.
        if ((dirtyFlags & 0x7L) != 0) {
            // Only the root is handed to the binder; the child views keep the state the layout
            // inflated them with.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
        }
    }
}
