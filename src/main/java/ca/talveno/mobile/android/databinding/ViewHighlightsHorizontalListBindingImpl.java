/*
 * Binds a RecyclerView to a HorizontalHighlightListViewModel. The setters flag which variable
 * changed and schedule a rebind. executeBindings reads those flags, pushes the list with each row
 * inflated from view_highlights_horizontal_list_item, and picks a vertical padding by cell style.
 * Bit 1 is the lifecycle owner wrapper, bit 2 the view model and bit 4 a full invalidation. The
 * list binding depends on both variables and runs for any of the three bits, while the padding
 * depends only on the view model and runs for bits 2 and 4.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.binding.ViewBinding;
import ca.talveno.mobile.android.common.binding.ListBinding;

import com.evtara.media.sdk.viewmodel.highlights.item.VideoHighlightItemViewModel;
import com.evtara.media.sdk.viewmodel.highlights.list.HorizontalHighlightListViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ListViewModel;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewHighlightsHorizontalListBindingImpl extends ViewHighlightsHorizontalListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RecyclerView recyclerView;

    /**
     * Starts with every bit set, so the binding is pending until invalidateAll in the constructor
     * sets it to 4.
     */
    private long mDirtyFlags = -1L;

    public ViewHighlightsHorizontalListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps a single view: index 0 is root itself, which is the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ViewHighlightsHorizontalListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing observable is watched and onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 covers both the list and the padding branches in executeBindings.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Id 13 sets the wrapper and id 25 the view model; any other id returns false, and a value of
     * the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            this.setLifecycleOwnerWrapper((LifecycleOwnerWrapper)variable);
        } else if (25 == variableId) {
            this.setViewModel((HorizontalHighlightListViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setViewModel(@Nullable HorizontalHighlightListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Copies and clears the mask under the lock, so a change made during the pass triggers a
        // new pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LifecycleOwnerWrapper lifecycleOwnerWrapper = this.mLifecycleOwnerWrapper;
        HorizontalHighlightListViewModel viewModel = this.mViewModel;
        ListViewModel viewModelGetList = null;
        Object viewModelGetCellStyle = null;
        boolean viewModelGetCellStyleCOMPACT = false;
        float recyclerViewDimenVideoHighlightCompactCellPaddingVerticalReD = 0;

        // Example: a wrapper-only change gives mask 1, and 1 & 7 is nonzero, so the list is read;
        // 1 & 6 is 0, so the cell style and padding are skipped and the padding stays as last
        // bound.
        if ((dirtyFlags & 7L) != 0L) {
            if (viewModel != null) {
                viewModelGetList = viewModel.getList();
            }

            if ((dirtyFlags & 6L) != 0) {
                if (viewModel != null) {
                    viewModelGetCellStyle = viewModel.getCellStyle();
                }

                // A null view model leaves the style null, which is not COMPACT, so the regular
                // padding is chosen.
                viewModelGetCellStyleCOMPACT = viewModelGetCellStyle == VideoHighlightItemViewModel.CellStyle.COMPACT;

                if ((dirtyFlags & 6L) != 0) {
                    if (viewModelGetCellStyleCOMPACT) {
                        // is true
                        dirtyFlags |= 16L;
                    } else {
                        // is false
                        dirtyFlags |= 8L;
                    }
                }

                // getDimension returns pixels as a float, taken from the compact or the regular
                // vertical padding resource.
                recyclerViewDimenVideoHighlightCompactCellPaddingVerticalReD = viewModelGetCellStyleCOMPACT ?
                        this.recyclerView.getResources().getDimension(R.dimen.video_highlight_compact_cell_padding_vertical)
                        :
                        this.recyclerView.getResources().getDimension(R.dimen.video_highlight_regular_cell_padding_vertical);
            }
        }

        if ((dirtyFlags & 6L) != 0L) {
            // Guarded by the same mask 6 as the computation above, so the padding passed here is
            // always the resolved dimension and never the initial 0.
            ViewBinding.bindPaddingVertical(this.recyclerView, recyclerViewDimenVideoHighlightCompactCellPaddingVerticalReD);
        }
        if ((dirtyFlags & 7L) != 0L) {
            // The item layout id tells the list binding which row layout to inflate; with a null
            // view model a null list is passed.
            ListBinding.bindListWithAdapter(this.recyclerView, viewModelGetList, R.layout.view_highlights_horizontal_list_item, lifecycleOwnerWrapper);
        }
    }
}
