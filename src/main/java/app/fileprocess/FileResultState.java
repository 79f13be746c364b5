/*
 * Result kinds for a processed file: one success, several successes, or a completion error.
 */
package app.fileprocess;

enum FileResultState {

    SUCCESS_SINGLE,
    SUCCESS_MULTIPLE,
    COMPLETION_ERROR
}
