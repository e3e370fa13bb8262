// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

/**
 * Memberships, recharging, balance records and the VIP areas.
 */
final class VipArea {

    private VipArea() {
    }

    static void register(EasteatServer server, final Store store) {
    }
}
