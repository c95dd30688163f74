package app.core;

/**
 * What NetInfoProvider reports; DEFAULT is the connection, its addresses and the device's MACs.
 */
public enum NetInfoType {
    DEFAULT
}
