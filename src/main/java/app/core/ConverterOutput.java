package app.core;

/**
 * What a {@link Converter} gives.
 */
public interface ConverterOutput {
}
