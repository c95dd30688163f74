/*
 * Generic interface with three type parameters and no declared methods.
 */
package app.core;

public interface ResultMapper<K, R, H> {

}
