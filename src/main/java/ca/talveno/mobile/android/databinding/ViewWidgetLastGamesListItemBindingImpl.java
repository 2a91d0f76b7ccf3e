/*
 * Binds one row of the last-games list: a ConstraintLayout root with two included result layouts.
 * Setting the wrapper or the row view model sets a dirty bit and requests a rebind.
 * executeBindings then reads getFirstResult and getSecondResult, hands each to its include along
 * with the wrapper, and executes both includes. The two includes are also the binding's local
 * observed fields, so a change they report sets their own dirty bit and schedules a pass.
 * setLifecycleOwner, invalidateAll and hasPendingBindings are forwarded to both includes.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.widgets.lastgames.LastGameWidgetResultViewModel;
import com.evtara.media.sdk.viewmodel.widgets.lastgames.LastGameWidgetResultsViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetLastGamesListItemBindingImpl extends ViewWidgetLastGamesListItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots are mapped: 0 is the root, and 1 and 2 are the two result includes. Both
        // includes sit inside slot 0 and use the same layout.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_widget_last_game_result", "view_widget_last_game_result"},
            new int[] {1, 2},
            new int[] {R.layout.view_widget_last_game_result,
                        R.layout.view_widget_last_game_result});
        sViewsWithIds = null;
    }
    private final ConstraintLayout mboundView0;

    /**
     * Bits 0x1 and 0x2 mark a change in the first and second include, 0x4 the wrapper, 0x8 the
     * view model, and 0x10 a full invalidation. The -1 lasts only until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ViewWidgetLastGamesListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewWidgetLastGamesListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, indices 0 and 1, match the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (ViewWidgetLastGameResultBinding) bindings[1]
            , (ViewWidgetLastGameResultBinding) bindings[2]
            );
        // Each include is registered as a contained child, and the root's binding tag is cleared
        // after it is captured.
        setContainedBinding(this.firstGameResult);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.secondGameResult);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, and both masks used below (0x14 and 0x18) contain it, so
                // everything is rebound.
                mDirtyFlags = 0x10L;
        }
        firstGameResult.invalidateAll();
        secondGameResult.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstGameResult.hasPendingBindings()) {
            return true;
        }
        if (secondGameResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These are the same ids as the setters' notifyPropertyChanged calls. An unknown id
        // returns false without changing any state.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((LastGameWidgetResultsViewModel) variable);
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LastGameWidgetResultsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstGameResult.setLifecycleOwner(lifecycleOwner);
        secondGameResult.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that the change needs a rebind. Any other local id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstGameResult((ViewWidgetLastGameResultBinding) object, fieldId);
            case 1 :
                return onChangeSecondGameResult((ViewWidgetLastGameResultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstGameResult(ViewWidgetLastGameResultBinding FirstGameResult, int fieldId) {
        // Only field id 0 counts, and for the first include it sets 0x1. No mask in
        // executeBindings tests 0x1 or 0x2, so such a pass only re-executes the includes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondGameResult(ViewWidgetLastGameResultBinding SecondGameResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        LastGameWidgetResultViewModel firstGameResultResultViewModel = null;
        LastGameWidgetResultViewModel secondGameResultResultViewModel = null;
        LastGameWidgetResultsViewModel viewModel = mViewModel;

        // Mask 0x18 means view model or invalidate. After setViewModel alone the flags are 0x8,
        // and 0x8 & 0x18 = 0x8, so both results are read. A null model sends null to both
        // includes.
        if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.secondResult
                    secondGameResultResultViewModel = viewModel.getSecondResult();
                    // read viewModel.firstResult
                    firstGameResultResultViewModel = viewModel.getFirstResult();
                }
        }
        // Mask 0x14 means wrapper or invalidate. With flags 0x8 the test gives 0, so the includes
        // keep their current wrapper.
        if ((dirtyFlags & 0x14L) != 0) {
            this.firstGameResult.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.secondGameResult.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.firstGameResult.setViewModel(firstGameResultResultViewModel);
            this.secondGameResult.setViewModel(secondGameResultResultViewModel);
        }
        // Runs both includes' bindings in this pass, including any that were scheduled by their
        // own change bits.
        executeBindingsOn(firstGameResult);
        executeBindingsOn(secondGameResult);
    }
}
