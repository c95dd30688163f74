package app.core;

/**
 * Told of the transfers of a {@link DataSource}.
 */
public interface TransferListener {
}
