/*
 * Tests the builder end to end. It covers a trim, validate, parse and validate pipeline with each
 * outcome, and a caller's builder subclass reached through the two-argument mapTo. It also covers
 * a throwing sanitizer turned into a failure.
 */
package io.github.dralanor;

import io.github.dralanor.ProcessFailure.UnexpectedException;
import io.github.dralanor.ProcessFailure.ValidationError.NumberMustBeGreaterThan;
import io.github.dralanor.ProcessFailure.ValidationError.StringIsEmpty;
import io.github.dralanor.core.builder.BaseProcessorBuilder;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class InputProcessorBuilderTest {

    /** A caller's own builder type with a step of its own. */
    static final class NumberBuilder extends BaseProcessorBuilder<String, Integer, NumberBuilder> {
        /**
         * Matches the factory shape that mapTo takes, so NumberBuilder::new can be passed to it.
         */
        NumberBuilder(InputProcessor<String, Integer> processor) {
            super(processor);
        }

        NumberBuilder positive() {
            // validate returns NumberBuilder through the self type, so positive chains with later
            // steps.
            return validate(n -> n > 0 ? null : new NumberMustBeGreaterThan(0));
        }
    }

    @Test
    void pipelineSanitizesValidatesAndMaps() {
        InputProcessor<String, Integer> positive = InputProcessor.builder().of(String.class)
                .sanitize(String::trim)
                .validate(s -> s.isEmpty() ? new StringIsEmpty() : null)
                .mapTo(Integer::valueOf)
                .validate(n -> n > 0 ? null : new NumberMustBeGreaterThan(0))
                .build();

        assertEquals(42, positive.process(" 42 ").getValue());
        // "   " trims to empty and fails at the first validator, so parsing and the number check
        // never run.
        assertEquals(new StringIsEmpty(), positive.process("   ").getFailure());
        assertEquals(new NumberMustBeGreaterThan(0), positive.process("-3").getFailure());
        // "abc" passes trimming and the empty check, then Integer.valueOf throws
        // NumberFormatException, which step wraps together with "abc".
        UnexpectedException thrown = (UnexpectedException) positive.process("abc").getFailure();
        assertEquals("abc", thrown.value());
        assertInstanceOf(NumberFormatException.class, thrown.exception());
    }

    @Test
    void mapToHandsTheProcessorToTheCallersBuilder() {
        InputProcessor<String, Integer> tenfold = InputProcessor.builder().of(String.class)
                .mapTo(Integer::valueOf, NumberBuilder::new)
                .positive()
                .applyProcessor(n -> ProcessResult.success(n * 10))
                .build();

        // 7 parses, passes positive, then is multiplied to 70; "0" fails positive, so the multiply
        // step never runs.
        assertEquals(70, tenfold.process("7").getValue());
        assertEquals(new NumberMustBeGreaterThan(0), tenfold.process("0").getFailure());
    }

    @Test
    void aThrowingStepFailsWithTheValueItWasGiven() {
        InputProcessor<String, String> trimmed = InputProcessor.builder().of(String.class)
                .sanitize(String::trim)
                .build();

        // trim on null throws NullPointerException, so the failure holds null as the value the
        // step was given.
        UnexpectedException thrown = (UnexpectedException) trimmed.process(null).getFailure();
        assertNull(thrown.value());
        assertInstanceOf(NullPointerException.class, thrown.exception());
    }
}
