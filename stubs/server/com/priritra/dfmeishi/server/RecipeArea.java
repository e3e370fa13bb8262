// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

/**
 * Recipes and cases: categories, lists, details, comments, collecting, liking, search and bought items.
 */
final class RecipeArea {

    private RecipeArea() {
    }

    static void register(EasteatServer server, final Store store) {
    }
}
