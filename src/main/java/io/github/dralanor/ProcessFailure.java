package io.github.dralanor;

import java.util.Collection;
import java.util.Map;

/**
 * Sealed interface to describe a process failure.
 * <p>
 * It comes with a set of implementations for most needed cases.<br>
 * Process failures are meant to be transformed into exceptions by a {@link ProcessFailureMapper}.
 * </p>
 */
public sealed interface ProcessFailure
        permits ProcessFailure.UnexpectedException, ProcessFailure.IndexedFailure, ProcessFailure.MultiFailure,
                ProcessFailure.ValidationError {

    /**
     * Represents a validation error
     * <p>
     * generally relatively simple, generic and isolated.
     * </p>
     */
    sealed interface ValidationError extends ProcessFailure
            permits ValidationError.CustomError, ValidationError.ObjectIsNull, ValidationError.StringIsEmpty,
                    ValidationError.StringNotParseableToInteger, ValidationError.NumberMustBeGreaterThan,
                    ValidationError.NumberMustBeGreaterOrEqualTo {

        /**
         * Generic error.
         * @param errorKey the error key.
         * @param args arguments to use in the error message.
         */
        record CustomError(Object errorKey, Map<String, Object> args) implements ValidationError {
            /**
             * For errors that need no message arguments, this stands in an empty immutable map.
             */
            public CustomError(Object errorKey) {
                this(errorKey, Map.of());
            }

            /**
             * The compact constructor runs for every construction path, including the one-argument
             * constructor above.
             */
            public CustomError {
                // Map.copyOf takes an immutable snapshot, so later changes to the caller's map
                // never reach the error, and the record's args cannot be modified. It throws
                // NullPointerException for a null map or for any null key or value, so null
                // arguments must be left out rather than stored.
                args = Map.copyOf(args);
            }
        }

        /** An object is null. */
        record ObjectIsNull() implements ValidationError {}

        /** A string is empty. */
        record StringIsEmpty() implements ValidationError {}

        /** A string cannot be parsed to an integer. */
        record StringNotParseableToInteger() implements ValidationError {}

        /** A number must be strictly greater than a specified reference. */
        record NumberMustBeGreaterThan(Number ref) implements ValidationError {}

        /** A number must be greater than or equal to a specified reference. */
        record NumberMustBeGreaterOrEqualTo(Number ref) implements ValidationError {}
    }

    /**
     * Exception thrown during a processing step.
     *
     * @param value the value being processed.
     * @param exception the exception thrown.
     */
    record UnexpectedException(Object value, Throwable exception) implements ProcessFailure {}

    /**
     * {@link ProcessFailure} at a given index.
     * <p>
     * Mainly used on processing array of values.
     * </p>
     * @param index the position of the value being processed.
     * @param failure the failure at this index position.
     */
    record IndexedFailure(int index, ProcessFailure failure) implements ProcessFailure {}

    /**
     * Multiple {@link ProcessFailure}s.
     * <p>
     * May be used for example when some values are on error when processing a list of values.
     * </p>
     *
     * @param failures the different process failures.
     */
    record MultiFailure(Collection<? extends ProcessFailure> failures) implements ProcessFailure {}
}
