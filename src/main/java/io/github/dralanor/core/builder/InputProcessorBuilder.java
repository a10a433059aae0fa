package io.github.dralanor.core.builder;

import io.github.dralanor.InputProcessor;
import io.github.dralanor.ProcessFailure;
import io.github.dralanor.core.result.BaseProcessorResult;

import jakarta.annotation.Nonnull;

import java.util.function.Function;

/**
 * Defines the contract for fluent builders used to construct an {@link InputProcessor}.
 * <p>
 * This interface standardizes the API for adding sanitization, validation, and mapping steps
 * to a processing pipeline. It uses a self-referential generic type {@code SELF} to enable
 * a fluent `return this` style, allowing for hierarchical builder structures.
 * </p>
 *
 * @param <IN>   The type of the input for this builder's processor.
 * @param <OUT>  The current output type at this stage of the processing pipeline.
 * @param <SELF> The concrete, self-referential type of the builder itself, ensuring that
 * methods return the correct subtype in a fluent API.
 */
@SuppressWarnings("UnusedReturnValue")
public interface InputProcessorBuilder<IN, OUT, SELF extends InputProcessorBuilder<IN, OUT, SELF>> {

    /**
     * Builds the final {@link InputProcessor} with the configured pipeline.
     *
     * @return A new {@code InputProcessor} instance.
     */
    InputProcessor<IN, OUT> build();

    /**
     * Adds a sanitization step to the pipeline.
     * <p>
     * Sanitizers are functions that modify the value without altering its type.
     * They are useful for standardization tasks like trimming, case conversion, or null handling.
     * </p>
     *
     * @param sanitizer A {@link Function} that transforms the value of type {@code OUT}.
     * @return The builder instance ({@code this}) for method chaining.
     */
    SELF sanitize(Function<OUT, OUT> sanitizer);

    /**
     * Adds a validation step to the pipeline.
     * <p>
     * If the returned {@link ProcessFailure.ValidationError} is not null, the process fails.
     * </p>
     *
     * @param validator    A {@link Function} that validates the value of type {@code OUT} and returns a
     *                     {@code ProcessFailure.ValidationError} instance in case of failure, or null on success. Must not be null.
     * @return The builder instance ({@code this}) for method chaining.
     */
    SELF validate(@Nonnull Function<OUT, ProcessFailure.ValidationError> validator);

    /**
     * Applies a custom {@link InputProcessor} as a step in the pipeline.
     * <p>
     * This allows for encapsulating complex, reusable logic that doesn't fit into a single
     * sanitization or validation step.
     * </p>
     *
     * @param processor The {@code InputProcessor} to chain.
     * @return The builder instance ({@code this}) for method chaining.
     */
    SELF applyProcessor(InputProcessor<OUT, OUT> processor);

    // object mapping

    /**
     * Transforms the current value from type {@code OUT} to a new type {@code NEW_OUT}.
     *
     * @param mapper     A {@link Function} to perform the type conversion.
     * @param <NEW_OUT>  The new type after the mapping operation.
     * @return A new {@link InputProcessorBuilder} configured to produce the {@code NEW_OUT} type.
     */
    <NEW_OUT> InputProcessorBuilder<IN, NEW_OUT, ?> mapTo(Function<OUT, NEW_OUT> mapper);

    /**
     * An advanced version of {@link #mapTo(Function)} for custom builders.
     * <p>
     * It allows specifying a {@code builderFactory}, which can inject the source (child)
     * processor into a new, specialized builder type.
     * </p>
     *
     * @param mapper         A {@link Function} to perform the type conversion.
     * @param builderFactory A {@link Function} that creates a new {@link InputProcessorBuilder}
     *                       from the current processor being built.
     * @param <NEW_OUT>      The new type after the mapping operation.
     * @param <B>            The specific type of the new {@link InputProcessorBuilder} being created.
     * @return A new builder of type {@code B}, ready for more configuration.
     */
    <NEW_OUT, B extends InputProcessorBuilder<IN, NEW_OUT, B>> B mapTo(
            Function<OUT, NEW_OUT> mapper,
            Function<InputProcessor<IN, NEW_OUT>, B> builderFactory
    );

    /**
     * Creates a no-op processor that simply succeeds with the input value.
     * @param <T> The type of value.
     * @return A processor that returns the input value unmodified.
     */
    static <T> InputProcessor<T, T> noOpProcessor() {
        // The lambda implements process, the interface's single abstract method. It performs no
        // check and never fails, even for a null input, because success accepts null. The method's
        // own type parameter lets one definition serve any value type. That makes it usable as a
        // neutral first step or placeholder in an andThen chain, where it adds no failure and no
        // transformation.
        return value -> BaseProcessorResult.success(value);
    }
}
