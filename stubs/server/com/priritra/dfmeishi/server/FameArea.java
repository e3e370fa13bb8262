// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

/**
 * Famous people and artists, applications, the catering circle's works and the restaurant pages.
 */
final class FameArea {

    private FameArea() {
    }

    static void register(EasteatServer server, final Store store) {
    }
}
