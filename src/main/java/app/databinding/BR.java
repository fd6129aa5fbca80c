/*
 * Binding-resource ids for this package; only _all (0) is defined.
 */
package app.databinding;

public class BR {
  public static final int _all = 0;
}
