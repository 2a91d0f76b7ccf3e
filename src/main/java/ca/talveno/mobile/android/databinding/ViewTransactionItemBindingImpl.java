/*
 * Fills a ConstraintLayout row with a TeamPlayerItemViewModel's player name, description and
 * player image. Each setter records the new value, sets a dirty bit (0x1 for the lifecycle owner
 * wrapper, 0x2 for the view model) and requests a rebind, while invalidateAll sets 0x4.
 * executeBindings takes and clears those bits under the lock. If any bit is set, it rereads all
 * three properties and hands each one to its binder with the current LifecycleOwnerWrapper. Every
 * step sits under the 0x7 mask, so no work depends on the 0x4 bit alone.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;

import com.evtara.media.sdk.viewmodel.teamdetails.TeamPlayerItemViewModel;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewTransactionItemBindingImpl extends ViewTransactionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout transactionItemRoot;
    /**
     * All bits set at construction are replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewTransactionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views: index 0 is the root ConstraintLayout, 1 the player
        // image, 2 the player name and 3 the description, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewTransactionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass stores the three child views in its public fields before this constructor
        // reads them back to clear their tags.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.description.setTag(null);
        this.transactionItemRoot = (ConstraintLayout)bindings[0];
        this.transactionItemRoot.setTag(null);
        this.playerImage.setTag(null);
        this.playerName.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is set, so the first pass has all views to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            // A value that is not a TeamPlayerItemViewModel fails at this cast rather than being
            // ignored.
            setViewModel((TeamPlayerItemViewModel) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TeamPlayerItemViewModel ViewModel) {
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the same lock means a setter that runs during the
        // pass sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapperJavaLangObjectNull = this.mLifecycleOwnerWrapper;
        TeamPlayerItemViewModel viewModelJavaLangObjectNull = this.mViewModel;
        LabelViewModel viewModelPlayerName = null;
        ImageViewModel viewModelPlayerImage = null;
        LabelViewModel viewModelDescription = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // With a null view model, all three locals stay null and are still passed to the
            // binders below.
            if (viewModelJavaLangObjectNull != null) {
                // read viewModel.playerName
                viewModelPlayerName = viewModelJavaLangObjectNull.getPlayerName();
                // read viewModel.description
                viewModelDescription = viewModelJavaLangObjectNull.getDescription();
                // read viewModel.playerImage
                viewModelPlayerImage = viewModelJavaLangObjectNull.getPlayerImage();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            LabelViewModelBinder.bind(this.description, viewModelDescription, lifecycleOwnerWrapperJavaLangObjectNull);
            // The image goes through the app's own ImageViewModelBinder with an extra true
            // argument, while the two labels use LabelViewModelBinder.
            ImageViewModelBinder.bind(this.playerImage, viewModelPlayerImage, lifecycleOwnerWrapperJavaLangObjectNull, true);
            LabelViewModelBinder.bind(this.playerName, viewModelPlayerName, lifecycleOwnerWrapperJavaLangObjectNull);
        }
    }

}
