/*
 * Lists the stages and outcomes of copying a picked file and unpacking archives.
 */
package com.garlelia.genomapp.welcome;

enum CopyStatus {
    NOTSUPPORTED, COPYING, COPIED_OK, COPIED_ERROR, UNZIPPING,
    UNZIPPED_EMPTY, UNZIPPED_MULTIPLE, UNZIPPED_OK
}
