package com.prironor.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.FontRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.prironor.fonts.Fonts;

/**
 * Base of the fixed-font text views; each subclass calls initFont after the base constructor.
 */
public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any typeface or text style set from XML. A font that fails to load gives null and
     * so the default typeface.
     */
    protected void initFont(@FontRes int fontRes) {
        setTypeface(Fonts.getTypeface(fontRes, getContext()));
    }
}
