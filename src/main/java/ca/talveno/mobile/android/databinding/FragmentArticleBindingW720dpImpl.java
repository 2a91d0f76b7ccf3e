/*
 * Binds the w720dp variant of fragment_article and uses the same 27-slot scheme as the default
 * variant. Slots 0 to 4 are found by layout tag, slot 9 holds the included comments-button
 * binding, and id-mapped views fill the rest. The only difference from the default variant is in
 * slots 15 to 18, which hold title, byline, divider and comments count in that order. The header
 * container and guideline stay null. After construction the binding tracks one child:
 * executeBindings clears mDirtyFlags and rebinds the comments button, while onFieldChange marks
 * flag 0x1 when the child reports a change.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentArticleBindingW720dpImpl extends FragmentArticleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has 27 slots. Slot 9 is the include, slots 0 to 4 are located by tag, and the
        // others by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // The include sits inside slot 2 (articleContentsContainer), and its binding is stored in
        // slot 9.
        sIncludes.setIncludes(2, 
            new String[] {"view_article_comments_button"},
            new int[] {9},
            new int[] {ca.talveno.mobile.android.R.layout.view_article_comments_button});
        // Id-to-slot table. In this variant R.id.articleTitle maps to 15 and
        // R.id.articleCommentsCount to 18, where the default variant uses 16 and 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.sponsor_block, 5);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.article_author_block, 6);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.loadingNextArticleIndicator, 7);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.empty, 8);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleScrollView, 10);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleContainer, 11);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleThumbnailContainer, 12);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleThumbnail, 13);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleThumbnailStatusIcon, 14);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleTitle, 15);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleByline, 16);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleTitleDivider, 17);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleCommentsCount, 18);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleBodyContainer, 19);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleBodyAboveAd, 20);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleBodyAdContainer, 21);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleBodyBelowAd, 22);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.nextArticlePreviewHeader, 23);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.nextArticleThumbnail, 24);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.nextArticleTitle, 25);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.articleLoadingIndicator, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    /**
     * Slot 1, a tagged container with no public field. Along with rootContainer (slot 0), it is
     * kept and used only to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout auxContainer;

    public FragmentArticleBindingW720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the whole array before the private constructor runs, because a
        // delegating call must come first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentArticleBindingW720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the type the base field expects: articleByline is bindings[16],
        // articleTitle is bindings[15], and articleTitleDivider is bindings[17]. The two nulls
        // stand for the header container and guideline, which this variant has no slot for.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (com.evtara.media.ads.BMAdContainer) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (ca.talveno.mobile.android.databinding.ViewArticleCommentsButtonBinding) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , null
            , null
            , (android.widget.ProgressBar) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[5]
            );
        // Makes the comments-button binding local field 0, the single field counted by the 1
        // passed above.
        setContainedBinding(this.articleCommentsButton);
        // Removes the tags mapBindings matched on for slots 2, 3, 0, 1 and 4. The root is then
        // tagged with this binding so that bind can find it later.
        this.articleContentsContainer.setTag(null);
        this.articleTitleContainer.setTag(null);
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.auxContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.auxContainer.setTag(null);
        this.nextArticleContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and queues the first rebind before the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with flag 1 (0x2) alone. Its only effect is
                // to make hasPendingBindings return true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so it also has work in the next pass.
        articleCommentsButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while this binding's flags are non-zero or the child still has pending
        // work.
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
        // Nothing is stored, and every variableId reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The child receives the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        articleCommentsButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id. Only 0, the comments-button binding, is handled; every
        // other id returns false.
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
                    // Records the child change as flag 0 (0x1). The true result makes the base
                    // class schedule a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Other field ids from the child leave the flags unchanged.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset before rebinding the child, so a change raised during that call
            // leaves a new flag set.
            mDirtyFlags = 0;
        }
        // Executes the child's bindings as part of this pass.
        executeBindingsOn(articleCommentsButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): articleCommentsButton
        flag 1 (0x2L): null
    flag mapping end*/
}
