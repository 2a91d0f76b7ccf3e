/*
 * Declares a Dagger module carrying one child subcomponent that performs member injection on
 * AccountWelcomeActivity; its nested Factory creates the injector from the activity instance being
 * injected.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.welcome.AccountWelcomeActivity;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindAccountWelcomeActivity.AccountWelcomeActivitySubcomponent.class
)
@Instrumented
public abstract class ActivityBuilder_BindAccountWelcomeActivity {
  /**
   * Installing FragmentBuilder makes its bindings available to this subcomponent.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  @Instrumented
  public interface AccountWelcomeActivitySubcomponent extends AndroidInjector<AccountWelcomeActivity> {
    @Subcomponent.Factory
    @Instrumented
    public interface Factory extends AndroidInjector.Factory<AccountWelcomeActivity> {
    }
  }
}
