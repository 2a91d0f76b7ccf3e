/*
 * Declares a Dagger module holding one child subcomponent that injects ArticleCommentsActivity;
 * the nested Factory builds that injector from the activity object handed over for injection.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.comments.ArticleCommentsActivity;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindArticleCommentsActivity.ArticleCommentsActivitySubcomponent.class
)
@Instrumented
public abstract class ActivityBuilder_BindArticleCommentsActivity {
  /**
   * Bindings from FragmentBuilder become visible inside this subcomponent.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  @Instrumented
  public interface ArticleCommentsActivitySubcomponent extends AndroidInjector<ArticleCommentsActivity> {
    @Subcomponent.Factory
    @Instrumented
    public interface Factory extends AndroidInjector.Factory<ArticleCommentsActivity> {
    }
  }
}
