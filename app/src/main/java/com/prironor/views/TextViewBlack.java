/*
 * CustomFontTextView fixed to the gotham_ssm_black font; both constructors apply it, so views
 * built in code and from layouts match.
 */
package com.prironor.views;

import android.content.Context;
import android.util.AttributeSet;

import com.prironor.R;

public class TextViewBlack extends CustomFontTextView {

    public TextViewBlack(Context context) {
        super(context);
        initFont(R.font.gotham_ssm_black);
    }

    public TextViewBlack(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(R.font.gotham_ssm_black);
    }
}
