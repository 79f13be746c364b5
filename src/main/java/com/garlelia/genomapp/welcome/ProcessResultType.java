/*
 * Classifies what the processing service reported: success, general error or SQL error.
 */
package com.garlelia.genomapp.welcome;

enum ProcessResultType {
    SUCCESS, PROCESSING_ERROR, SQLERROR
}
