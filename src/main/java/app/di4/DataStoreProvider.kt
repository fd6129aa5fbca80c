/*
 * Exposes the ProtoUser DataStore held by the userDataStore extension on the given Context.
 */
package app.di4

import android.content.Context
import androidx.datastore.core.DataStore
import app.settings.userDataStore
import com.evdavel.dalratia.ProtoUser

class DataStoreProvider {
    fun provideDataStore(context: Context): DataStore<ProtoUser> = context.userDataStore
}
