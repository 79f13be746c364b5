/*
 * Extracts every entry of a zip file into a destination directory, creating that directory at
 * construction and a subdirectory for each directory entry. Output paths are built by plain string
 * concatenation with destDir, so destDir must end with a separator.
 */
package com.garlelia.genomapp.auxiliary;

import app.analytics.CrashLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Unzipper {
    private final String zipPath;
    private final String destDir;

    public Unzipper(String zipPath, String destDir) {
        this.zipPath = zipPath;
        this.destDir = destDir;

        ensureDirectory("");
    }

    private void ensureDirectory(String subDir) {
        File dirToCreate = new File(this.destDir + subDir);
        if (!dirToCreate.isDirectory()) {
            dirToCreate.mkdirs();
        }
    }

    public void unzip() {
        try (FileInputStream fis = new FileInputStream(zipPath);
             ZipInputStream zis = new ZipInputStream(fis)) {

            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                CrashLogger.logGenome("Decompress. Unzipping " + ze.getName());

                // getCanonicalPath resolves .. segments and symbolic links. destDir is rewritten
                // from /data/user/0/ to /data/data/ so that both sides of the prefix test use the
                // same form, and an entry that resolves elsewhere aborts the extraction.
                String canonicalPath = new File(destDir, ze.getName()).getCanonicalPath();

                CrashLogger.logGenome("Canonical path " + canonicalPath);
                CrashLogger.logGenome("Location " + destDir);

                // Reject entries that would be extracted outside the destination directory
                if (!canonicalPath.startsWith(destDir.replace("/data/user/0/", "/data/data/"))) {

                    throw new SecurityException();
                }

                if (ze.isDirectory()) {
                    ensureDirectory(ze.getName());
                } else {
                    // FileOutputStream does not create parent directories, so a file entry relies
                    // on its directory already existing, either as the destination itself or from
                    // an earlier directory entry.
                    try (FileOutputStream fout = new FileOutputStream(destDir + ze.getName());
                         BufferedOutputStream bos = new BufferedOutputStream(fout)) {
                    byte[] buffer = new byte[1024];

                    int size;
                    while ((size = zis.read(buffer)) != -1) {
                        bos.write(buffer, 0, size);
                    }

                    bos.close();
                    zis.closeEntry();
                    fout.close();
                    }
                }
            }
            zis.close();

        } catch (Exception e) {
            // Every failure, including the path rejection, is only logged; unzip returns normally,
            // and files already written remain.
            CrashLogger.logGenome( "Decompress. unzip " + e);
        }
    }
}
