/*
 * Holds one public, mutable static string naming a view model class.
 */
package app.login2;

public abstract class SettingsKeys {
  public static String name = "app.login2.LoginViewModel";
}
