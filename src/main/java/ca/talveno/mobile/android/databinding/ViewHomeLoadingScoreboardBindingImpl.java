/*
 * Binds the scoreboard loading layout: a shimmer root, a LinearLayout and three includes of the
 * same league event loading layout. It observes no fields and binds no values into its own views;
 * its work is keeping the three nested bindings in step with it. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass on to all three nested
 * bindings, while the view model and lifecycle wrapper are only stored.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewHomeLoadingScoreboardBindingImpl extends ViewHomeLoadingScoreboardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots, matching the count passed to mapBindings; slot 0 is the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // All three includes, at indexes 2, 3 and 4, are children of the view at index 1 and use
        // the same layout.
        sIncludes.setIncludes(1, 
            new String[] {"view_league_event_loading", "view_league_event_loading", "view_league_event_loading"},
            new int[] {2, 3, 4},
            new int[] {R.layout.view_league_event_loading,
                R.layout.view_league_event_loading,
                R.layout.view_league_event_loading});
        // Null, so no view is located by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout mboundView1;
    @Nullable
    private final ca.talveno.mobile.android.databinding.ViewLeagueEventLoadingBinding mcontainedBinding2;
    @Nullable
    private final ca.talveno.mobile.android.databinding.ViewLeagueEventLoadingBinding mcontainedBinding3;
    @Nullable
    private final ca.talveno.mobile.android.databinding.ViewLeagueEventLoadingBinding mcontainedBinding4;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;


    public ViewHomeLoadingScoreboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewHomeLoadingScoreboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange has no field to handle; slot 1 becomes
        // loadingContent.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the tag that located this view during mapping.
        this.loadingContent.setTag(null);
        this.mboundView1 = (com.facebook.shimmer.ShimmerFrameLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mcontainedBinding2 = (ca.talveno.mobile.android.databinding.ViewLeagueEventLoadingBinding) bindings[2];
        setContainedBinding(this.mcontainedBinding2);
        this.mcontainedBinding3 = (ca.talveno.mobile.android.databinding.ViewLeagueEventLoadingBinding) bindings[3];
        setContainedBinding(this.mcontainedBinding3);
        this.mcontainedBinding4 = (ca.talveno.mobile.android.databinding.ViewLeagueEventLoadingBinding) bindings[4];
        setContainedBinding(this.mcontainedBinding4);
        // Tags the root with this binding so a later bind(view) finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit set here; it keeps hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x4L;
        }
        mcontainedBinding2.invalidateAll();
        mcontainedBinding3.invalidateAll();
        mcontainedBinding4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags first, then each nested binding in turn.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mcontainedBinding2.hasPendingBindings()) {
            return true;
        }
        if (mcontainedBinding3.hasPendingBindings()) {
            return true;
        }
        if (mcontainedBinding4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Same variable ids as the linear loading binding; any other id returns false.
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
        // Stores the value only: no dirty bit, notification or rebind request follows, and
        // executeBindings never reads it.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.components.LoadingViewModel ViewModel) {
        // Same as the wrapper setter: the field is stored and nothing else happens.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner goes to this binding and to the three nested bindings.
        super.setLifecycleOwner(lifecycleOwner);
        mcontainedBinding2.setLifecycleOwner(lifecycleOwner);
        mcontainedBinding3.setLifecycleOwner(lifecycleOwner);
        mcontainedBinding4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are declared, so nothing here reacts to a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; all view updates come from the nested bindings that follow.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mcontainedBinding2);
        executeBindingsOn(mcontainedBinding3);
        executeBindingsOn(mcontainedBinding4);
    }
}
