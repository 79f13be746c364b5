/*
 * Decompresses a gzip file into an output directory and, through extract, unpacks the tar it
 * yields into that same directory. The constructor fixes the input path and the output base and
 * creates the base directory. gunzip writes the decompressed file and leaves its path in
 * outputName, or null after an IOException, and extract untars only when that field is set. gzip
 * reuses both fields, compressing the file at the base path into that path plus ".gz".
 */
package com.garlelia.genomapp.auxiliary;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.io.IOUtils;

public class ArchiveExtractor {
	/**
	 * File names are appended to this path with no separator, so it must end with one for outputs
	 * to land inside the directory.
	 */
	private final String baseDir;
	private String outputName;
	private String inputName;

	public ArchiveExtractor(String inputFileName, String outputDirectoryPath){
		this.inputName = inputFileName;
		baseDir = outputDirectoryPath;
		ensureDirectory("");
	}

	private void ensureDirectory(String path) {
		final File dirPath = new File(baseDir + path);
		if (!dirPath.isDirectory()) {
			dirPath.mkdirs();
		}
	}

	/**
	 * Extract a tar archive file into the output directory.
	 *
	 * @param inputFileName
	 *            File containing the tar archive.
	 * @param outputDir
	 *            Output-Directory where archive is unpacked.
	 */
	private void untar(final File inputFileName, final File outputDir) {
		FileInputStream is = null;
		try {
			Log.i("Genomapp", String.format("Untaring %s to dir %s.", inputFileName.getAbsolutePath(), outputDir.getAbsolutePath()));
			is = new FileInputStream(inputFileName);
			final TarArchiveInputStream debInputStream = (TarArchiveInputStream) new ArchiveStreamFactory().createArchiveInputStream("tar",is);
			TarArchiveEntry entry;
			while ((entry = (TarArchiveEntry)debInputStream.getNextEntry()) != null) {
				final File outputFile = new File(outputDir, entry.getName());
				// An entry whose canonical path leaves outputDir, such as "../x", throws here; the
				// outer catch only logs it, so extraction stops with earlier entries already
				// written.
				if (!isInsideDirectory(outputDir, outputFile)) {
					throw new IllegalStateException(String.format("Entry %s is outside of directory %s.", entry.getName(), outputDir.getAbsolutePath()));
				}
				if (entry.isDirectory()) {
					Log.i("Genomapp", String.format("Attempting to write output directory %s.", outputFile.getAbsolutePath()));
					if (!outputFile.exists()) {
						Log.i("Genomapp", String.format("Attempting to create output directory %s.", outputFile.getAbsolutePath()));
						if (!outputFile.mkdirs()) {
							throw new IllegalStateException(String.format("Couldn't create directory %s.", outputFile.getAbsolutePath()));
						}
					}
				} else {
					Log.i("Genomapp", String.format("Creating output file %s.", outputFile.getAbsolutePath()));
					// Parents are created here because a file entry need not follow an entry for
					// its own directory.
					outputFile.getParentFile().mkdirs();
					final OutputStream outputFileStream = new FileOutputStream(outputFile);
					try {
						// The tar stream ends each read at the current entry's end, so this copies
						// exactly one entry into the file.
						IOUtils.copy(debInputStream, outputFileStream);
					} finally {
						outputFileStream.close();
					}
				}
			}
			debInputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(is);
		}
	}

	/**
	 * Canonical paths resolve ".." segments first; the added separator keeps a sibling like
	 * "/data/out2" from passing as inside "/data/out", while the directory itself still counts as
	 * inside.
	 */
	private static boolean isInsideDirectory(final File dir, final File file) throws IOException {
		String base = dir.getCanonicalPath();
		String target = file.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.equals(base) || target.startsWith(prefix);
	}

	/**
	 * GUnzip it
	 */
	public void gunzip(){
		byte[] buffer = new byte[1024];

		FileInputStream fileIn = null;
		FileOutputStream fileOutputStream = null;
		try{
			fileIn = new FileInputStream(inputName);
			GZIPInputStream gZIPInputStream = new GZIPInputStream(fileIn);
			// getBaseName drops the folder and the last extension: with baseDir "/data/out/",
			// "/sd/x.tar.gz" gives "/data/out/x.tar", and "/sd/x.tgz" gives "/data/out/x" until
			// the suffix below adds ".tar".
			outputName = baseDir + org.apache.commons.io.FilenameUtils.getBaseName(inputName);
			if(inputName.endsWith(".tgz")){
				outputName = outputName + ".tar";
			}
			fileOutputStream = new FileOutputStream(outputName);
			int bytes_read;

			while ((bytes_read = gZIPInputStream.read(buffer)) > 0) {
				fileOutputStream.write(buffer, 0, bytes_read);
			}
			gZIPInputStream.close();
			fileOutputStream.close();
			System.out.println("Done");
		} catch (IOException e) {
			e.printStackTrace();
			outputName = null;
		} finally {
			IOUtils.closeQuietly(fileIn);
			IOUtils.closeQuietly(fileOutputStream);
		}
	}

	public void gzip(){
		byte[] buffer = new byte[1024];
		try{
			outputName = baseDir;
			inputName = outputName + ".gz";
			FileInputStream fileInput = new FileInputStream(outputName);
			FileOutputStream fileOut = new FileOutputStream(inputName);
			GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(fileOut);
			int bytes_read;

			while ((bytes_read = fileInput.read(buffer)) > 0) {
				gZIPOutputStream.write(buffer, 0, bytes_read);
			}
			gZIPOutputStream.close();
			fileOut.close();
			fileInput.close();
			System.out.println("Done");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void extract(){
		gunzip();
		if (outputName != null)
			untar(new File(outputName), new File(baseDir));
	}
}
