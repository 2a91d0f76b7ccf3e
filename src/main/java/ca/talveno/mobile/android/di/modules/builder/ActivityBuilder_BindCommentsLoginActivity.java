/*
 * Declares a Dagger module carrying one child subcomponent that injects CommentsLoginActivity; a
 * component including the module builds the injector through the nested Factory, seeded with the
 * activity.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.comments.CommentsLoginActivity;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindCommentsLoginActivity.CommentsLoginActivitySubcomponent.class
)
@Instrumented
public abstract class ActivityBuilder_BindCommentsLoginActivity {
  /**
   * Installing FragmentBuilder puts its bindings in scope here.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  @Instrumented
  public interface CommentsLoginActivitySubcomponent extends AndroidInjector<CommentsLoginActivity> {
    @Subcomponent.Factory
    @Instrumented
    public interface Factory extends AndroidInjector.Factory<CommentsLoginActivity> {
    }
  }
}
