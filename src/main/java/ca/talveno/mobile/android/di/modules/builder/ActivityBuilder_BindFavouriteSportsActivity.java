/*
 * Declares a Dagger module with one child subcomponent that injects FavouriteSportsActivity; the
 * nested Factory lets the including component create that injector from the activity being
 * injected.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.favourites.FavouriteSportsActivity;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindFavouriteSportsActivity.FavouriteSportsActivitySubcomponent.class
)
@Instrumented
public abstract class ActivityBuilder_BindFavouriteSportsActivity {
  /**
   * FragmentBuilder is installed, making its bindings visible to this subcomponent.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  @Instrumented
  public interface FavouriteSportsActivitySubcomponent extends AndroidInjector<FavouriteSportsActivity> {
    @Subcomponent.Factory
    @Instrumented
    public interface Factory extends AndroidInjector.Factory<FavouriteSportsActivity> {
    }
  }
}
