/*
 * Grows a pipeline by replacing one mutable processor field. sanitize, validate and applyProcessor
 * chain a same-type step onto it with andThen and return this builder. mapTo chains a
 * type-changing step and passes the longer processor to a new builder. Each caller function goes
 * through step before it joins the chain.
 */
package io.github.dralanor.core.builder;

import io.github.dralanor.InputProcessor;
import io.github.dralanor.ProcessFailure;
import io.github.dralanor.ProcessResult;

import jakarta.annotation.Nonnull;

import java.util.function.Function;

/**
 * Base of the library's {@link InputProcessorBuilder}s: it holds the processor built so far and
 * appends each step to it. A caller's own builder type extends it and is reached with
 * {@link #mapTo(Function, Function)}.
 * <p>
 * A {@link RuntimeException} thrown by a sanitizer, validator or mapper makes that step fail with
 * {@link ProcessFailure.UnexpectedException}, holding the value the step was given.
 * </p>
 *
 * @param <IN>   The type of the input for this builder's processor.
 * @param <OUT>  The current output type at this stage of the processing pipeline.
 * @param <SELF> The concrete type of the builder itself.
 */
public abstract class BaseProcessorBuilder<IN, OUT, SELF extends BaseProcessorBuilder<IN, OUT, SELF>>
        implements InputProcessorBuilder<IN, OUT, SELF> {

    /**
     * Reassigned by each same-type step, so all calls in one chain act on this single instance.
     */
    private InputProcessor<IN, OUT> processor;

    /**
     * Creates a builder that goes on from the given processor.
     *
     * @param processor The processor built so far.
     */
    protected BaseProcessorBuilder(InputProcessor<IN, OUT> processor) {
        this.processor = processor;
    }

    @Override
    public InputProcessor<IN, OUT> build() {
        return processor;
    }

    @Override
    public SELF sanitize(Function<OUT, OUT> sanitizer) {
        // String::trim on a null input throws and, through step, fails with an UnexpectedException
        // holding null.
        return applyProcessor(step(value -> ProcessResult.success(sanitizer.apply(value))));
    }

    @Override
    public SELF validate(@Nonnull Function<OUT, ProcessFailure.ValidationError> validator) {
        return applyProcessor(step(value -> {
            ProcessFailure.ValidationError error = validator.apply(value);
            // A null error means the value passes on unchanged; any other error ends processing.
            return error == null ? ProcessResult.success(value) : ProcessResult.failure(error);
        }));
    }

    @Override
    @SuppressWarnings("unchecked")
    public SELF applyProcessor(InputProcessor<OUT, OUT> processor) {
        this.processor = this.processor.andThen(processor);
        // SELF is this builder's own type, as its declaration requires.
        return (SELF) this;
    }

    @Override
    public <NEW_OUT> DefaultProcessorBuilder<IN, NEW_OUT> mapTo(Function<OUT, NEW_OUT> mapper) {
        return mapTo(mapper, DefaultProcessorBuilder::new);
    }

    @Override
    public <NEW_OUT, B extends InputProcessorBuilder<IN, NEW_OUT, B>> B mapTo(
            Function<OUT, NEW_OUT> mapper,
            Function<InputProcessor<IN, NEW_OUT>, B> builderFactory
    ) {
        // Leaves this builder's field untouched, so the mapped step exists only in the builder the
        // factory returns.
        return builderFactory.apply(processor.andThen(step(value -> ProcessResult.success(mapper.apply(value)))));
    }

    // Wraps a caller's step so that an exception it throws becomes that step's failure.
    private static <A, B> InputProcessor<A, B> step(Function<A, ProcessResult<B>> step) {
        return value -> {
            try {
                // Only RuntimeException is caught; the failure records the value this step got,
                // which can differ from the raw input given to process.
                return step.apply(value);
            } catch (RuntimeException exception) {
                return ProcessResult.failure(new ProcessFailure.UnexpectedException(value, exception));
            }
        };
    }
}
