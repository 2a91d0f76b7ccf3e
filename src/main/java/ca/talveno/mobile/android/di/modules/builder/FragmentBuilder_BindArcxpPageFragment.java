/*
 * Dagger module declaring a subcomponent with no modules of its own, whose factory builds the
 * member injector for ArcXpPageFragment.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.home.arcxp.ArcXpPageFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindArcxpPageFragment.ArcXpPageFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindArcxpPageFragment {
  @Subcomponent
  public interface ArcXpPageFragmentSubcomponent extends AndroidInjector<ArcXpPageFragment> {
    /**
     * Takes the fragment instance and returns its injector.
     */
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ArcXpPageFragment> {}
  }
}
