/*
 * CustomFontTextView fixed to the gotham_ssm_book font; both constructors apply it, so views built
 * in code and from layouts match.
 */
package com.prironor.views;

import android.content.Context;
import android.util.AttributeSet;

import com.prironor.R;

public class TextViewRegular extends CustomFontTextView {

    public TextViewRegular(Context context) {
        super(context);
        initFont(R.font.gotham_ssm_book);
    }

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(R.font.gotham_ssm_book);
    }
}
