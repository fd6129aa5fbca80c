/*
 * Event holding the argument bundle for the fine payment form.
 */
package app.browse

import android.os.Bundle
import app.response.OneShotValue

class NavigateToFine(val args: Bundle) : OneShotValue<Unit>(Unit)
