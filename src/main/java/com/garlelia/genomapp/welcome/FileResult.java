/*
 * The constructor sets all six fields at once, and callers then only read them.
 */
package com.garlelia.genomapp.welcome;

/**
 * Outcome of processing a file, as ProcessFileHandler publishes it. Immutable.
 */
public class FileResult {

    /**
     * Only backupFileTag, gender and alias have getters. status, provider and errorMessage are
     * package-private, so only code in this package can read them.
     */
    final ProcessCompletionType status;
    final String provider;
    final String errorMessage;
    final String backupFileTag;
    final int gender;
    final String alias;

    public FileResult(ProcessCompletionType status, String provider, String errorMessage, String backupFileTag, int gender, String alias) {
        this.status = status;
        this.provider = provider;
        this.errorMessage = errorMessage;
        this.backupFileTag = backupFileTag;
        this.gender = gender;
        this.alias = alias;
    }

    public String getBackupFileTag() {
        return backupFileTag;
    }

    public int getGender() {
        return gender;
    }

    public String getAlias() {
        return alias;
    }
}
