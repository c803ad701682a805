package com.cynoro.pilot.speech.translator.ui.components.views;

import android.content.Context;

import me.dm7.barcodescanner.core.ViewFinderView;

/**
 * The viewfinder overlay of the QR scanner: the dimmed mask, the framing border and the laser
 * line, as the library's ViewFinderView draws them.
 */
public class CustomViewFinderView extends ViewFinderView {

    public CustomViewFinderView(Context context) {
        super(context);
    }
}
