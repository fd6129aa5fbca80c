/*
 * Event holding the argument bundle for the license plate tax form.
 */
package app.browse

import android.os.Bundle
import app.response.OneShotValue

class NavigateToLicensePlateTax(val args: Bundle) : OneShotValue<Unit>(Unit)
