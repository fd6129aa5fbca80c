/*
 * Holds one public, mutable static string naming a view model class.
 */
package app.login2;

public abstract class PreferenceKeys {
  public static String name = "app.login2.LoginViewModel";
}
