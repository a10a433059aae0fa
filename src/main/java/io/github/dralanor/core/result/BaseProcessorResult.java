/*
 * Stores a result as a value field and a failure field, and a non-null failure alone marks a
 * result as failed, so a success may hold null. Results are never changed after creation;
 * withFailureMapper returns a copy with its own mapper. getValueOrThrow picks the mapper only when
 * it throws, preferring the result's own and otherwise reading the static default, so changing the
 * default also reaches results created earlier.
 */
package io.github.dralanor.core.result;

import io.github.dralanor.ProcessFailure;
import io.github.dralanor.ProcessFailureMapper;
import io.github.dralanor.ProcessResult;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * The library's implementation of {@link ProcessResult}: either a success holding a value, possibly
 * {@code null}, or a failure holding a {@link ProcessFailure}.
 * <p>
 * It also holds the process-wide default {@link ProcessFailureMapper}.
 * </p>
 *
 * @param <T> The type of the value if the operation is successful.
 */
public final class BaseProcessorResult<T> implements ProcessResult<T> {

    // Volatile, so that a default set on one thread is seen by results read on another.
    private static volatile ProcessFailureMapper defaultFailureMapper =
            (failureKey, failureSource) -> new IllegalArgumentException(failureKey + ": " + failureSource);

    /**
     * Null on every failed result, and may also be null on a success, so it cannot tell the two
     * apart.
     */
    private final T value;
    /**
     * Null exactly on success; isSuccess, isFailure and both getters decide by this field alone.
     */
    private final ProcessFailure failure;
    // Null until withFailureMapper is called: the default is then read when it is needed.
    private final ProcessFailureMapper failureMapper;

    private BaseProcessorResult(T value, ProcessFailure failure, ProcessFailureMapper failureMapper) {
        this.value = value;
        this.failure = failure;
        this.failureMapper = failureMapper;
    }

    /**
     * Creates a successful result. The value can be {@code null}.
     *
     * @param value The value to hold.
     * @param <T>   The type of the successful value.
     * @return A new successful result.
     */
    public static <T> ProcessResult<T> success(@Nullable T value) {
        return new BaseProcessorResult<>(value, null, null);
    }

    /**
     * Creates a failed result.
     *
     * @param failure The process failure cause, returned as is by {@link #getFailure()}.
     * @param <T>     The expected type of the value.
     * @return A new failed result.
     */
    public static <T> ProcessResult<T> failure(@Nonnull ProcessFailure failure) {
        // failure must not be null, because a null here would make the result read as a success
        // holding null.
        return new BaseProcessorResult<>(null, failure, null);
    }

    /**
     * Get the process-wide default failure mapper.
     *
     * @return the failure mapper last set, or a mapper to {@link IllegalArgumentException} if none was.
     */
    @Nonnull
    public static ProcessFailureMapper getDefaultFailureMapper() {
        return defaultFailureMapper;
    }

    /**
     * Set the process-wide default failure mapper, used by every result that has none of its own.
     *
     * @param mapper the default failure mapper to use.
     */
    public static void setDefaultFailureMapper(@Nonnull ProcessFailureMapper mapper) {
        defaultFailureMapper = mapper;
    }

    @Override
    public boolean isSuccess() {
        return failure == null;
    }

    @Override
    public boolean isFailure() {
        return failure != null;
    }

    @Override
    public T getValue() {
        if (isFailure()) {
            // Throws rather than returning null, since null is a valid success value.
            throw new IllegalStateException("No value on a failed result: " + failure);
        }
        return value;
    }

    @Override
    public T getValueOrThrow(String otherwiseMessage) {
        if (isFailure()) {
            // Example: a StringIsEmpty failure with message "length" and no mapper of its own
            // throws the default IllegalArgumentException, whose message is "length: " followed by
            // the failure's text.
            ProcessFailureMapper mapper = failureMapper != null ? failureMapper : defaultFailureMapper;
            throw mapper.mapFailure(otherwiseMessage, failure);
        }
        return value;
    }

    @Override
    public ProcessFailure getFailure() {
        return failure;
    }

    @Override
    public ProcessResult<T> withFailureMapper(ProcessFailureMapper mapper) {
        // Keeps value and failure; passing a null mapper makes the result read the default again.
        return new BaseProcessorResult<>(value, failure, mapper);
    }
}
