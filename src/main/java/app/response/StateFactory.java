/*
 * Contract for turning a Retrofit response and a value mapper into a Resource.
 */
package app.response;

import retrofit2.Response;

import app.resource.Resource;

public interface StateFactory {
    <T, R> Resource<R> create(Response<T> networkSuccess,
                        ValueMapper<? super T, ? extends R> codeToError);
}
