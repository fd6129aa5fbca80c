/*
 * Abstract TextWatcher that implements none of the interface methods, leaving every one of them to
 * subclasses.
 */
package app.text;

import android.text.TextWatcher;

public abstract class TextWatcherAdapter implements TextWatcher {
}
