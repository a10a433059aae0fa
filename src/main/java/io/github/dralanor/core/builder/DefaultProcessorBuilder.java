/*
 * Closes the self-type parameter of BaseProcessorBuilder on itself, so sanitize and validate
 * return DefaultProcessorBuilder and a chain keeps its concrete type; it adds no steps of its own.
 */
package io.github.dralanor.core.builder;

import io.github.dralanor.InputProcessor;

/**
 * The plain concrete builder, handed out by {@link Builder#of(Class)} and
 * {@link BaseProcessorBuilder#mapTo(java.util.function.Function)}.
 *
 * @param <IN>  The type of the input for this builder's processor.
 * @param <OUT> The current output type at this stage of the processing pipeline.
 */
public class DefaultProcessorBuilder<IN, OUT> extends BaseProcessorBuilder<IN, OUT, DefaultProcessorBuilder<IN, OUT>> {

    /**
     * Creates a builder that goes on from the given processor.
     *
     * @param processor The processor built so far.
     */
    public DefaultProcessorBuilder(InputProcessor<IN, OUT> processor) {
        // Only passes the processor on; all step logic is inherited.
        super(processor);
    }
}
