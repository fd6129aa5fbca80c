/*
 * Base for RPC client stubs that keeps a channel and call options in final fields. Each with
 * method passes the same channel and the extended options to the subclass's build, which returns a
 * new stub. This stub's own fields stay as they were.
 */
package rpc.stub;

import app.supplier.NullChecks;

import rpc.core.CallInterceptor;
import rpc.core.RpcCallOptions;
import rpc.core.RpcChannel;

import java.util.concurrent.Executor;

public abstract class AbstractStub {
    private final RpcChannel channel;
    private final RpcCallOptions callOptions;

    protected AbstractStub(RpcChannel channel, RpcCallOptions callOptions) {
        this.channel = (RpcChannel) NullChecks.checkNotNull(channel, "channel");
        this.callOptions = (RpcCallOptions) NullChecks.checkNotNull(callOptions, "callOptions");
    }

    /**
     * Subclasses return a stub of their own kind around the given channel and options; both with
     * methods depend on this.
     */
    protected abstract AbstractStub build(RpcChannel channel, RpcCallOptions callOptions);

    public final RpcCallOptions getCallOptions() {
        return this.callOptions;
    }

    public final AbstractStub withInterceptors(CallInterceptor interceptor) {
        return build(this.channel, this.callOptions.withInterceptor(interceptor));
    }

    public final AbstractStub withExecutor(Executor executor) {
        return build(this.channel, this.callOptions.withExecutor(executor));
    }

    /**
     * Factory hook that StubFactory calls to produce a concrete stub.
     */
    public interface StubCreator {
        AbstractStub create(RpcChannel channel, RpcCallOptions callOptions);
    }
}
