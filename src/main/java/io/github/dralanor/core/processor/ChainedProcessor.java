/*
 * Composes two processors, feeding the first one's successful value to the second and ending at
 * the first failure.
 */
package io.github.dralanor.core.processor;

import io.github.dralanor.InputProcessor;
import io.github.dralanor.ProcessResult;

import jakarta.annotation.Nullable;

/**
 * A processor that runs a first processor, then, on its success, the {@code after} processor.
 *
 * @param first The processor that runs first.
 * @param after The processor given the first one's successful value.
 * @param <IN>  The type of the input to be processed.
 * @param <MID> The first processor's output type and the {@code after} processor's input type.
 * @param <OUT> The type of the successfully processed output.
 */
public record ChainedProcessor<IN, MID, OUT>(InputProcessor<IN, MID> first, InputProcessor<MID, OUT> after)
        implements InputProcessor<IN, OUT> {

    @Override
    public ProcessResult<OUT> process(@Nullable IN raw) {
        ProcessResult<MID> result = first.process(raw);
        // A new failed result is built because its type must change from MID to OUT; the
        // ProcessFailure object itself is passed on unchanged.
        if (result.isFailure()) {
            // A failure stops the chain: after is not called.
            return ProcessResult.failure(result.getFailure());
        }
        // A success holding null is passed to after as is.
        return after.process(result.getValue());
    }
}
