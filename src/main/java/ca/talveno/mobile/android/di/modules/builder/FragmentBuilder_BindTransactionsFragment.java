package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.details.TransactionsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindTransactionsFragment.TransactionsFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindTransactionsFragment {
  @Subcomponent
  public interface TransactionsFragmentSubcomponent extends AndroidInjector<TransactionsFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<TransactionsFragment> {}
  }
}
