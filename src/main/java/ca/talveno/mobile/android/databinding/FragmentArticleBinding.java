/*
 * Holds typed references to the views of the article screen layout (R.layout.fragment_article):
 * outer containers, the scroll view, title, byline, thumbnail, body text around an ad container,
 * and the next-article preview. Every static inflate and bind overload ends in the data binding
 * library's inflateInternal or bind call with that one layout id, and the library returns the
 * concrete subclass for whichever layout variant was inflated. Each subclass resolves its views
 * and passes them to the protected constructor, which stores them in final public fields. Fields
 * marked nullable are left null by variants whose layout lacks that view.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.ads.BMAdContainer;

public abstract class FragmentArticleBinding extends ViewDataBinding {
  @NonNull
  public final View articleAuthorBlock;

  @NonNull
  public final TextView articleBodyAboveAd;

  @NonNull
  public final BMAdContainer articleBodyAdContainer;

  @NonNull
  public final TextView articleBodyBelowAd;

  @NonNull
  public final ConstraintLayout articleBodyContainer;

  @NonNull
  public final TextView articleByline;

  /**
   * A binding of the included comments-button layout, not a plain view. Subclasses register it as
   * a child binding so that it rebinds along with this one.
   */
  @NonNull
  public final ViewArticleCommentsButtonBinding articleCommentsButton;

  @NonNull
  public final TextView articleCommentsCount;

  @NonNull
  public final ConstraintLayout articleContainer;

  @NonNull
  public final ConstraintLayout articleContentsContainer;

  /**
   * The default and w720dp variants pass null here. Only the w720dp-land variant supplies a header
   * container, so callers must check for null.
   */
  @Nullable
  public final ConstraintLayout articleHeaderContainer;

  /**
   * This is null except in the w720dp-land variant, which maps its guideline to slot 19.
   */
  @Nullable
  public final Guideline articleHeaderGuideline;

  @NonNull
  public final ProgressBar articleLoadingIndicator;

  @NonNull
  public final NestedScrollView articleScrollView;

  @NonNull
  public final ImageView articleThumbnail;

  @NonNull
  public final ConstraintLayout articleThumbnailContainer;

  @NonNull
  public final ImageView articleThumbnailStatusIcon;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final ConstraintLayout articleTitleContainer;

  /**
   * The w720dp-land variant passes null here because its layout has no divider. The default and
   * w720dp variants supply one.
   */
  @Nullable
  public final View articleTitleDivider;

  @NonNull
  public final View empty;

  @NonNull
  public final View loadingNextArticleIndicator;

  @NonNull
  public final ConstraintLayout nextArticleContainer;

  @NonNull
  public final RelativeLayout nextArticlePreviewHeader;

  @NonNull
  public final ImageView nextArticleThumbnail;

  @NonNull
  public final TextView nextArticleTitle;

  @NonNull
  public final View sponsorBlock;

  /**
   * Arguments arrive in field order. A subclass that swaps two arguments of the same type, such as
   * two TextViews, still compiles but wires the wrong view into the field.
   */
  protected FragmentArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View articleAuthorBlock, TextView articleBodyAboveAd, BMAdContainer articleBodyAdContainer,
      TextView articleBodyBelowAd, ConstraintLayout articleBodyContainer, TextView articleByline,
      ViewArticleCommentsButtonBinding articleCommentsButton, TextView articleCommentsCount,
      ConstraintLayout articleContainer, ConstraintLayout articleContentsContainer,
      ConstraintLayout articleHeaderContainer, Guideline articleHeaderGuideline,
      ProgressBar articleLoadingIndicator, NestedScrollView articleScrollView,
      ImageView articleThumbnail, ConstraintLayout articleThumbnailContainer,
      ImageView articleThumbnailStatusIcon, TextView articleTitle,
      ConstraintLayout articleTitleContainer, View articleTitleDivider, View empty,
      View loadingNextArticleIndicator, ConstraintLayout nextArticleContainer,
      RelativeLayout nextArticlePreviewHeader, ImageView nextArticleThumbnail,
      TextView nextArticleTitle, View sponsorBlock) {
    // _localFieldCount sizes the base class's observed-field table. Every subclass passes 1, for
    // the included comments-button binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.articleAuthorBlock = articleAuthorBlock;
    this.articleBodyAboveAd = articleBodyAboveAd;
    this.articleBodyAdContainer = articleBodyAdContainer;
    this.articleBodyBelowAd = articleBodyBelowAd;
    this.articleBodyContainer = articleBodyContainer;
    this.articleByline = articleByline;
    this.articleCommentsButton = articleCommentsButton;
    this.articleCommentsCount = articleCommentsCount;
    this.articleContainer = articleContainer;
    this.articleContentsContainer = articleContentsContainer;
    this.articleHeaderContainer = articleHeaderContainer;
    this.articleHeaderGuideline = articleHeaderGuideline;
    this.articleLoadingIndicator = articleLoadingIndicator;
    this.articleScrollView = articleScrollView;
    this.articleThumbnail = articleThumbnail;
    this.articleThumbnailContainer = articleThumbnailContainer;
    this.articleThumbnailStatusIcon = articleThumbnailStatusIcon;
    this.articleTitle = articleTitle;
    this.articleTitleContainer = articleTitleContainer;
    this.articleTitleDivider = articleTitleDivider;
    this.empty = empty;
    this.loadingNextArticleIndicator = loadingNextArticleIndicator;
    this.nextArticleContainer = nextArticleContainer;
    this.nextArticlePreviewHeader = nextArticlePreviewHeader;
    this.nextArticleThumbnail = nextArticleThumbnail;
    this.nextArticleTitle = nextArticleTitle;
    this.sponsorBlock = sponsorBlock;
  }

  /**
   * Inflates with no parent, using the default binding component held by DataBindingUtil.
   */
  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies the parent for inflation. The inflated tree is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_article and returns the implementation class
    // matching the inflated layout variant.
    return ViewDataBinding.<FragmentArticleBinding>inflateInternal(inflater, R.layout.fragment_article, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree comes back detached.
    return ViewDataBinding.<FragmentArticleBinding>inflateInternal(inflater, R.layout.fragment_article, null, false, component);
  }

  /**
   * Binds a view tree that was already inflated from fragment_article, using the default
   * component.
   */
  public static FragmentArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view's root tag naming a fragment_article variant, since the library
    // picks the implementation class from that tag.
    return (FragmentArticleBinding)bind(component, view, R.layout.fragment_article);
  }
}
