/*
 * Reads and writes ProtoUser as protobuf bytes for DataStore. Unparseable stored bytes yield the
 * default instance instead of an error, which UserRepository then reports as no user.
 */
package app.settings

import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.evdavel.dalratia.ProtoUser
import java.io.InputStream
import java.io.OutputStream

object UserSerializer : Serializer<ProtoUser> {
    override val defaultValue: ProtoUser = ProtoUser.getDefaultInstance()
    override suspend fun readFrom(input: InputStream): ProtoUser =
        try {
            ProtoUser.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            exception.printStackTrace()
            defaultValue
        }

    override suspend fun writeTo(t: ProtoUser, output: OutputStream) =
        t.writeTo(output)
}
