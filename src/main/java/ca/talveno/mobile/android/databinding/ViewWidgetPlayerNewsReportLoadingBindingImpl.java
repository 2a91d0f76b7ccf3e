/*
 * Binds a loading placeholder layout. The root is a shimmer layout holding a linear layout, and
 * five placeholder rows are included inside it: a header, body, header, body and footer. The
 * constructor maps the inflated views into seven slots, registers each included row as a contained
 * binding and marks everything dirty. Setters for the lifecycle owner wrapper and the loading view
 * model record a dirty bit and request a rebind. executeBindings then hands both values to the
 * root shimmer view and runs the included rows' own pending bindings, while lifecycle owners and
 * invalidation are passed down to all five rows.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetPlayerNewsReportLoadingBindingImpl extends ViewWidgetPlayerNewsReportLoadingBinding {

    /**
     * Describes the five layouts included under slot 1, the linear layout, which fill slots 2 to 6
     * in that order. The header and body layouts each appear twice, so slots 2 and 4 share one
     * binding type, as do slots 3 and 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportHeaderListItemLoadingBinding mboundView2;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportBodyListItemLoadingBinding mboundView3;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportHeaderListItemLoadingBinding mboundView4;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportBodyListItemLoadingBinding mboundView5;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportFooterListItemLoadingBinding mboundView6;
    /**
     * Bit 0x1 marks the lifecycle owner wrapper, 0x2 the view model and 0x4 a full invalidation.
     * Starting at -1 sets every bit, so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;

    static {
        final String[] includesIncludes = {"view_widget_player_news_report_header_list_item_loading",
                "view_widget_player_news_report_body_list_item_loading",
                "view_widget_player_news_report_header_list_item_loading",
                "view_widget_player_news_report_body_list_item_loading",
                "view_widget_player_news_report_footer_list_item_loading"};
        // Slot numbers of the included bindings, matched index by index with the names and layout
        // ids.
        final int[] includesIndexes = {2, 3, 4, 5, 6};
        final int[] includesLayouts = {R.layout.view_widget_player_news_report_header_list_item_loading,
                R.layout.view_widget_player_news_report_body_list_item_loading,
                R.layout.view_widget_player_news_report_header_list_item_loading,
                R.layout.view_widget_player_news_report_body_list_item_loading,
                R.layout.view_widget_player_news_report_footer_list_item_loading};
        // Seven slots: 0 is the root shimmer view, 1 the linear layout, and 2 to 6 the included
        // rows.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
                includesIncludes, includesIndexes, includesLayouts);
        sViewsWithIds = null;
    }

    public ViewWidgetPlayerNewsReportLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and returns the seven-slot array, which the
        // private constructor reads by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewWidgetPlayerNewsReportLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are tracked, so onFieldChange never has anything to react
        // to.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (com.facebook.shimmer.ShimmerFrameLayout) bindings[0];
        // Clearing the tag on a plain view drops the marker the layout used to find it, so later
        // tags belong to the app.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportHeaderListItemLoadingBinding) bindings[2];
        // A contained binding has its lifecycle owner and its execution driven by this parent
        // binding.
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportBodyListItemLoadingBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportHeaderListItemLoadingBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportBodyListItemLoadingBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportFooterListItemLoadingBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        setRootTag(root);
        // Queues the first binding pass, so views reflect the current variables even if no setter
        // is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. 0x4 alone falls within the 0x7 mask
                // in executeBindings, which is enough to force the root rebind.
                mDirtyFlags = 0x4L;
        }
        // Each included row is invalidated too, because its bindings are tracked by its own flags,
        // not by this one's.
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked under the lock first; the included rows are
            // asked afterwards, and the first with pending work short-circuits to true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 25 are the same ones the two setters pass to notifyPropertyChanged. Any other
        // id returns false, so callers know the variable does not belong to this layout, and a
        // value of the wrong type fails the cast.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.components.LoadingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The dirty bit is already set before listeners are notified, so the rebind requested next
        // is sure to see it.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.components.LoadingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // All five included rows get the same owner, so their own observed data follows the host
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setter that runs during this pass
        // therefore sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.components.LoadingViewModel viewModel = mViewModel;

        // Any of the three bits triggers the call. For example, after only setViewModel the flags
        // are 0x2, and 0x2 & 0x7 is nonzero, so the shimmer view is rebound with the current view
        // model and wrapper, either of which may be null.
        if ((dirtyFlags & 0x7L) != 0) {
                com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
        }
        // The included rows flush their pending bindings even when this binding had no dirty bits.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
    }
}
