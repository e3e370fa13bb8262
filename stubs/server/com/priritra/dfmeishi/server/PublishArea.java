// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

/**
 * Publishing recipes, cases and posts.
 */
final class PublishArea {

    private PublishArea() {
    }

    static void register(EasteatServer server, final Store store) {
    }
}
