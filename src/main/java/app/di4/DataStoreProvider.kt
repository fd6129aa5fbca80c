package app.di4

import android.content.Context
import androidx.datastore.core.DataStore
import app.settings.ProtoUser
import app.settings.getUserDataStore2

class DataStoreProvider {
    /**
     * Forwards to getUserDataStore2; nothing is created or cached in this class.
     */
    fun provideDataStore(context: Context): DataStore<ProtoUser> = getUserDataStore2(context)
}
