/*
 * Plain stand-in for the MagicFilter camera preview (a camera device and GPU renderer; not
 * rebuilt): a plain grey frame. switchCamera() swaps the back and the front camera.
 */
package com.seu.magicfilter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MagicCameraView extends View {

    /** The colour of the plain frame the stand-in camera shows and saves. */
    public static final int FRAME_COLOR = Color.GRAY;

    private boolean frontCamera;

    public MagicCameraView(Context context) {
        super(context);
    }

    public MagicCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Switches camera: back to front, front to back. */
    public void switchCamera() {
        frontCamera = !frontCamera;
        invalidate();
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(FRAME_COLOR);
    }
}
