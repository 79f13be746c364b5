/*
 * Lists each stage and outcome of copying or unzipping a picked file.
 */
package app.fileprocess;

enum CopyStatus {
    NOTSUPPORTED, COPYING, COPIED_OK, COPIED_ERROR, COPIED_ERROR_NONACCESS, UNZIPPING, UNZIPPED_EMPTY, UNZIPPED_MULTIPLE, UNZIPPED_OK
}
