/*
 * Contract for a named feature that reports whether it is available.
 */
package app.webview;

public interface FeatureSpec {

    boolean isAvailable();

    String getName();
}
