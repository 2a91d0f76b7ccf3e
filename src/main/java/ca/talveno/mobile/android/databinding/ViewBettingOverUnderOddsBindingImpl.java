/*
 * Connects an over/under odds row to its view model. Each setter stores a value, sets one dirty
 * bit and asks for a rebind; executeBindings later reads and clears the bits under the object's
 * lock and pushes only the affected data into the views. A change to the view model or the
 * lifecycle owner rebinds the root and the four labels, the bold flag restyles the three value
 * labels, and the dark-background flag recolours the total container. The constructor ends with
 * invalidateAll, so the first pass runs every block.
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
public class ViewBettingOverUnderOddsBindingImpl extends ViewBettingOverUnderOddsBinding  {

    /**
     * Both lookup tables are null because this layout has no included layouts and no views found
     * only by id, so mapBindings is given nothing beyond the indexed views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // state
    // Dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 darkBackground, 0x4 isBold, 0x8 viewModel,
    // 0x10 invalidateAll, 0x20/0x40 darkBackground false/true.
    private long mDirtyFlags = -1L;
    /**
     * Six views are mapped from the inflated tree: index 0 is the root LinearLayout and indices 1
     * to 5 are handed to the base class in the order the super call below lists them.
     */
    public ViewBettingOverUnderOddsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewBettingOverUnderOddsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.overValue.setTag(null);
        this.title.setTag(null);
        this.totalContainer.setTag(null);
        this.totalValue.setTag(null);
        this.underValue.setTag(null);
        // Each mapped view's tag is cleared once the view has been captured, setRootTag links this
        // binding to root, and invalidateAll then queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, since 0x10 alone matches each of the
                // three masks (0x19, 0x12, 0x14) tested in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags start at -1 and the constructor leaves 0x10 set, so this stays true until
            // the first executeBindings zeroes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false and change nothing; a known id paired with an object of the
        // wrong type fails its cast with ClassCastException, while null passes through to the
        // setter.
        boolean variableSet = true;
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (3 == variableId) {
            setDarkBackground((java.lang.Boolean) variable);
        }
        else if (10 == variableId) {
            setIsBold((java.lang.Boolean) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.widgets.betting.OverUnderOddsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // All four setters follow the same order: store the value, mark the bit under the lock,
        // notify observers of this binding, then schedule a rebind. Several calls before the pass
        // runs just accumulate bits and are handled in one executeBindings.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setDarkBackground(@Nullable java.lang.Boolean DarkBackground) {
        this.mDarkBackground = DarkBackground;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setIsBold(@Nullable java.lang.Boolean IsBold) {
        this.mIsBold = IsBold;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.betting.OverUnderOddsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means bits a setter sets during this
            // pass are kept for the next pass instead of being wiped unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        boolean viewModelIsBold = false;
        // The bound fields are copied into locals so the whole pass works from one snapshot even
        // if a setter replaces a field midway.
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        java.lang.Boolean darkBackground = mDarkBackground;
        int darkBackgroundTotalContainerAndroidColorTrans = 0;
        java.lang.Boolean isBold = mIsBold;
        com.evtara.media.sdk.viewmodel.widgets.betting.OverUnderOddsViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelOverValue = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelUnderValue = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTotalValue = null;

        // Mask 0x19 is invalidateAll, viewModel or lifecycleOwnerWrapper: the wrapper feeds every
        // label binder, so a new wrapper alone also re-reads the labels. With a null view model
        // the four labels stay null and are still handed to the binders below.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                viewModelOverValue = viewModel.getOverValue();
                viewModelUnderValue = viewModel.getUnderValue();
                viewModelTotalValue = viewModel.getTotalValue();
                viewModelTitle = viewModel.getTitle();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset darkBackground gives
                // transparent; for example, true resolves quinaryBackgroundColor through
                // totalContainer's context.
                boolean safeUnboxDarkBackground = safeUnbox(darkBackground);
                if((dirtyFlags & 0x12L) != 0) {
                    if(safeUnboxDarkBackground) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // darkBackground ? @color/quinaryBackgroundColor : @android:color/transparent
                darkBackgroundTotalContainerAndroidColorTrans = (safeUnboxDarkBackground) ? getColorFromResource(totalContainer, R.color.quinaryBackgroundColor) : getColorFromResource(totalContainer, android.R.color.transparent);
        }
        // Mask 0x14 is invalidateAll or isBold. A null isBold leaves viewModelIsBold false, so the
        // labels are bound as not bold.
        if ((dirtyFlags & 0x14L) != 0) {
            if (isBold != null) {
                viewModelIsBold = isBold;
            }
        }

        if ((dirtyFlags & 0x19L) != 0) {
            // The root is bound to the whole view model with the same wrapper before the four
            // labels get their own label view models.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.overValue, viewModelOverValue, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.totalValue, viewModelTotalValue, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.underValue, viewModelUnderValue, lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Only the three value labels take the bold flag; the title is not touched here.
            ca.talveno.mobile.android.binding.TextViewBinding.bindBold(this.overValue, viewModelIsBold);
            ca.talveno.mobile.android.binding.TextViewBinding.bindBold(this.totalValue, viewModelIsBold);
            ca.talveno.mobile.android.binding.TextViewBinding.bindBold(this.underValue, viewModelIsBold);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The colour int becomes a drawable that replaces the container's background outright,
            // so any background set in the layout is overwritten on every darkBackground change.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.totalContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(darkBackgroundTotalContainerAndroidColorTrans));
        }
    }
}
