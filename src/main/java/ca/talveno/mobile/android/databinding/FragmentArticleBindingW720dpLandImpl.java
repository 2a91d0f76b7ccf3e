/*
 * Binds the w720dp-land variant of fragment_article, which maps its tree into 28 slots instead of
 * 27. The extra slots hold the header container (12) and guideline (19), and the title divider is
 * passed as null. Here the title container is slot 2 and the contents container, which holds the
 * comments-button include, is slot 3. This swaps the two compared with the other variants.
 * Construction, invalidation and rebinding follow the same cycle as the default binding: one child
 * at local field 0, and a lock-guarded dirty mask cleared by executeBindings before the child
 * rebinds.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentArticleBindingW720dpLandImpl extends FragmentArticleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has 28 slots, one more than the other variants, to fit the header container
        // and guideline.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // The include sits in slot 3 (articleContentsContainer here), and its binding again lands
        // in slot 9.
        sIncludes.setIncludes(3, 
            new String[] {"view_article_comments_button"},
            new int[] {9},
            new int[] {ca.talveno.mobile.android.R.layout.view_article_comments_button});
        // Id-to-slot table. Every id view shifts to make room for articleHeaderContainer at 12 and
        // articleHeaderGuideline at 19; for example, articleLoadingIndicator moves from 26 to 27.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.sponsor_block, 5);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.article_author_block, 6);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.loadingNextArticleIndicator, 7);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.empty, 8);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleScrollView, 10);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleContainer, 11);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleHeaderContainer, 12);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleThumbnailContainer, 13);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleThumbnail, 14);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleThumbnailStatusIcon, 15);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleTitle, 16);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleByline, 17);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleCommentsCount, 18);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleHeaderGuideline, 19);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleBodyContainer, 20);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleBodyAboveAd, 21);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleBodyAdContainer, 22);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleBodyBelowAd, 23);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.nextArticlePreviewHeader, 24);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.nextArticleThumbnail, 25);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.nextArticleTitle, 26);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleLoadingIndicator, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    /**
     * Slot 1, an unnamed tagged container kept, like rootContainer, only so its tag can be
     * cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout auxContainer;

    public FragmentArticleBindingW720dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count passed here must match the 28 used for sIncludes. Otherwise mapBindings
        // would size the array differently from the table indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentArticleBindingW720dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // articleContentsContainer takes bindings[3] and articleTitleContainer takes bindings[2],
        // the reverse of the other variants. The single null is articleTitleDivider, which this
        // variant lacks.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (com.evtara.media.ads.BMAdContainer) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (ca.talveno.mobile.android.databinding.ViewArticleCommentsButtonBinding) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.ProgressBar) bindings[27]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , null
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[5]
            );
        // Registers the child as local field 0, so its notifications reach onFieldChange.
        setContainedBinding(this.articleCommentsButton);
        // Clears the lookup tags on slots 3, 2, 0, 1 and 4. The root tag set afterwards links the
        // root view back to this binding.
        this.articleContentsContainer.setTag(null);
        this.articleTitleContainer.setTag(null);
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.auxContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.auxContainer.setTag(null);
        this.nextArticleContainer.setTag(null);
        setRootTag(root);
        // Queues the first rebind so the child executes once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only flag 1 (0x2) set, overwriting the all-ones initial mask. The flag
                // matters only for the non-zero check in hasPendingBindings.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so the next pass rebinds it.
        articleCommentsButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while either this binding's flags or the child's pending state are set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (articleCommentsButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The child shares this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        articleCommentsButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled. Any other id yields false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeArticleCommentsButton((ca.talveno.mobile.android.databinding.ViewArticleCommentsButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArticleCommentsButton(ca.talveno.mobile.android.databinding.ViewArticleCommentsButtonBinding ArticleCommentsButton, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0 (0x1) records the child change. Returning true makes the base class
                    // request a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other field id from the child is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset first, so a change raised while the child rebinds is not cleared afterwards.
            mDirtyFlags = 0;
        }
        // Runs the child's bindings in the same pass as this binding.
        executeBindingsOn(articleCommentsButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): articleCommentsButton
        flag 1 (0x2L): null
    flag mapping end*/
}
