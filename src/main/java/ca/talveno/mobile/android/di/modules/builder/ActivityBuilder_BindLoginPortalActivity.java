/*
 * Declares a Dagger module whose single child subcomponent injects LoginPortalActivity, a type
 * from the com.evtara.media.um package; the nested Factory builds it from the activity instance.
 */
package ca.talveno.mobile.android.di.modules.builder;

import com.evtara.media.um.LoginPortalActivity;
import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindLoginPortalActivity.LoginPortalActivitySubcomponent.class
)
@Instrumented
public abstract class ActivityBuilder_BindLoginPortalActivity {
  /**
   * Installing FragmentBuilder puts its bindings in scope here.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  @Instrumented
  public interface LoginPortalActivitySubcomponent extends AndroidInjector<LoginPortalActivity> {
    @Subcomponent.Factory
    @Instrumented
    public interface Factory extends AndroidInjector.Factory<LoginPortalActivity> {
    }
  }
}
