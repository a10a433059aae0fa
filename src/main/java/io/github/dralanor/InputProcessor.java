package io.github.dralanor;

import io.github.dralanor.core.builder.Builder;
import io.github.dralanor.core.processor.ChainedProcessor;
import io.github.dralanor.core.result.BaseProcessorResult;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * A functional interface representing a processor that transforms an input of type {@code IN} into an output of type {@code OUT}.
 * <p>
 * It provides the core functionality for extraction, sanitization, and validation.
 * </p>
 *
 * @param <IN>  The type of the input to be processed.
 * @param <OUT> The type of the successfully processed output.
 */
@FunctionalInterface
public interface InputProcessor<IN, OUT> {

    /**
     * Processes the input value to produce a validated, sanitized output.
     * <p>
     * This is the core method of the processor. It is used for both the initial
     * chain element and for subsequent processors in the chain.
     * </p>
     *
     * @param raw The raw, unvalidated input value.
     * @return A {@link ProcessResult} containing the validated value or a failure.
     */
    ProcessResult<OUT> process(@Nullable IN raw);

    /**
     * Chains this processor with another, creating a new processor that executes
     * the current processor first, followed by the {@code after} processor.
     *
     * @param after The processor to execute after this one.
     * @param <NEW_OUT> The output type of the {@code after} processor.
     * @return A new processor representing the combined validation chain.
     */
    default <NEW_OUT> InputProcessor<IN, NEW_OUT> andThen(InputProcessor<OUT, NEW_OUT> after) {
        // The new processor wraps both without changing either. This one runs first and its OUT is
        // the after processor's IN, so the compiler rejects mismatched chains.
        return new ChainedProcessor<>(this, after);
    }

    /**
     * Returns the shared builder entry point for configuring an {@code InputProcessor}.
     *
     * @return The shared {@link Builder} instance.
     */
    static Builder builder() {
        // Every call returns the same object from a static field, so all callers share one entry
        // point.
        return Builder.INSTANCE;
    }

    /**
     * Get the default process-failure mapper, used when it is not set directly on some process result.
     *
     * @return the process-failure mapper to use by default.
     */
    @Nonnull
    static ProcessFailureMapper getDefaultFailureMapper() {
        // This only reads the default held by BaseProcessorResult. It is process-wide static
        // state, not scoped to any processor or result.
        return BaseProcessorResult.getDefaultFailureMapper();
    }

    /**
     * Set the default process-failure mapper, used when it is not set directly on some process result.
     *
     * @param defaultFailureMapper the default process-failure mapper to use.
     */
    static void setDefaultFailureMapper(@Nonnull ProcessFailureMapper defaultFailureMapper) {
        // The new default applies to every result that has no mapper of its own. The annotation is
        // not checked here, so a null argument is passed on unchanged.
        BaseProcessorResult.setDefaultFailureMapper(defaultFailureMapper);
    }
}
