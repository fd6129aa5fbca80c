package app.connection;

/**
 * Represents the current connectivity state of the device.
 */
public interface ConnectionState {

    /**
     * Indicates whether the device currently has an active network connection.
     *
     * @return {@code true} if connected to the network; {@code false} otherwise
     */
    boolean isConnected();
}
