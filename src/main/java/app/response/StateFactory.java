package app.response;

import app.network.ApiResponse;

import app.resource.Resource;

public interface StateFactory {
    /**
     * Builds a Resource from a successful response, mapping codes through codeToError.
     */
    Resource create(ApiResponse networkSuccess,
                        ValueMapper codeToError);
}
