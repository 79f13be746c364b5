/*
 * Classifies a finished file process as single-file success, multi-file success or error.
 */
package com.garlelia.genomapp.welcome;

enum ProcessCompletionType {
    SUCCESS_SINGLE, SUCCESS_MULTIPLE, COMPLETION_ERROR
}
