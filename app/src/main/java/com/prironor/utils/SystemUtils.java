/*
 * Provides file helpers that read a whole file into a String and extract a zip archive into a
 * directory that is first created or emptied. Before writing any entry, extraction checks the
 * entry's resolved path against the target directory, and it aborts with an IOException on the
 * first entry that falls outside.
 */
package com.prironor.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class SystemUtils {
  /**
   * Sizes the buffer from available() and decodes with the platform's default charset. On an
   * IOException the stream is closed before the exception is rethrown.
   */
  public static String loadJsonFromFile(String filename) throws IOException {
    InputStream is = null;
    try {
      is = new FileInputStream(filename);
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();
      return new String(buffer);
    } catch (IOException e) {
      closeStreamSilently(is);
      throw e;
    }
  }

  public static void unzip(final String zipFile, final String location) throws IOException {
    final File file = new File(location);
    // mkdir creates only the last path segment. An existing directory is emptied so no files from
    // an earlier extraction remain.
    if (!file.exists()) {
      file.mkdir();
    } else {
      final String[] fileList = file.list();
      if (fileList.length > 0) {
        FileUtils.cleanDirectory(file);
      }
    }

    try (final ZipFile archive = new ZipFile(zipFile)) {
      final Enumeration<? extends ZipEntry> entries = archive.entries();
      while (entries.hasMoreElements()) {
        final ZipEntry entry = entries.nextElement();
        final File outputFile = new File(location, entry.getName());
        if (!isZipPathSafe(outputFile, location)) {
          throw new IOException(
              "Unexpected directory while unzipping file. " +
                  "See https://support.google.com/faqs/answer/9294009 for more information.");
        }
        if (entry.isDirectory()) {
          outputFile.mkdirs();
        } else {
          // A zip file may list a file before its directory entry, or without one, so parent
          // directories are created for each file.
          outputFile.getParentFile().mkdirs();
          try (final InputStream inputStream = archive.getInputStream(entry);
              final FileOutputStream outputStream = new FileOutputStream(outputFile)) {
            IOUtils.copy(inputStream, outputStream);
          }
        }
      }
    }
  }

  private static boolean isZipPathSafe(final File outputFile, final String location) throws IOException {
    // Canonical paths resolve ".." segments and symbolic links, so an entry "../x" under /data/out
    // becomes /data/x and fails the check.
    final String outputDir = new File(location).getCanonicalPath();
    final String outputFilePath = outputFile.getCanonicalPath();
    // Compare against the directory plus separator so sibling directories sharing the prefix are rejected
    return outputFilePath.equals(outputDir) || outputFilePath.startsWith(outputDir + File.separator);
  }

  /**
   * Swallows any Throwable from close() so the caller can rethrow its original IOException.
   */
  private static void closeStreamSilently(InputStream is) {
    if (is != null) {
      try {
        is.close();
      } catch (Throwable ignored) {
        // do nothing
      }
    }
  }
}
