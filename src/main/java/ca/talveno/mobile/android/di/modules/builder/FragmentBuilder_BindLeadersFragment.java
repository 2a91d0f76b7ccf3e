package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.details.LeadersFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindLeadersFragment.LeadersFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindLeadersFragment {
  @Subcomponent
  public interface LeadersFragmentSubcomponent extends AndroidInjector<LeadersFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<LeadersFragment> {}
  }
}
