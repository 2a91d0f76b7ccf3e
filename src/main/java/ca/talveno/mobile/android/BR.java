// The data-binding variable ids of the app's layouts (what the data-binding compiler writes into a
// build that runs it; ids follow its order: _all, then the names alphabetically).
package ca.talveno.mobile.android;

public class BR {
  public static final int _all = 0;

  public static final int lifecycleOwnerWrapper = 1;

  public static final int refreshPageViewModelController = 2;

  public static final int viewModel = 3;
}
