/*
 * Fills in a starting-grid list item from its view model. The setters store a variable, raise a
 * dirty bit and request a rebind, and executeBindings later reads the bits to decide which views
 * to refresh. Bit 0x1 marks a change in the included accent binding, 0x2 the lifecycle wrapper,
 * 0x4 the view model and 0x8 a full invalidation. Labels and images are pushed through their
 * binders together with the lifecycle wrapper, while the accent color and the alternating top or
 * bottom padding depend only on the view model. The nested marker binding is invalidated, given
 * the lifecycle owner and executed together with this one.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;

import com.evtara.media.sdk.viewmodel.widgets.startinggrid.StartingGridListItemViewModel;
import com.dralanor.coffeeshop.extensions.FloatExtensionsKt;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.properties.Color;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetStartingGridListItemBindingImpl extends ViewWidgetStartingGridListItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final TextView mboundView4;

  static {
    // Eleven slots are reserved for the mapped views. Slot 7 holds the included accent layout
    // inside the root at slot 0, and the id map places the two lines and the container in slots 8
    // to 10.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, 
        new String[] {"view_container_accent"},
        new int[] {7},
        new int[] {R.layout.view_container_accent});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vertical_line, 8);
    sViewsWithIds.put(R.id.horizontal_line, 9);
    sViewsWithIds.put(R.id.container, 10);
  }

  /**
   * The field starts with every bit set, so the first pass counts as dirty. The constructor then
   * narrows it to the full-invalidation bit through invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ViewWidgetStartingGridListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ViewWidgetStartingGridListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the count of observed local fields, which is the marker binding at local field id 0
    // in onFieldChange. The slot indices cast here must match the map above; for example, slot 1
    // is the position text and slot 6 is the headshot.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.ImageView) bindings[6]
        , (android.view.View) bindings[9]
        , (ca.talveno.mobile.android.databinding.ViewContainerAccentBinding) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.view.View) bindings[8]
        );
    // Each view found by mapping has its tag cleared once a field holds its reference.
    this.headshot.setTag(null);
    // This registers the included accent binding so it is treated as part of this one.
    setContainedBinding(this.marker);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.position.setTag(null);
    this.teamLogo.setTag(null);
    setRootTag(root);
    // This schedules the first bind, so the binders run even before any setter is called, with the
    // variables still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs. Bit 0x8 alone passes both masks in executeBindings (0xe
        // and 0xc), so every view is refreshed.
        mDirtyFlags = 0x8L;
    }
    marker.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the nested accent binding counts as well, because it is executed from this
    // binding's executeBindings.
    if (marker.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 13: lifecycleOwnerWrapper, 25: viewModel
    if (13 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
      setViewModel((StartingGridListItemViewModel) variable);
    }
    else {
      // Unknown ids return false, so the caller can tell that the variable does not belong to this
      // layout.
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The owner is forwarded so the nested accent binding observes the same lifecycle as this one.
    marker.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onMarkerChanged((ca.talveno.mobile.android.databinding.ViewContainerAccentBinding) object, fieldId);
    }
    return false;
  }
  private boolean onMarkerChanged(ViewContainerAccentBinding MarkerObj, int fieldId) {
    // field id 0 stands for all properties
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
        return false;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      // OR keeps the other pending bits. Bit 0x2 is in mask 0xe only, so a new wrapper re-runs the
      // label and image binders but leaves the color and padding alone.
      this.mDirtyFlags = this.mDirtyFlags | 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable StartingGridListItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 is in both masks, so a new view model refreshes the labels, images, marker color
      // and padding.
      this.mDirtyFlags = this.mDirtyFlags | 0x4L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock. A setter that runs during the pass
      // therefore sets fresh bits and requests another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Color markerColor = null;
    ImageViewModel viewModelHeadshot = null;
    LabelViewModel viewModelNumber = null;
    LabelViewModel viewModelBestTime = null;
    ImageViewModel viewModelTeamLogo = null;
    float paddingTop = 0.0f;
    LabelViewModel viewModelStartingPosition = null;
    StartingGridListItemViewModel viewModel = mViewModel;
    float paddingBottom = 0.0f;
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    LabelViewModel viewModelName = null;

    if ((dirtyFlags & 0xeL) != 0) {



            // A null view model leaves every value null, and those nulls are passed to the binders
            // as they are.
            if (viewModel != null) {
              // read viewModel.number
              viewModelNumber = viewModel.getNumber();
              // read viewModel.teamLogo
              viewModelTeamLogo = viewModel.getTeamLogo();
              // read viewModel.bestTime
              viewModelBestTime = viewModel.getBestTime();
              // read viewModel.startingPosition
              viewModelStartingPosition = viewModel.getStartingPosition();
              // read viewModel.name
              viewModelName = viewModel.getName();
              // read viewModel.headshot
              viewModelHeadshot = viewModel.getHeadshot();
            }
    }

    // Index parity chooses the padded side. Index 4 gives 4 % 2 == 0, so the top padding is 0 and
    // the bottom is 20 dp converted to pixels; index 3 gives a top of 20 dp and a bottom of 0. A
    // null view model leaves the index at 0 and so takes the even branch.
    if ((dirtyFlags & 0xcL) != 0) {
            int index = 0;


            if (viewModel != null) {
              // read viewModel.colorAccent
              markerColor = viewModel.getColorAccent();
              // read viewModel.getIndex()
              index = viewModel.getIndex();
            }

              // read viewModel.getIndex() % 2 == 0
              boolean viewModelIndexModelIndex = (index % 2) == 0;
            if((dirtyFlags & 0xcL) != 0) {
              if(viewModelIndexModelIndex) {
                  dirtyFlags |= 0xa0L;
              }
              else {
                  dirtyFlags |= 0x50L;
              }
            }




                // read Float.valueOf((viewModel.getIndex() % 2) == 0 ? 0 : 20)
                paddingTop = FloatExtensionsKt.getDpToPx(viewModelIndexModelIndex ? 0 : 20);
                // read Float.valueOf((viewModel.getIndex() % 2) == 0 ? 20 : 0)
                paddingBottom = FloatExtensionsKt.getDpToPx(viewModelIndexModelIndex ? 20 : 0);
    }

    if ((dirtyFlags & 0xeL) != 0) {

        // Both image binders get true as their last argument and the same wrapper as the labels.
        // mboundView2, 3 and 4 show the number, name and best time.
        ImageViewModelBinder.bind(this.headshot, viewModelHeadshot, lifecycleOwnerWrapper, true);
        LabelViewModelBinder.bind(this.mboundView2, viewModelNumber, lifecycleOwnerWrapper);
        LabelViewModelBinder.bind(this.mboundView3, viewModelName, lifecycleOwnerWrapper);
        LabelViewModelBinder.bind(this.mboundView4, viewModelBestTime, lifecycleOwnerWrapper);
        LabelViewModelBinder.bind(this.position, viewModelStartingPosition, lifecycleOwnerWrapper);
        ImageViewModelBinder.bind(this.teamLogo, viewModelTeamLogo, lifecycleOwnerWrapper, true);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        this.marker.setColor(markerColor);
        // The padding goes on the root layout, not on the container.
        ViewBindingAdapter.setPaddingTop(this.mboundView0, paddingTop);
        ViewBindingAdapter.setPaddingBottom(this.mboundView0, paddingBottom);
    }
    // The nested accent binding runs after its color has been set, so the new color is bound in
    // this same pass.
    executeBindingsOn(marker);
  }
}
