// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

/**
 * The user's collections, messages, own posts and releases, and the personal centre.
 */
final class MineArea {

    private MineArea() {
    }

    static void register(EasteatServer server, final Store store) {
    }
}
