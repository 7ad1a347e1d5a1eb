/*
 * Holds no state: reset() is a no-op, so it can be called any number of times, in any order, with
 * no effect.
 */
package app.dexloader;

/**
 * Where a loaded plug-in would be kept. Loading the plug-in is the ad SDK's part, so nothing is cached on this
 * side: reset() has nothing to drop, and the next load reads the newly installed file.
 */
final class PluginRegistry {

    static void reset() {
    }
}
