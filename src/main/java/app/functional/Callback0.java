package app.functional;

import app.telrivio.UnitValue;

/**
 * A callback with no arguments, as data binding listeners and message-sheet actions use it.
 */
public interface Callback0 {
    UnitValue invoke();
}
