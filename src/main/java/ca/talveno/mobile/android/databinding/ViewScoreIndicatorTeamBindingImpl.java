/*
 * Implements the team row binding: a ScoreIndicatorTeamViewModel supplies a logo, a color stream,
 * a name and a score, and executeBindings pushes them into the row's views. Each setter stores its
 * variable, sets a dirty bit and requests a rebind. Any set bit makes the next pass re-read all
 * four values and rebind all five views. There are no observed fields, so only the setters and
 * invalidateAll schedule work.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dralanor.trikot.viewmodels.properties.Color;

import org.reactivestreams.Publisher;

public class ViewScoreIndicatorTeamBindingImpl extends ViewScoreIndicatorTeamBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id lookups: every view reaches the bindings array through its binding
        // tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ViewScoreIndicatorTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root ConstraintLayout, 1 background, 2 logo, 3 name and 4 score.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewScoreIndicatorTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.background.setTag(null);
        this.logo.setTag(null);
        // The root layout is held only in this subclass; executeBindings gives it a background
        // from the same color stream as the background view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name.setTag(null);
        this.score.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all bit. Under the 0x7 mask in executeBindings any single bit causes
                // a full rebind, so which bit is set matters only for whether hasPendingBindings
                // reports work.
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
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorTeamViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // Stored before bit 0x1 is set, so the next pass reads the new wrapper; the score bar
        // binding calls this from its own executeBindings.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorTeamViewModel ViewModel) {
        // Sets bit 0x2. The score bar binding passes its left or right team model here, and that
        // model is null when its own view model is null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits that a setter sets during this pass for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorTeamViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ImageViewModel androidXDatabindingViewDataBindingSafeUnboxViewModelLogo = null;
        Publisher<Color> androidXDatabindingViewDataBindingSafeUnboxViewModelColor = null;
        com.dralanor.trikot.viewmodels.LabelViewModel androidXDatabindingViewDataBindingSafeUnboxViewModelName = null;
        com.dralanor.trikot.viewmodels.LabelViewModel androidXDatabindingViewDataBindingSafeUnboxViewModelScore = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model all four locals stay null and the binders below receive
                // null values.
                if (viewModel != null) {
                    // read viewModel.logo
                    androidXDatabindingViewDataBindingSafeUnboxViewModelLogo = viewModel.getLogo();
                    // read viewModel.color
                    androidXDatabindingViewDataBindingSafeUnboxViewModelColor = viewModel.getColor();
                    // read viewModel.name
                    androidXDatabindingViewDataBindingSafeUnboxViewModelName = viewModel.getName();
                    // read viewModel.score
                    androidXDatabindingViewDataBindingSafeUnboxViewModelScore = viewModel.getScore();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The same color publisher drives both the background view, with null as the last
            // argument, and the root layout, with 0.45; how that number is used is up to
            // ViewBinding.bindBackground.
            ca.talveno.mobile.android.binding.ViewBinding.bindBackground(this.background, androidXDatabindingViewDataBindingSafeUnboxViewModelColor, lifecycleOwnerWrapper, null);
            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.logo, androidXDatabindingViewDataBindingSafeUnboxViewModelLogo, lifecycleOwnerWrapper, true);
            ca.talveno.mobile.android.binding.ViewBinding.bindBackground(this.rootLayout, androidXDatabindingViewDataBindingSafeUnboxViewModelColor, lifecycleOwnerWrapper, Float.valueOf(0.45F));
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.name, androidXDatabindingViewDataBindingSafeUnboxViewModelName, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.score, androidXDatabindingViewDataBindingSafeUnboxViewModelScore, lifecycleOwnerWrapper);
        }
    }
    /**
     * Every bit is set at first; invalidateAll in the constructor replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all
    flag mapping end*/
}
