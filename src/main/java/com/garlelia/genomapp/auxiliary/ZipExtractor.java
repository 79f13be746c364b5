package com.garlelia.genomapp.auxiliary;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Paths are joined by plain string concatenation, so destDir must end with a separator. Entry
 * names are appended to it as they stand.
 */
public class ZipExtractor {
    private final String zipPath;
    private final String destDir;

    public ZipExtractor(String zipFile, String destinationFolder) {
        zipPath = zipFile;
        destDir = destinationFolder;

        ensureDir("");
    }

    private void ensureDir(String s) {
        File f = new File(destDir + s);
        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }

    public void unzip() {
        try (FileInputStream is = new FileInputStream(zipPath);
             ZipInputStream zis = new ZipInputStream(is)) {
            ZipEntry ze;
            int count;
            byte[] buffer;
            String canonicalDest = new File(destDir).getCanonicalPath();

            buffer = new byte[1024];
            while ((ze = zis.getNextEntry()) != null) {
                Log.v("Decompress", "Unzipping " + ze.getName());
                // Skip entries that would land outside the destination folder
                if (!new File(destDir + ze.getName()).getCanonicalPath().startsWith(canonicalDest)) {
                    Log.e("Decompress", "Skipping entry outside destination: " + ze.getName());
                    continue;
                }
                if (ze.isDirectory()) {
                    ensureDir(ze.getName());
                } else {
                    try (FileOutputStream fos = new FileOutputStream(destDir + ze.getName());
                         BufferedOutputStream bos = new BufferedOutputStream(fos)) {

                    while ((count = zis.read(buffer)) != -1) {
                        bos.write(buffer, 0, count);
                    }

                    bos.close();

                    zis.closeEntry();
                    fos.close();
                    }
                }
            }
            zis.close();
        } catch (Exception e)  {
            // Any failure ends the extraction at the current entry. Files already written stay,
            // and the error is only logged.
            Log.e("Decompress", "unzip", e);
        }
   }
}
