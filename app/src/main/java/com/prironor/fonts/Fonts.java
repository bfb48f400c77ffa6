/*
 * Caches typefaces by font resource id in a static SparseArray, so each font is loaded through
 * ResourcesCompat once per process.
 */
package com.prironor.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

import androidx.annotation.FontRes;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

public class Fonts {
    private static final SparseArray<Typeface> TYPE_FACES = new SparseArray<> ();

    @Nullable
    public static Typeface getTypeface(@FontRes int fontResourceID, Context context) {
        // The check uses indexOfKey rather than get. A null returned by getFont is cached too, so
        // a missing font is not loaded again.
        if (TYPE_FACES.indexOfKey(fontResourceID) < 0) {
            TYPE_FACES.put(fontResourceID, ResourcesCompat.getFont(context, fontResourceID));
        }

        return TYPE_FACES.get(fontResourceID);
    }
}
