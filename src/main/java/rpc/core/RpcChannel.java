package rpc.core;

/** The channel a stub sends its calls over. */
public interface RpcChannel {
}
