package com.prironor.managers;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;

public interface FileReferencesManager {
    /**
     * When automaticallyDelete is true, the file is deleted on normal VM exit. The overload
     * without this flag passes true.
     */
    File createFileAtCacheDirectory(String fileName, int preferredCacheDirectory, boolean automaticallyDelete) throws IOException;

    /**
     * Creates new file in appropriate cache directory
     * @param fileName Name of the file which should be created
     * @param preferedCacheDirectory Place where you wish file to be created
     * @return File reference
     */
    File createFileAtCacheDirectory(String fileName, int preferedCacheDirectory) throws IOException;

    /**
     * Returns the cache directory of internal storage.
     * @return Cache directory of internal storage
     */
    File getCacheDirectory();

    /**
     * Returns the cache directory of external storage.
     * @return Cache directory of external storage, possibly NULL
     */
    File getExternalCacheDirectory();

    /**
     * Check if such file exist in cache directory or not. If YES, then return file object otherwise NULL
     * @param fileName Name of file you want to match
     * @return Possibly NULL result
     */
    @Nullable
    File getIfExist(String fileName);
}
