/*
 * Button that calls the inherited initFont with the gotham_ssm_black font resource from both
 * constructors, so buttons built in code and inflated from layouts share one typeface.
 */
package com.prironor.views;

import android.content.Context;
import android.util.AttributeSet;

import com.prironor.R;

public class ButtonBlack extends CustomFontButton {

    public ButtonBlack(Context context) {
        super(context);
        initFont(R.font.gotham_ssm_black);
    }

    public ButtonBlack(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(R.font.gotham_ssm_black);
    }
}
