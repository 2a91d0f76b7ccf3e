/*
 * Declares a Dagger module with one child subcomponent that injects BetSlipTutorialActivity; a
 * parent component creates the injector through the nested Factory, passing the activity instance.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.betting.tutorial.BetSlipTutorialActivity;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindBetSlipPageActivity.BetSlipTutorialActivitySubcomponent.class
)
@Instrumented
public abstract class ActivityBuilder_BindBetSlipPageActivity {
  /**
   * The subcomponent pulls in FragmentBuilder, making its bindings available here.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  @Instrumented
  public interface BetSlipTutorialActivitySubcomponent extends AndroidInjector<BetSlipTutorialActivity> {
    @Subcomponent.Factory
    @Instrumented
    public interface Factory extends AndroidInjector.Factory<BetSlipTutorialActivity> {
    }
  }
}
