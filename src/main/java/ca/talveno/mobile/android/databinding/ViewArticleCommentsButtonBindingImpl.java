/*
 * Fills the comments button views with a localized label. The constructor locates the three views,
 * marks everything dirty and requests a rebind. executeBindings later writes the translated
 * ARTICLE_COMMENTS_BUTTON string into both the label text and the root's content description.
 * mDirtyFlags is the state shared between those steps and is guarded by this object's lock; there
 * are no variables or observed fields, so one bind pass is all the view needs.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.binding.KwordBindingAdapter;
import ca.talveno.mobile.android.common.constants.KWordTranslationKt;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewArticleCommentsButtonBindingImpl extends ViewArticleCommentsButtonBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Index 2 is found by its view id; indices 0 and 1 are matched without an id, and the
    // constructor clears their tags once they are captured.
    sViewsWithIds.put(R.id.article_comments_button_count, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
  @NonNull
  private final android.widget.TextView commentsButtonLabel;

  /**
   * Starts with every bit set, so the binding counts as pending from construction; invalidateAll
   * then narrows it to the single bit 0x1 that executeBindings tests.
   */
  private long mDirtyFlags = -1L;
  public ViewArticleCommentsButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewArticleCommentsButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        );
    this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.constraintLayout.setTag(null);
    this.commentsButtonLabel = (android.widget.TextView) bindings[1];
    this.commentsButtonLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
        default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are copied and cleared under the lock, so a rebind requested while views are being
        // written sets fresh bits instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {

        // Content description is set only when getBuildSdkInt reports level 4 or higher; the label
        // text is set unconditionally.
        if (getBuildSdkInt() >= 4) {
            this.constraintLayout.setContentDescription(KwordBindingAdapter.convertLocalizedString(KWordTranslationKt.ARTICLE_COMMENTS_BUTTON));
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentsButtonLabel, KwordBindingAdapter.convertLocalizedString(KWordTranslationKt.ARTICLE_COMMENTS_BUTTON));
    }
  }
}
