// Replacement for the Dorrevik SDK's server endpoints. The CC server's address is the setting
// dorrevik.server (default http://localhost:8080), read when a request is built.
package com.dorrevik.config;

public final class ServerApi {
    public static final String CC_CRASH = "cc/crash";

    public static String server() {
        return System.getProperty("dorrevik.server", "http://localhost:8080");
    }
}
