// Stand-in for the host's plug-in API (the data-centre management host provides the real one at run time).
package com.intel.dcm.core;

public class PluginLogger {
    public static void debug(String message) {
        log("DEBUG", message);
    }

    public static void info(String message) {
        log("INFO", message);
    }

    public static void error(String message) {
        log("ERROR", message);
    }

    private static void log(String level, String message) {
        System.err.println("[" + level + "] " + message);
    }
}
