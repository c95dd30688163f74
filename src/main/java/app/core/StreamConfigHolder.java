/*
 * Holds a single ConfigStore instance constructed with the name STREAM_CONFIG.
 */
package app.core;

public class StreamConfigHolder {
    public final ConfigStore streamConfig = new ConfigStore("STREAM_CONFIG");

}
