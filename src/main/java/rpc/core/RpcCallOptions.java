/*
 * Holds a call's executor, interceptor list and keyed options as an immutable value. DEFAULT
 * starts with no executor and empty collections. Each with* call copies only the part it changes
 * and shares the rest with the receiver. For example,
 * DEFAULT.withInterceptor(a).withInterceptor(b) holds interceptors [a, b], while DEFAULT stays
 * empty.
 */
package rpc.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/** Immutable per-call options of a stub; each with* method returns a changed copy. */
public final class RpcCallOptions {
    /**
     * A null executor means none has been chosen.
     */
    public static final RpcCallOptions DEFAULT =
            new RpcCallOptions(null, Collections.<CallInterceptor>emptyList(), Collections.<Key, Object>emptyMap());

    private final Executor executor;
    private final List<CallInterceptor> interceptors;
    private final Map<Key, Object> options;

    private RpcCallOptions(Executor executor, List<CallInterceptor> interceptors, Map<Key, Object> options) {
        this.executor = executor;
        this.interceptors = interceptors;
        this.options = options;
    }

    public RpcCallOptions withExecutor(Executor executor) {
        return new RpcCallOptions(executor, interceptors, options);
    }

    public RpcCallOptions withInterceptor(CallInterceptor interceptor) {
        // The list is copied and then wrapped as unmodifiable, so adding here leaves the list of
        // every earlier instance unchanged.
        List<CallInterceptor> list = new ArrayList<>(interceptors);
        list.add(interceptor);
        return new RpcCallOptions(executor, Collections.unmodifiableList(list), options);
    }

    public RpcCallOptions withOption(Key key, Object value) {
        Map<Key, Object> map = new HashMap<>(options);
        // A key set twice keeps the last value. Key does not override equals, so two Keys created
        // with the same name are separate map entries.
        map.put(key, value);
        return new RpcCallOptions(executor, interceptors, Collections.unmodifiableMap(map));
    }

    /** Names one option. */
    public static final class Key {
        private final String name;

        private Key(String name) {
            this.name = name;
        }

        /**
         * Each call makes a new Key, so callers must reuse the same instance to read back or
         * replace an option.
         */
        public static Key create(String name) {
            return new Key(name);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
