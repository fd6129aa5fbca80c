package app.webview;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

/**
 * Forwards settings calls to a {@link WebSettingsBoundaryInterface}.
 */
public class WebSettingsAdapter {

    /**
     * May be null, as NoOpWebSettingsAdapter passes; every method that touches it must then be
     * overridden.
     */
    private final WebSettingsBoundaryInterface mBoundaryInterface;

    public WebSettingsAdapter(WebSettingsBoundaryInterface delegate) {
        mBoundaryInterface = delegate;
    }

    /**
     * Controls whether algorithmic darkening should be allowed for this WebView.
     */
    public void setAlgorithmicDarkeningAllowed(boolean allow) {
        mBoundaryInterface.setAlgorithmicDarkeningAllowed(allow);
    }
}
