/*
 * Decompresses a gzip file into a base directory and, through extract(), unpacks the resulting tar
 * there; gzip() goes the other way. The constructor stores the source path and creates the base
 * directory. gunzip() records the file it wrote in outputPath, or null on failure. extract() only
 * passes that path to untar() when it is not null. gzip() reuses the same two path fields and
 * replaces sourcePath, so calls on one instance change each other's inputs.
 */
package com.garlelia.genomapp.auxiliary;

import app.analytics.CrashLogger;

import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipArchive {

    private String sourcePath;
    private String outputPath;
    private final String baseDir;

    public GzipArchive(String sourcePath, String baseDir) {
        this.sourcePath = sourcePath;
        this.baseDir = baseDir;
        // An empty suffix creates baseDir itself. The mkdirs result is not checked, so a failure
        // only shows later as an IOException when writing.
        ensureDirectory("");
    }

    private void ensureDirectory(String baseSubstring) {
        File firmware = new File(baseDir + baseSubstring);
        if (!firmware.isDirectory())
            firmware.mkdirs();
    }

    private void untar(File tarFile, File destFile) {
        InputStream is = null;
        TarArchiveInputStream tis = null;
        try {
            CrashLogger.log(String.format("Untaring %s to dir %s.", tarFile.getAbsolutePath(), destFile.getAbsolutePath()));
            // java.nio.file exists only from API level 26, so older devices use FileInputStream.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
                is = Files.newInputStream(tarFile.toPath());
            else
                is = new FileInputStream(tarFile);
            tis = (TarArchiveInputStream) new ArchiveStreamFactory().createArchiveInputStream("tar", is);
            TarArchiveEntry entry;

            //noinspection NullableProblems
            while ((entry = (TarArchiveEntry) tis.getNextEntry()) != null) {
                // Each entry name is resolved against destFile and canonicalized, which collapses
                // ".." segments and symlinks before the containment check below.
                File outputFile = new File(destFile, entry.getName());
                String canonicalPath = outputFile.getCanonicalPath();

                CrashLogger.log("Canonical path " + canonicalPath);
                CrashLogger.log("Location " + destFile.getCanonicalPath());

                //Reject entries that resolve outside the destination directory
                String destPath = destFile.getCanonicalPath();
                // An entry passes only if it is destFile itself or lies under it. The added
                // separator stops a sibling such as /data/base2 from matching /data/base. The
                // SecurityException lands in the catch below, which ends extraction and leaves
                // earlier entries on disk.
                if (!canonicalPath.equals(destPath) && !canonicalPath.startsWith(destPath + File.separator)) {
                    throw new SecurityException();
                }

                if (entry.isDirectory()) {
                    CrashLogger.log(String.format("Attempting to write output directory %s.", outputFile.getAbsolutePath()));
                    if (!outputFile.exists()) {
                        CrashLogger.log(String.format("Attempting to create output directory %s.", outputFile.getAbsolutePath()));
                        if (!outputFile.mkdirs()) {
                            throw new IllegalStateException(String.format("Couldn't create directory %s.", outputFile.getAbsolutePath()));
                        }
                    }
                } else {
                    CrashLogger.log(String.format("Creating output file %s.", outputFile.getAbsolutePath()));
                    // An archive may list a file before its directory entry, so parent directories
                    // are created here as well.
                    outputFile.getParentFile().mkdirs();
                    OutputStream out = null;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
                        out = Files.newOutputStream(outputFile.toPath());
                    else
                        out = new FileOutputStream(outputFile);
                    try {
                        // TarArchiveInputStream reports end of stream at the end of the current
                        // entry, so only this entry's bytes are copied.
                        IOUtils.copy(tis, out);
                    } finally {
                        out.close();
                    }
                }
            }
            tis.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(tis);
            IOUtils.closeQuietly(is);
        }
    }

    public void gunzip() {
        byte[] buffer = new byte[1024];
        GZIPInputStream gzis = null;
        FileOutputStream out = null;
        try {
            gzis =
                    new GZIPInputStream(new FileInputStream(this.sourcePath));
            // Example: /dl/data.tgz with baseDir /app/db/ gives /app/db/data, then
            // /app/db/data.tar below. /dl/data.tar.gz gives the base name data.tar directly.
            // baseDir is joined by plain concatenation, so it needs a trailing separator for the
            // file to land inside it.
            outputPath = this.baseDir + FilenameUtils.getBaseName(this.sourcePath);

            if (this.sourcePath.endsWith(".tgz")) {
                outputPath = outputPath + ".tar";
            }
            out = new FileOutputStream(outputPath);
            int len;
            while ((len = gzis.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            gzis.close();
            out.close();
            System.out.println("Done");
        } catch (IOException e) {
            e.printStackTrace();
            // Null tells extract() to skip untarring.
            outputPath = null;
        } finally {
            IOUtils.closeQuietly(gzis);
            IOUtils.closeQuietly(out);
        }
    }

    public void gzip() {
        byte[] buffer = new byte[1024];
        try {
            // Reads the file at baseDir and writes baseDir + ".gz", for example /app/db/genome to
            // /app/db/genome.gz. Both fields are left pointing at those paths.
            this.outputPath = this.baseDir;
            this.sourcePath = this.outputPath + ".gz";
            FileInputStream in =
                    new FileInputStream(this.outputPath);
            FileOutputStream out = new FileOutputStream(this.sourcePath);

            GZIPOutputStream gzos = new GZIPOutputStream(out);
            int len;
            while ((len = in.read(buffer)) > 0) {
                gzos.write(buffer, 0, len);
            }
            gzos.close();
            out.close();
            in.close();
            System.out.println("Done");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void extract() {
        gunzip();
        if (this.outputPath != null)
            untar(new File(this.outputPath), new File(this.baseDir));
    }
}
