/*
 * Declares a one-method contract that turns a ConverterInput into a ConverterOutput.
 */
package app.core;

public interface Converter {

  ConverterOutput convert(ConverterInput json);

}
