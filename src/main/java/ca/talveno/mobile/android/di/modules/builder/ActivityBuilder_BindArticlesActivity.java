/*
 * Registers, through dagger.android's AndroidInjector, a subcomponent that injects
 * ArticleDetailsActivity.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.article.ArticleDetailsActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindArticlesActivity.ArticleDetailsActivitySubcomponent.class)
public abstract class ActivityBuilder_BindArticlesActivity {
  /**
   * Including FragmentBuilder gives fragments shown inside this activity their injector
   * subcomponents as children of this one.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  public interface ArticleDetailsActivitySubcomponent extends AndroidInjector<ArticleDetailsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ArticleDetailsActivity> {
    }
  }
}
