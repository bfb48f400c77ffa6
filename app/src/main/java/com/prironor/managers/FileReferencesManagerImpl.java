/*
 * Creates and looks up files in the app's cache directories through the given Context. Lookups
 * check the external cache first, then the internal one. Creation picks a directory by one of the
 * three int constants and replaces any existing file of that name with a fresh empty one. It can
 * also mark the file for deletion at VM exit.
 */
package com.prironor.managers;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class FileReferencesManagerImpl implements FileReferencesManager {
    private Context appContext;

    /**
     * Selector values for createFileAtCacheDirectory; any value other than these first two takes
     * the default branch, like ANY_ONE_THAT_AVAILBLE.
     */
    public static final int EXTERNAL_DIRECTORY = 10;
    public static final int INTERNAL_DIRECTORY = 11;
    public static final int ANY_ONE_THAT_AVAILBLE = 12;

    public FileReferencesManagerImpl(Context applicationContext) {
        appContext = applicationContext;
    }

    @Override
    public File getCacheDirectory() {
        return appContext.getCacheDir();
    }

    @Override
    public File getExternalCacheDirectory() {
        return appContext.getExternalCacheDir();
    }

    /**
     * When a file of that name exists in both caches, the external copy is returned.
     */
    @Override
    public File getIfExist(String fileName) {
        File file = new File(getExternalCacheDirectory() + "/" + fileName);
        File file2 = new File(getCacheDirectory() + "/" + fileName);

        if (file.exists()) {
            return file;
        }

        if (file2.exists()) {
            return file2;
        }

        return null;
    }

    @Override
    public File createFileAtCacheDirectory(String fileName, int preferredCacheDirectory, boolean automaticallyDelete) throws IOException {
        return createFile(fileName, preferredCacheDirectory, automaticallyDelete);
    }

    @Override
    public File createFileAtCacheDirectory(String fileName, int preferredCacheDirectory) throws IOException {
        // The two-argument form marks the file for deletion on exit.
        return createFile(fileName, preferredCacheDirectory, true);
    }

    private File createFile(String fileName, int preferredCacheDirectory, boolean automaticallyDelete) throws IOException {
        File preferredDirectory;

        switch (preferredCacheDirectory) {
            case INTERNAL_DIRECTORY:
                preferredDirectory = getCacheDirectory();
                break;
            case EXTERNAL_DIRECTORY:
                preferredDirectory = getExternalCacheDirectory();
                break;
            default:
                // Prefers the external cache and falls back to the internal one only when
                // getExternalCacheDir returns null.
                if (getExternalCacheDirectory() != null) {
                    preferredDirectory = getExternalCacheDirectory();
                } else {
                    preferredDirectory = getCacheDirectory();
                }

                break;
        }

        File newFile = new File(preferredDirectory, fileName);

        // Deleting first lets createNewFile make an empty file rather than returning false for an
        // existing one, so earlier contents are discarded.
        if (newFile.exists()) {
            newFile.delete();
        }

        newFile.createNewFile();

        // deleteOnExit only registers the path for removal at VM shutdown; the file stays usable
        // until then.
        if (automaticallyDelete) {
            newFile.deleteOnExit();
        }

        return newFile;
    }
}
