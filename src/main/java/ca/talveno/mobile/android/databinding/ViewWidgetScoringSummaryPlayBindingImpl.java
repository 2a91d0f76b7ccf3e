/*
 * Binds one scoring-summary play row: it holds the inflated views, records in a bit mask which
 * inputs changed, and on each pass pushes the view model's label and image sub-models, a
 * background colour and the score's visibility onto those views. Setters store a value, set its
 * dirty bit and request a rebind. executeBindings then snapshots and clears the mask and runs only
 * the binding groups whose bits are set. The mask is only read or written inside
 * synchronized(this), so a setter that races with a pass either lands before the snapshot or
 * schedules another pass.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;

import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryPlayViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetScoringSummaryPlayBindingImpl extends ViewWidgetScoringSummaryPlayBinding  {

    /**
     * No included sub-layouts, so mapBindings has no child bindings to create here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only team_container is found by its resource id, into slot 11; the other views are
        // located through the binding tags on the layout's views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.team_container, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final View backgroundView;

    // runtime flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public ViewWidgetScoringSummaryPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns a 12-slot array indexed by binding
        // slot, which the private constructor casts to each view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewWidgetScoringSummaryPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked, which is why onFieldChange
        // always returns false. Slots 2 to 11 go to the base class's public view fields; slots 0
        // and 1 are kept here as the root layout and the background view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Each view's lookup tag is cleared once the view is held in a field.
        this.conversionPlay.setTag(null);
        this.firstTeam.setTag(null);
        this.goalImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundView = (View) bindings[1];
        this.backgroundView.setTag(null);
        this.play.setTag(null);
        this.score.setTag(null);
        this.secondTeam.setTag(null);
        this.team.setTag(null);
        this.teamSeparator.setTag(null);
        this.time.setTag(null);
        // Registers this binding on the root view, so a later bind or getBinding call on that view
        // returns this instance.
        setRootTag(root);
        // Schedules the first full pass, so the views get their default state before any view
        // model is set: primary background and score hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Any pending bits are replaced by bit 2, which
                // falls inside both the 0x7 and 0x6 masks and so reruns every group.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from any setter or invalidateAll until executeBindings clears the
            // mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The wrapper uses id 13 and the view model id 25. Any other id is left unapplied and
        // reported as false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((ScoringSummaryPlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // The value is stored before bit 0 is marked, so the pass that requestRebind triggers
        // reads the new wrapper. A wrapper-only change reruns the 0x7 group but skips the
        // background and score group.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ScoringSummaryPlayViewModel ViewModel) {
        // Bit 1 falls in both masks, so a new view model, null included, reruns every group.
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
        // The snapshot is taken and the mask cleared under the lock. A setter called during this
        // pass sets fresh bits and triggers another pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryPlayViewModel viewModel = mViewModel;
        int viewModelDisplayScoreViewGONEViewVISIBLE = 0;
        boolean viewModelDisplayScore = false;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelConversionPlay = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelFirstTeamScore = null;
        int viewModelIsDarkBackgroundViewBackgroundColorSecondaryBackgroundColorViewBackgroundColorPrimaryBackgroundColor = 0;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelSecondTeamScore = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTeamSeparator = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelPlay = null;
        boolean viewModelIsDarkBackground = false;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelFirstColumnLabel = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelGoalImage = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelTeam = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // With a null view model every sub-model stays null and is still handed to its
                // binder below.
                if (viewModel != null) {
                    // read viewModel.conversionPlay
                    viewModelConversionPlay = viewModel.getConversionPlay();
                    // read viewModel.firstTeamScore
                    viewModelFirstTeamScore = viewModel.getFirstTeamScore();
                    // read viewModel.teamSeparator
                    viewModelTeamSeparator = viewModel.getTeamSeparator();
                    // read viewModel.goalImage
                    viewModelGoalImage = viewModel.getGoalImage();
                    // read viewModel.play
                    viewModelPlay = viewModel.getPlay();
                    // read viewModel.firstColumnLabel
                    viewModelFirstColumnLabel = viewModel.getFirstColumnLabel();
                    // read viewModel.team
                    viewModelTeam = viewModel.getTeam();
                    // read viewModel.secondTeamScore
                    viewModelSecondTeamScore = viewModel.getSecondTeamScore();
                }
        // Colour and visibility depend only on the view model, so a wrapper-only change (mask 0x1)
        // skips this. With a null view model both booleans stay false. For example,
        // setViewModel(null) leaves dirty 0x2, so the background becomes primaryBackgroundColor
        // and the score is set to GONE.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isDarkBackground
                    viewModelIsDarkBackground = viewModel.isDarkBackground();
                    // read viewModel.displayScore
                    viewModelDisplayScore = viewModel.getDisplayScore();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelIsDarkBackground) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelDisplayScore) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read viewModel.isDarkBackground ? @color/secondaryBackgroundColor : @color/primaryBackgroundColor
                viewModelIsDarkBackgroundViewBackgroundColorSecondaryBackgroundColorViewBackgroundColorPrimaryBackgroundColor = ((viewModelIsDarkBackground) ? (getColorFromResource(backgroundView, R.color.secondaryBackgroundColor)) : (getColorFromResource(backgroundView, R.color.primaryBackgroundColor)));


                // read viewModel.displayScore ? View.VISIBLE : View.GONE
                viewModelDisplayScoreViewGONEViewVISIBLE = ((viewModelDisplayScore) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        }
        // Every label and image binder receives the current wrapper along with its sub-model,
        // which is why a wrapper change alone must rerun this whole group.
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.conversionPlay, viewModelConversionPlay, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.firstTeam, viewModelFirstTeamScore, lifecycleOwnerWrapper);
            ImageViewModelBinder.bind(this.goalImage, viewModelGoalImage, lifecycleOwnerWrapper, true);
            // The root layout is bound to the whole view model rather than to one of its
            // sub-models.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.rootLayout, viewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.play, viewModelPlay, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.secondTeam, viewModelSecondTeamScore, lifecycleOwnerWrapper);
            ImageViewModelBinder.bind(this.team, viewModelTeam, lifecycleOwnerWrapper, true);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.teamSeparator, viewModelTeamSeparator, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.time, viewModelFirstColumnLabel, lifecycleOwnerWrapper);
        }
        // This uses the values computed under the 0x6 check above. The colour int is converted to
        // a drawable before being set as the background, and the score view is shown only when
        // displayScore is true.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundView, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelIsDarkBackgroundViewBackgroundColorSecondaryBackgroundColorViewBackgroundColorPrimaryBackgroundColor));
            this.score.setVisibility(viewModelDisplayScoreViewGONEViewVISIBLE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.isDarkBackground ? @color/secondaryBackgroundColor : @color/primaryBackgroundColor
        flag 4 (0x10L): viewModel.isDarkBackground ? @color/secondaryBackgroundColor : @color/primaryBackgroundColor
        flag 5 (0x20L): viewModel.displayScore ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.displayScore ? View.VISIBLE : View.GONE
    flag mapping end*/
}
