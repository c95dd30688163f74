package app.core;

/**
 * What a token callback hands back to DeviceFingerprintUtils.getToken; the callers return none.
 */
public class CallbackResult {
}
