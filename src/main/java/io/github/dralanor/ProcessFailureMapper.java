package io.github.dralanor;

/**
 * A functional interface to map a {@link ProcessFailure} to a runtime exception.
 * See {@link ProcessFailure}
 */
@FunctionalInterface
public interface ProcessFailureMapper {

    /**
     * Map a process failure with its specific failure key.
     *
     * @param failureKey a key associated to some specific failure.
     * @param failureSource the failure source to map.
     * @return the runtime-exception to throw.
     */
    RuntimeException mapFailure(String failureKey, ProcessFailure failureSource);
}
