/*
 * Adapter with no boundary interface whose darkening setter ignores its argument.
 */
package app.webview;

public class NoOpWebSettingsAdapter extends WebSettingsAdapter {

    public NoOpWebSettingsAdapter() {
        super(null);
    }

    /**
     * Overridden so the null delegate passed to super is never called.
     */
    @Override
    public void setAlgorithmicDarkeningAllowed(boolean allow) {
        // No-op
    }
}
