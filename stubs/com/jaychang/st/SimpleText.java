package com.jaychang.st;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Stand-in for a styled-text library that no registry serves: a growing text whose last added
 * piece can be coloured.
 */
public class SimpleText extends SpannableStringBuilder {
    private final Context context;
    private int pieceStart;

    private SimpleText(Context context) {
        this.context = context;
    }

    public static SimpleText b(Context context) {
        return new SimpleText(context);
    }

    public SimpleText a(CharSequence piece) {
        pieceStart = length();
        append(piece);
        return this;
    }

    public SimpleText c(int colorRes) {
        setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), pieceStart, length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
