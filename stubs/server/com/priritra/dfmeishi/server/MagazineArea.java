// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

/**
 * E-books and magazines: lists, details, catalogues, pages, subscriptions and purchases.
 */
final class MagazineArea {

    private MagazineArea() {
    }

    static void register(EasteatServer server, final Store store) {
    }
}
