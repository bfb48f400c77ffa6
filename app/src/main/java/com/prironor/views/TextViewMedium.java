/*
 * CustomFontTextView fixed to the gotham_ssm_medium font; both constructors apply it, so views
 * built in code and from layouts match.
 */
package com.prironor.views;

import android.content.Context;
import android.util.AttributeSet;

import com.prironor.R;

public class TextViewMedium extends CustomFontTextView {

    public TextViewMedium(Context context) {
        super(context);
        initFont(R.font.gotham_ssm_medium);
    }

    public TextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(R.font.gotham_ssm_medium);
    }
}
