/*
 * Enumerates the four kinds a processed file can be classified as.
 */
package app.fileprocess;

enum FileType {
    INVALID, VCARD, DATABASE, UNDETERMINED
}
