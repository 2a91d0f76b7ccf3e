/*
 * Dagger module declaring a subcomponent with no modules of its own, whose factory builds the
 * member injector for MorePageFragment.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.more.MorePageFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindMorePageFragment.MorePageFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindMorePageFragment {
  @Subcomponent
  public interface MorePageFragmentSubcomponent extends AndroidInjector<MorePageFragment> {
    /**
     * Takes the fragment instance and returns its injector.
     */
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MorePageFragment> {}
  }
}
