/*
 * Shared stub settings: a flag read once from the environment when the class loads, and an options
 * key with an enum of stub kinds used to tag how a stub was created.
 */
package rpc.stub;

import app.supplier.Messages;

import rpc.core.RpcCallOptions;

import java.util.logging.Logger;

public abstract class StubSupport {
    private static final Logger LOGGER = Logger.getLogger(StubSupport.class.getName());
    /**
     * True only when Messages.isNullOrEmpty reports the variable as non-empty and
     * Boolean.parseBoolean reads it as "true", ignoring case. Values such as "1" or "yes" leave it
     * false.
     */
    static boolean rejectRunnable = (Messages.isNullOrEmpty(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE")) ^ true) && Boolean.parseBoolean(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"));
    static final RpcCallOptions.Key STUB_TYPE_KEY = RpcCallOptions.Key.create("internal-stub-type");

    enum StubType {
        BLOCKING, FUTURE, ASYNC
    }
}
