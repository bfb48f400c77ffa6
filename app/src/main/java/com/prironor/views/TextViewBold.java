/*
 * CustomFontTextView fixed to the gotham_ssm_bold font; both constructors apply it, so views built
 * in code and from layouts match.
 */
package com.prironor.views;

import android.content.Context;
import android.util.AttributeSet;

import com.prironor.R;

public class TextViewBold extends CustomFontTextView {

    public TextViewBold(Context context) {
        super(context);
        initFont(R.font.gotham_ssm_bold);
    }

    public TextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(R.font.gotham_ssm_bold);
    }
}
