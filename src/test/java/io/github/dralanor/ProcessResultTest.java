/*
 * Tests ProcessResult through a lambda that maps a string to its length and fails on an empty one.
 * It checks reading results back, andThen chaining, getValueOrThrow with an own or a default
 * mapper, changing the shared default, and null success values.
 */
package io.github.dralanor;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ProcessResultTest {

    /**
     * One shared instance, so assertSame can check that a failure is passed along as the same
     * object.
     */
    private static final ProcessFailure EMPTY = new ProcessFailure.ValidationError.StringIsEmpty();

    /**
     * Assignable from a lambda because InputProcessor has the single abstract method process.
     */
    private static final InputProcessor<String, Integer> LENGTH =
            s -> s.isEmpty() ? ProcessResult.failure(EMPTY) : ProcessResult.success(s.length());

    @Test
    void processorResultIsReadBack() {
        ProcessResult<Integer> success = LENGTH.process("abc");
        assertTrue(success.isSuccess());
        assertFalse(success.isFailure());
        assertEquals(3, success.getValue());
        assertNull(success.getFailure());

        ProcessResult<Integer> failure = LENGTH.process("");
        assertTrue(failure.isFailure());
        assertFalse(failure.isSuccess());
        assertSame(EMPTY, failure.getFailure());
    }

    @Test
    void andThenPassesTheValueOnAndStopsAtAFailure() {
        assertEquals(6, LENGTH.andThen(n -> ProcessResult.success(n * 2)).process("abc").getValue());

        // fail throws if the after step ever runs, so this passes only if andThen skips it on a
        // failure.
        InputProcessor<String, Integer> stopped = LENGTH.andThen(n -> fail("after must not run"));
        assertSame(EMPTY, stopped.process("").getFailure());
    }

    @Test
    void getValueOrThrowUsesTheResultsOwnMapperElseTheDefault() {
        assertEquals(3, LENGTH.process("abc").getValueOrThrow("length"));

        ProcessResult<Integer> failure = LENGTH.process("");
        // The result's own mapper overrides the default; its message is the key, a space, then the
        // failure's text.
        IllegalStateException own = assertThrows(IllegalStateException.class, () -> failure
                .withFailureMapper((key, source) -> new IllegalStateException(key + " " + source))
                .getValueOrThrow("length"));
        assertEquals("length " + EMPTY, own.getMessage());

        IllegalArgumentException byDefault =
                assertThrows(IllegalArgumentException.class, () -> failure.getValueOrThrow("length"));
        // Checks only that both parts appear, so the test does not depend on the default's exact
        // format.
        assertTrue(byDefault.getMessage().contains("length"));
        assertTrue(byDefault.getMessage().contains(EMPTY.toString()));
    }

    @Test
    void defaultMapperIsSetAndReadBackAndReachesEarlierResults() {
        // Created before the default changes, to show the default is read when getValueOrThrow
        // runs.
        ProcessResult<Integer> madeBefore = LENGTH.process("");
        ProcessFailureMapper old = InputProcessor.getDefaultFailureMapper();
        ProcessFailureMapper mapper = (key, source) -> new UnsupportedOperationException(key);
        try {
            InputProcessor.setDefaultFailureMapper(mapper);
            assertSame(mapper, InputProcessor.getDefaultFailureMapper());
            assertThrows(UnsupportedOperationException.class, () -> madeBefore.getValueOrThrow("length"));
        } finally {
            // Restores the previous default, since it is static and shared with every other test.
            InputProcessor.setDefaultFailureMapper(old);
        }
    }

    @Test
    void getValueOnAFailureThrowsAndSuccessMayHoldNull() {
        assertThrows(IllegalStateException.class, () -> LENGTH.process("").getValue());

        // A null value still counts as success because only a failure marks a result as failed.
        ProcessResult<Object> nullSuccess = ProcessResult.success(null);
        assertTrue(nullSuccess.isSuccess());
        assertNull(nullSuccess.getValue());
    }
}
