/*
 * Declares a Dagger module whose child subcomponent injects BettingDialogActivity; the nested
 * Factory is what a parent component uses to create the injector for a given activity instance.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.betting.dialog.BettingDialogActivity;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindAvancedBettingDialogActivity.BettingDialogActivitySubcomponent.class
)
@Instrumented
public abstract class ActivityBuilder_BindAvancedBettingDialogActivity {
  /**
   * FragmentBuilder is installed, so its bindings can be resolved within this subcomponent.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  @Instrumented
  public interface BettingDialogActivitySubcomponent extends AndroidInjector<BettingDialogActivity> {
    @Subcomponent.Factory
    @Instrumented
    public interface Factory extends AndroidInjector.Factory<BettingDialogActivity> {
    }
  }
}
