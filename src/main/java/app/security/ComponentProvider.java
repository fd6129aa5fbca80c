package app.security;

import androidx.annotation.NonNull;

/**
 * Contract for any object that hands out a non-null InitialisedCipher.
 */
public interface ComponentProvider {
    @NonNull
    InitialisedCipher getComponent();
}
