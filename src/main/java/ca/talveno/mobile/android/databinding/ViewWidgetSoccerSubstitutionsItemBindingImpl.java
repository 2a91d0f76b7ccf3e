/*
 * Implements the substitution row binding. The constructor maps six slots: root, team image, two
 * name texts, the minute text and the arrows image. It then marks everything dirty. Setters set a
 * dirty bit and request a rebind. executeBindings reads the labels, logo and dark-row flag from
 * the row view model. It binds the texts and image with the lifecycle wrapper and paints the root
 * background with one of two theme colors. There are no included layouts, so invalidation and
 * pending checks involve this binding alone.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetSoccerSubstitutionsItemBindingImpl extends ViewWidgetSoccerSubstitutionsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The row includes no other layouts, so there are no child bindings to forward to.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The arrows image is found by its id in slot 5 because it has no binding tag. All other
        // views are found by tag.
        sViewsWithIds.put(R.id.arrows, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewWidgetSoccerSubstitutionsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots from the row's view tree, indexed as the private constructor
        // expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewWidgetSoccerSubstitutionsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 5 is arrows, 1 is image, 4 is minute, 2 is playerInName and 3 is
        // playerOutName. A local field count of zero means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag that mapBindings used to find this view, leaving the tag free.
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.minute.setTag(null);
        this.playerInName.setTag(null);
        this.playerOutName.setTag(null);
        // Stores this binding on the row's root view so bind can find it again from the view.
        setRootTag(root);
        // Forces a first full pass, so the row gets a background and empty labels even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed. 0x4 passes both masks used in executeBindings (0x7 and 0x6).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock the setters use. Only this binding's own flags count, since it
            // has no children.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 25 match the ids passed to notifyPropertyChanged. Any other id returns false,
        // so callers can tell the variable was ignored.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.widgets.soccerplays.substitutions.SubstitutionListItemViewModel) variable);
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
            // Sets only the wrapper bit. The next pass rebinds labels and logo but leaves the
            // background alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.soccerplays.substitutions.SubstitutionListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets the view model bit. That bit passes both masks, so labels, logo and background
            // are all refreshed.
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
        synchronized(this) {
            // Taking and clearing the flags under one lock means a setter that runs mid-pass sets
            // new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelReplacedPlayerNameLabel = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelTeamLogo = null;
        boolean viewModelDarkRow = false;
        int mboundView0AndroidColorSecondaryBackgroundColor = 0;
        com.evtara.media.sdk.viewmodel.widgets.soccerplays.substitutions.SubstitutionListItemViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelPlayerNameLabel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelMinuteLabel = null;

        long SliceFlags = dirtyFlags & 0x7L;
        if (SliceFlags != 0) {
                // The four labels and the logo are read on any flag, because their binders below
                // run on any flag. With a null view model they stay null.
                if (viewModel != null) {
                    // read viewModel.replacedPlayerNameLabel
                    viewModelReplacedPlayerNameLabel = viewModel.getReplacedPlayerNameLabel();
                    // read viewModel.playerNameLabel
                    viewModelPlayerNameLabel = viewModel.getPlayerNameLabel();
                    // read viewModel.teamLogo
                    viewModelTeamLogo = viewModel.getTeamLogo();
                    // read viewModel.minuteLabel
                    viewModelMinuteLabel = viewModel.getMinuteLabel();
                }

            // darkRow and the color are resolved only when the view model changed or everything
            // was invalidated. For example, darkRow true gives secondaryBackgroundColor, while
            // false or a null view model gives primaryBackgroundColor.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.darkRow
                        viewModelDarkRow = viewModel.isDarkRow();
                    }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelDarkRow) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read viewModel.darkRow ? @color/secondaryBackgroundColor : @color/primaryBackgroundColor
                    mboundView0AndroidColorSecondaryBackgroundColor = viewModelDarkRow ? getColorFromResource(mboundView0, R.color.secondaryBackgroundColor) : getColorFromResource(mboundView0, R.color.primaryBackgroundColor);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // The team logo goes to the image view with the row's wrapper. The trailing true is
            // passed through to the image binder unchanged.
            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.image, (com.dralanor.trikot.viewmodels.ImageViewModel) viewModelTeamLogo, (com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) lifecycleOwnerWrapper, (boolean) true);
            // Each label binder receives the same wrapper, so the labels observe under the row's
            // lifecycle.
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.minute, (com.dralanor.trikot.viewmodels.LabelViewModel) viewModelMinuteLabel, (com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.playerInName, (com.dralanor.trikot.viewmodels.LabelViewModel) viewModelPlayerNameLabel, (com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.playerOutName, (com.dralanor.trikot.viewmodels.LabelViewModel) viewModelReplacedPlayerNameLabel, (com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) lifecycleOwnerWrapper);
        }
        // The background is applied only for mask 0x6. A wrapper-only pass (0x1), whose color
        // local is still 0, leaves the current background in place.
        if ((dirtyFlags & 0x6L) != 0) {
            // The resolved color int is wrapped in a drawable because setBackground takes a
            // drawable.
            ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView0AndroidColorSecondaryBackgroundColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): darkRow ? @color/secondaryBackgroundColor : @color/primaryBackgroundColor
        flag 4 (0x10L): darkRow ? @color/secondaryBackgroundColor : @color/primaryBackgroundColor
    flag mapping end*/
}
