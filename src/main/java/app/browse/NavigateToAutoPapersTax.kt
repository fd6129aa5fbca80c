/*
 * Event holding the argument bundle for the auto papers tax form.
 */
package app.browse

import android.os.Bundle
import app.response.OneShotValue

class NavigateToAutoPapersTax(val args: Bundle) : OneShotValue<Unit>(Unit)
