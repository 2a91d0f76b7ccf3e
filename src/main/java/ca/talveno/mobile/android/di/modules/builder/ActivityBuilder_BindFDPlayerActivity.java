/*
 * Registers a dagger.android subcomponent that performs member injection into FDPlayerActivity.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.players.zaldenex.FDPlayerActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindFDPlayerActivity.FDPlayerActivitySubcomponent.class)
public abstract class ActivityBuilder_BindFDPlayerActivity {
  /**
   * FragmentBuilder is installed here, so fragments hosted by this activity are injected from
   * child subcomponents.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  public interface FDPlayerActivitySubcomponent extends AndroidInjector<FDPlayerActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FDPlayerActivity> {
    }
  }
}
