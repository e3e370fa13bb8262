// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

/**
 * The cart, orders and their payment status, and the order notices.
 */
final class OrderArea {

    private OrderArea() {
    }

    static void register(EasteatServer server, final Store store) {
    }
}
