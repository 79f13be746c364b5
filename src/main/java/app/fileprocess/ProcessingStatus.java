/*
 * Processing outcomes; WelcomeFragment2 turns each into an input unlock or an error dialog.
 */
package app.fileprocess;

enum ProcessingStatus {
    SUCCESS,
    PROCESSING_ERROR,

    SQLERROR
}
