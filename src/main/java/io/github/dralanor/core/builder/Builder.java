/*
 * Holds no state: of starts every pipeline from the no-op processor and returns a new
 * DefaultProcessorBuilder, so separate calls share nothing.
 */
package io.github.dralanor.core.builder;

import io.github.dralanor.InputProcessor;

/**
 * The shared entry point for configuring an {@link InputProcessor}, reached through
 * {@link InputProcessor#builder()}.
 */
public final class Builder {

    /** The single, shared instance. */
    public static final Builder INSTANCE = new Builder();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private Builder() {
    }

    /**
     * Starts a builder for processors of values of the given type.
     *
     * @param type The type of the input; it only fixes {@code T}.
     * @param <T>  The type of the input, and the output before any mapping step.
     * @return A new builder whose processor starts as {@link InputProcessorBuilder#noOpProcessor()}.
     */
    public <T> DefaultProcessorBuilder<T, T> of(Class<T> type) {
        return new DefaultProcessorBuilder<>(InputProcessorBuilder.noOpProcessor());
    }
}
