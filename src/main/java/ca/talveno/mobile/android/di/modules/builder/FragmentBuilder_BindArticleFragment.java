/*
 * Registers a dagger.android subcomponent that injects ArticleFragment, created through the nested
 * Factory.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.article.ArticleFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = FragmentBuilder_BindArticleFragment.ArticleFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindArticleFragment {
  /**
   * No modules are listed, so ArticleFragment can draw only on bindings from its parent
   * components.
   */
  @Subcomponent
  public interface ArticleFragmentSubcomponent extends AndroidInjector<ArticleFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ArticleFragment> {
    }
  }
}
