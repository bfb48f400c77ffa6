/*
 * Turns a finger lift on a TextView into a link callback. The touch point is mapped through
 * padding and scroll to a character offset, and the first URLSpan there is handed to the
 * subclass's onLinkClick.
 */
package com.prironor.helpers;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

abstract public class CustomLinkMovementMethod extends LinkMovementMethod {
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Down, move and cancel events keep LinkMovementMethod's handling; only the lift is
        // handled here.
        if (action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event);
        }

        int x = (int) event.getX();
        int y = (int) event.getY();

        // Converts view coordinates to layout coordinates, e.g. a tap at y=40 with 10 px top
        // padding and 100 px scrolled becomes layout y=130.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        URLSpan[] urlSpans = buffer.getSpans(off,off, URLSpan.class);

        if (urlSpans.length != 0) {
            String url = urlSpans[0].getURL();
            onLinkClick(url);
        }

        // The lift is consumed even when no link is hit, so super never sees ACTION_UP.
        return true;
    }

    abstract public void onLinkClick(String url);
}
