package rpc.core;

/** Intercepts the calls of a stub. */
public interface CallInterceptor {
}
