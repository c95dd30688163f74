package app.core;

/**
 * What a {@link Converter} takes.
 */
public interface ConverterInput {
}
