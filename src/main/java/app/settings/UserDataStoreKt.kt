/*
 * Exposes, on any Context, one DataStore of ProtoUser kept in a named file and encoded by
 * UserSerializer.
 */
package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.evdavel.dalratia.ProtoUser

val Context.userDataStore: DataStore<ProtoUser> by dataStore(
    fileName = "user_data_store_preferences",
    serializer = UserSerializer
)
