/*
 * Declares a Dagger module with a single child subcomponent that injects BettingSlipPageActivity;
 * the nested Factory creates it from the activity instance that is about to be injected.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.betting.slip.BettingSlipPageActivity;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindBettingSlipPageActivity.BettingSlipPageActivitySubcomponent.class
)
@Instrumented
public abstract class ActivityBuilder_BindBettingSlipPageActivity {
  /**
   * FragmentBuilder's bindings are reachable from this subcomponent.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  @Instrumented
  public interface BettingSlipPageActivitySubcomponent extends AndroidInjector<BettingSlipPageActivity> {
    @Subcomponent.Factory
    @Instrumented
    public interface Factory extends AndroidInjector.Factory<BettingSlipPageActivity> {
    }
  }
}
