/*
 * Declares a Dagger module holding one child subcomponent that injects IAPTermsActivity; the
 * nested Factory builds it from the activity instance.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.iap.IAPTermsActivity;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindIAPTermsActivity.IAPTermsActivitySubcomponent.class
)
@Instrumented
public abstract class ActivityBuilder_BindIAPTermsActivity {
  /**
   * FragmentBuilder's bindings resolve within this subcomponent.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  @Instrumented
  public interface IAPTermsActivitySubcomponent extends AndroidInjector<IAPTermsActivity> {
    @Subcomponent.Factory
    @Instrumented
    public interface Factory extends AndroidInjector.Factory<IAPTermsActivity> {
    }
  }
}
