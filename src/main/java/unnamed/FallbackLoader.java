/*
 * Loads a request through a primary loader and applies an async transform. When a LoadException
 * surfaces, it switches to a fallback loader via FallbackFunction. Every stage runs on the given
 * executor.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public final class FallbackLoader {
    public final ListeningExecutor executor;
    public final ResponseMapper fallbackMapper;
    public final RequestScheduler scheduler;

    public FallbackLoader(ListeningExecutor executor, ResponseMapper fallbackMapper, RequestScheduler scheduler) {
        this.executor = executor;
        this.fallbackMapper = fallbackMapper;
        this.scheduler = scheduler;
    }

    public final PendingResult load(RequestInfo request, RequestLoader primaryLoader, RequestLoader fallbackLoader, AsyncTransform transform) {
        String key = request.key;
        AdUtils utils = AdServices.INSTANCE.utils;
        PendingResult result;
        // Restricted keys skip the primary loader and fail at once with a LoadException, so they
        // go straight to the fallback.
        if (AdUtils.isRestricted(key)) {
            LoadException error = new LoadException(1);
            result = new FailedResult(error);
        } else {
            // ExecutionException failures go to ExecutionExceptionUnwrapper before the transform
            // step.
            result = FutureUtils.catching(primaryLoader.load(request), ExecutionException.class, ExecutionExceptionUnwrapper.INSTANCE, executor);
        }
        // A LoadException from the primary path switches to the fallback loader.
        return FutureUtils.catching(FutureUtils.transformAsync(FluentResult.from(result), transform, executor), LoadException.class, new FallbackFunction(this, fallbackLoader, request, transform), executor);
    }
}
