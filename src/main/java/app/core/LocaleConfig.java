package app.core;

/**
 * The locale options LocaleHelper.getConfig hands out; none are set, so it answers null.
 */
public final class LocaleConfig {
}
