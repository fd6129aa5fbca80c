package app.tls

import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.internal.intersect

object TlsUtils {
    /**
     * Selects the cipher suites which the connection will use.
     *
     * @param connectionSpec Spec of the connection which contains cipher suite information
     * which should be used in handshake.
     * @param socketEnabledCipherSuites Cipher suites which are enabled on the socket.
     */
    fun filterCipherSuites(
        connectionSpec: ConnectionSpec,
        socketEnabledCipherSuites: Array<String>
    ): Array<String> =
        if (connectionSpec.cipherSuitesAsString != null)
            /**
             * Keeps the socket's order and drops suites the spec does not list, matching names by
             * CipherSuite.ORDER_BY_NAME. A null spec list keeps every enabled suite.
             */
            socketEnabledCipherSuites.intersect(
                connectionSpec.cipherSuitesAsString!!,
                comparator = CipherSuite.ORDER_BY_NAME,
            )
        else
            socketEnabledCipherSuites
}

/** The spec's cipher suites by Java name, or null when it allows every suite. */
private val ConnectionSpec.cipherSuitesAsString: Array<String>?
    get() = cipherSuites?.map { it.javaName }?.toTypedArray()

/** Compares cipher suite names without their "TLS_" or "SSL_" prefix. */
private val CipherSuite.Companion.ORDER_BY_NAME: Comparator<String>
    get() = Comparator { a, b -> a.substring(4).compareTo(b.substring(4)) }
