/*
 * Registers a dagger.android subcomponent that performs member injection into NexPlayerActivity.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.players.nexplayer.NexPlayerActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindNexPlayerActivity.NexPlayerActivitySubcomponent.class)
public abstract class ActivityBuilder_BindNexPlayerActivity {
  /**
   * Installing FragmentBuilder here lets fragments inside this activity resolve their injectors
   * from child subcomponents.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  public interface NexPlayerActivitySubcomponent extends AndroidInjector<NexPlayerActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NexPlayerActivity> {
    }
  }
}
