package io.github.dralanor;

import io.github.dralanor.core.result.BaseProcessorResult;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * The result of a processing operation, representing either a success or a failure.
 * <p>
 * This interface provides a safe, explicit way to handle the outcome of processing,
 * avoiding the need for `null` checks or exception handling at every step. For failure
 * cases, a {@link ProcessFailure} is present.
 * </p>
 *
 * @param <T> The type of the value if the operation is successful.
 */
public interface ProcessResult<T> {

    /**
     * Checks if the process was successful.
     *
     * @return {@code true} if successful, {@code false} if it failed.
     */
    boolean isSuccess();

    /**
     * Checks if the process failed.
     *
     * @return {@code true} if the process failed, {@code false} otherwise.
     */
    boolean isFailure();

    /**
     * Retrieves the successful result value.
     *
     * @return The non-null, successful value.
     */
    @Nonnull
    T getValue();

    /**
     * Retrieves the successful value, or throws an exception if the process failed.
     *
     * @param otherwiseMessage The detailed message for the exception if the process failed.
     * @return The non-null, successful value.
     */
    @Nonnull
    T getValueOrThrow(String otherwiseMessage);

    /**
     * Retrieve the process failure, or {@code null} if this process result is actually a success.
     *
     * @return the process failure, or {@code null} if this process result is actually a success.
     */
    ProcessFailure getFailure();

    /**
     * Put an explicit process failure mapper to use for this process result.
     * <p>
     * If none is set, the result rather considers the default one,
     * held by {@link InputProcessor#getDefaultFailureMapper()}.
     * </p>
     * @param mapper the process failure mapper to use.
     * @return a process result using the given mapper.
     */
    ProcessResult<T> withFailureMapper(ProcessFailureMapper mapper);

    /**
     * Creates a successful result. The value can be {@code null}.
     *
     * @param <OUT> The type of the successful value.
     * @param value The value to hold.
     * @return A new {@code ProcessResult} instance.
     */
    static <OUT> ProcessResult<OUT> success(@Nullable OUT value) {
        // Both factories delegate to BaseProcessorResult. A result created here relies on the
        // shared default failure mapper until withFailureMapper gives it its own.
        return BaseProcessorResult.success(value);
    }

    /**
     * Creates a failed result with an error.
     *
     * @param error The process failure cause.
     * @param <OUT> The expected type of the value.
     * @return A new {@code ProcessResult} instance.
     */
    static <OUT> ProcessResult<OUT> failure(@Nonnull ProcessFailure error) {
        // The failure is passed on as given and is what getFailure returns. The annotation is not
        // checked here, so the caller must not pass null.
        return BaseProcessorResult.failure(error);
    }
}
