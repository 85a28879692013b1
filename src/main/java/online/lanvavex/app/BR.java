/*
 * Integer ids for the data-binding variables, which the mapper turns back into names.
 */
package online.lanvavex.app;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int selfieViewViewModel = 2;

  public static final int viewModel = 3;
}
