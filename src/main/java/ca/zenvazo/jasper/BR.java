// The data-binding variable ids of the player library's layouts (what the data-binding compiler
// writes into a build that runs it; ids follow its order: _all, then the names alphabetically).
package ca.zenvazo.jasper;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int lifecycleOwnerWrapper = 2;

  public static final int viewModel = 3;
}
