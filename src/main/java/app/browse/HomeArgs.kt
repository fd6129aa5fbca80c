/*
 * Carries a Bundle of arguments inside a OneShotValue holding Unit.
 */
package app.browse

import android.os.Bundle
import app.response.OneShotValue

class HomeArgs(val args: Bundle) : OneShotValue<Unit>(Unit)
