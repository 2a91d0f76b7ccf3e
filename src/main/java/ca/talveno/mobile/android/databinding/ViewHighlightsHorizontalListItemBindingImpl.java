/*
 * Binds one highlights row to a VideoHighlightItemViewModel and drives the included thumbnail
 * binding as a child. The setters set bit 2 for the wrapper and bit 4 for the view model,
 * invalidateAll sets bit 8, and a change reported by the thumbnail binding sets bit 1.
 * executeBindings reads the mask once and applies the fixed styling only on a full invalidation.
 * It sizes the container and thumbnail by cell style and gives the thumbnail its sub-model when
 * the view model changes, then rebinds the title and container. It ends by running the child's own
 * pending bindings, and the child's lifecycle owner and invalidation follow this binding's.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.binding.ViewBinding;

import com.evtara.media.sdk.viewmodel.highlights.item.VideoHighlightItemViewModel;
import com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModel;
import com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewHighlightsHorizontalListItemBindingImpl extends ViewHighlightsHorizontalListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout container;
    static {
        // Sized for three binding slots; records that the view at index 0 contains one include of
        // the thumbnail layout, whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"view_video_highlight_thumbnail_original"}, new int[]{2}, new int[]{R.layout.view_video_highlight_thumbnail_original});
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public ViewHighlightsHorizontalListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Yields the container at index 0, the title at 1 and the thumbnail child binding at 2, as
        // the constructor's casts read them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewHighlightsHorizontalListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 is the child thumbnail binding, so its change notices come
        // back through onFieldChange with localFieldId 0.
        super(bindingComponent, root, 1, (ViewVideoHighlightThumbnailOriginalBinding) bindings[2], (TextView) bindings[1]);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        // Makes this binding the thumbnail's container, so the child's rebind requests go through
        // this binding's pass.
        setContainedBinding(this.thumbnail);
        this.title.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any flag; otherwise the child is asked, after this lock
            // is released.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.thumbnail.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 replaces any earlier bits; every mask tested in executeBindings includes it.
            this.mDirtyFlags = 8L;
        }

        // Invalidating the child too means a full rebind of this row also refreshes every
        // thumbnail view.
        this.thumbnail.invalidateAll();
        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // Only slot 0, the thumbnail binding, is registered; any other id reports no change.
        switch(localFieldId) {
            case 0:
                changed = this.onThumbnailChanged((ViewVideoHighlightThumbnailOriginalBinding)object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    private boolean onThumbnailChanged(ViewVideoHighlightThumbnailOriginalBinding thumbnail, int fieldId) {
        boolean changed;
        switch(fieldId) {
            // Field id 0 is the data binding library's all-properties id; other ids are ignored.
            // Bit 1 is in no mask that executeBindings tests, so it only marks the row pending,
            // and the pass it causes still reaches executeBindingsOn for the child.
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }

                changed = true;
                return changed;
            default:
                changed = false;
                return changed;
        }
    }

    /**
     * Forwards the owner to the child so both bindings observe under the same lifecycle.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.thumbnail.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Id 13 sets the wrapper and id 25 the view model; other ids return false, and a value of the
     * wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            this.setLifecycleOwnerWrapper((LifecycleOwnerWrapper)variable);
        } else if (25 == variableId) {
            this.setViewModel((VideoHighlightItemViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setViewModel(@Nullable VideoHighlightItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Copying and clearing the mask under the lock keeps a change made during the pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LifecycleOwnerWrapper lifecycleOwnerWrapper = this.mLifecycleOwnerWrapper;
        boolean viewModelGetCellStyleCOMPACT = false;
        float containerDimenVideoHighlightCompactCellWidthDimenVideoHighlightRegularCellWidthContainer = 0;
        VideoHighlightItemViewModel.CellStyle viewModelGetCellStyle = null;
        VideoHighlightItemViewModel viewModel = this.mViewModel;
        LabelViewModel viewModelGetTitle = null;
        VideoHighlightThumbnailViewModel viewModelGetThumbnail = null;
        float rootDimenVideoHighlightCompactCellHeightRootDimenVideoHighlightRegularCellHeightRoot = 0;

        // Mask 14 covers bits 2, 4 and 8, while the inner mask 12 covers only the view model and a
        // full invalidation. Example: a wrapper-only change gives 2; 2 & 14 = 2 enters, 2 & 12 = 0
        // skips sizing, and only the title is read.
        if ((dirtyFlags & 14L) != 0L) {
            if ((dirtyFlags & 12L) != 0L) {
                if (viewModel != null) {
                    viewModelGetCellStyle = viewModel.getCellStyle();
                    viewModelGetThumbnail = viewModel.getThumbnail();
                }

                if ((dirtyFlags & 12L) != 0) {
                    // A null view model or style is not COMPACT, so the regular width and height
                    // are used.
                    viewModelGetCellStyleCOMPACT = viewModelGetCellStyle == VideoHighlightItemViewModel.CellStyle.COMPACT;

                    if ((dirtyFlags & 12L) != 0) {
                        if (viewModelGetCellStyleCOMPACT) {
                            // is true
                            dirtyFlags |= 160L;
                        } else {
                            // is false
                            dirtyFlags |= 80L;
                        }
                    }

                    // Both sizes come from getDimension in pixels, the width from the container's
                    // resources and the height from the root's.
                    containerDimenVideoHighlightCompactCellWidthDimenVideoHighlightRegularCellWidthContainer = viewModelGetCellStyleCOMPACT ?
                            this.container.getResources().getDimension(R.dimen.video_highlight_compact_cell_width)
                            :
                            this.container.getResources().getDimension(R.dimen.video_highlight_regular_cell_width);

                    rootDimenVideoHighlightCompactCellHeightRootDimenVideoHighlightRegularCellHeightRoot = viewModelGetCellStyleCOMPACT ?
                            this.getRoot().getResources().getDimension(R.dimen.video_highlight_compact_cell_height)
                            :
                            this.getRoot().getResources().getDimension(R.dimen.video_highlight_regular_cell_height);
                }
            }

            if (viewModel != null) {
                viewModelGetTitle = viewModel.getTitle();
            }
        }

        // Bit 8 only, so the corner radius and the line limits are applied once per full
        // invalidation, including the first pass after construction.
        if ((dirtyFlags & 8L) != 0L) {
            BindingAdapterPropertyCustom.bindCornerRadiusDp(this.container, 5f);
            this.title.setLines(1);
            this.title.setMaxLines(2);
        }
        // Width, thumbnail height and thumbnail model depend only on the view model, hence mask
        // 12; the height goes on the child's root view.
        if ((dirtyFlags & 12L) != 0L) {
            ViewBinding.bindWidth(this.container, containerDimenVideoHighlightCompactCellWidthDimenVideoHighlightRegularCellWidthContainer);
            ViewBinding.bindHeight(this.thumbnail.getRoot(), rootDimenVideoHighlightCompactCellHeightRootDimenVideoHighlightRegularCellHeightRoot);
            this.thumbnail.setViewModel(viewModelGetThumbnail);
        }
        // Title and container use both the view model and the wrapper, so any of bits 2, 4 or 8
        // rebinds them.
        if ((dirtyFlags & 14L) != 0L) {
            ViewModelBinderKt.bindViewModel(this.container, viewModel, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.title, viewModelGetTitle, lifecycleOwnerWrapper);
        }
        // Mask 10 is wrapper or full invalidation; a view model change alone does not resend the
        // wrapper to the child.
        if ((dirtyFlags & 10L) != 0L) {
            this.thumbnail.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // Runs the child's pending bindings inside this pass, after the calls above have marked it
        // dirty, so the thumbnail updates in the same pass.
        executeBindingsOn(this.thumbnail);
    }
}
