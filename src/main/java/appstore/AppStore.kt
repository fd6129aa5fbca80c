/*
 * Adds nothing to ErrorViewModel and only passes the Application to its constructor.
 */
package appstore

import android.app.Application
import app.viewmodel.ErrorViewModel

class AppStore(
    app: Application,
) : ErrorViewModel(app)
