// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

/**
 * Questions to tutors: tutors, subjects, questions, answers, replies and applications.
 */
final class QuestionArea {

    private QuestionArea() {
    }

    static void register(EasteatServer server, final Store store) {
    }
}
