/*
 * One-shot UI value that carries a single enabled flag.
 */
package app.browse;

import app.response.OneShotValue;

import app.telrivio.UnitValue;

public final class BrowseUiState extends OneShotValue<UnitValue> {
    private final boolean enabled;

    public final boolean getEnabled() {
        return this.enabled;
    }

    public BrowseUiState(boolean enabled) {
        // The wrapped payload is always the unit instance, so the flag is the only data.
        super(UnitValue.INSTANCE);
        this.enabled = enabled;
    }
}
