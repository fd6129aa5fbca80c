/*
 * Static helpers that create stubs through a caller-supplied StubCreator. Before handing the call
 * options over, they tag them with the ASYNC stub type under StubSupport's internal key.
 */
package rpc.stub;

import rpc.core.RpcCallOptions;
import rpc.core.RpcChannel;

public abstract class StubFactory extends AbstractStub {
    protected StubFactory(RpcChannel channel, RpcCallOptions callOptions) {
        super(channel, callOptions);
    }

    public static AbstractStub newStub(StubCreator factory, RpcChannel channel) {
        // Uses RpcCallOptions.DEFAULT as the base options before the stub-type tag is added.
        return newStubWithOptions(factory, channel, RpcCallOptions.DEFAULT);
    }

    public static AbstractStub newStubWithOptions(StubCreator factory, RpcChannel channel, RpcCallOptions callOptions) {
        return factory.create(channel, callOptions.withOption(StubSupport.STUB_TYPE_KEY, StubSupport.StubType.ASYNC));
    }
}
