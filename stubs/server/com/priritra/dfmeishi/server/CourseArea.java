// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

/**
 * Courses, videos, voice courses, news and articles.
 */
final class CourseArea {

    private CourseArea() {
    }

    static void register(EasteatServer server, final Store store) {
    }
}
