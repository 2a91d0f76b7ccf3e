/*
 * Declares a Dagger module whose only content is a child subcomponent that injects
 * AccountLinkingActivity; a component that includes this module can build it through the nested
 * Factory, seeded with the activity instance.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.account.AccountLinkingActivity;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindAccountLinkingActivity.AccountLinkingActivitySubcomponent.class
)
@Instrumented
public abstract class ActivityBuilder_BindAccountLinkingActivity {
  /**
   * FragmentBuilder's bindings are in scope inside this subcomponent.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  @Instrumented
  public interface AccountLinkingActivitySubcomponent extends AndroidInjector<AccountLinkingActivity> {
    @Subcomponent.Factory
    @Instrumented
    public interface Factory extends AndroidInjector.Factory<AccountLinkingActivity> {
    }
  }
}
