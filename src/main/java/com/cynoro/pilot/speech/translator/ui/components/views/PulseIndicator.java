/*
 * Loading spinner for the AVLoadingIndicatorView library that draws two opposite 90-degree arcs
 * around the centre, rotated by a shared angle. The animator built in onCreateAnimators updates
 * degrees and requests a redraw on each tick, and draw reads that angle.
 */
package com.cynoro.pilot.speech.translator.ui.components.views;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.wang.avi.Indicator;

import java.util.ArrayList;

public class PulseIndicator extends Indicator {
    float degrees;

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float radiusX = getWidth() / 2;
        float radiusY = getHeight() / 2;

        canvas.save();
        canvas.translate(radiusX, radiusY);
        canvas.rotate(degrees);
        paint.setStrokeWidth(15);
        paint.setStyle(Paint.Style.STROKE);
        // The 12-pixel inset is larger than half the 15-pixel stroke, so the arcs are not clipped
        // at the bounds.
        float padding = 12;
        // Start angles of 225 and 45 sit half a turn apart, so the two arcs face each other.
        float[] startAngle = new float[]{225, 45};
        for (int i = 0; i < 2; i++) {
            RectF rectF = new RectF(-radiusX + padding, -radiusY + padding, radiusX - padding, radiusY - padding);
            canvas.drawArc(rectF, startAngle[i], 90, false, paint);
        }


    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        // The angle makes one full turn per second and repeats forever, since -1 is
        // ValueAnimator.INFINITE.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 180f, 360f);
        valueAnimator.setDuration(1000);
        valueAnimator.setRepeatCount(-1);
        addUpdateListener(valueAnimator, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                degrees = (Float) valueAnimator.getAnimatedValue();
                postInvalidate();
            }

        });
        ArrayList<ValueAnimator> valueAnimatorArrayList = new ArrayList<>();
        valueAnimatorArrayList.add(valueAnimator);
        return valueAnimatorArrayList;
    }
}
