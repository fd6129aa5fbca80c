/*
 * Release check whose isEnabled result is constantly true.
 */
package app.login2;

public abstract class ReleaseFlags {
  public static boolean isEnabled() {
      return true;
    }
}
