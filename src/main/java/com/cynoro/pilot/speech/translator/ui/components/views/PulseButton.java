/*
 * Draws pulsing circles around an image button that grow with speech loudness. onRmsChanged turns
 * each level reading into a target, and onDraw moves the current level toward that target on every
 * frame, scaled by the milliseconds elapsed, while a slower outer ring follows behind. Each frame
 * asks for another redraw until the ring has sat at zero for two frames in a row. setButtonRadius
 * must run before layout, because onSizeChanged derives its radii from it.
 */
package com.cynoro.pilot.speech.translator.ui.components.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

public class PulseButton extends AppCompatImageView {
    private float firstCircleRadius;
    private float secondCircleRadius;
    private float minVisibleRadius;
    /**
     * This is the distance from the button edge to half the view width, so a level of 1 puts a
     * ring at the view's horizontal edge.
     */
    private float radiusRange;

    private float centerX;
    private float centerY;

    private float ringOffset = 0f;
    private float currentLevel = 0f;
    private float targetLevel = 0f;

    /**
     * Timestamp of the previous frame, used to measure how far each level moves per frame.
     */
    private long time = 0;
    private boolean animationStopped = true;

    private Paint firstCircle = new Paint();
    private Paint secondCircle, thirdCircle;


    public PulseButton(Context context, AttributeSet attrs){
        super(context, attrs);

        firstCircle.setAntiAlias(true);
        firstCircle.setStyle(Paint.Style.FILL);
        firstCircle.setColor(ContextCompat.getColor(context, 2131099739));


        secondCircle = new Paint(firstCircle);
        secondCircle.setColor(ContextCompat.getColor(context, 2131099740));

        thirdCircle = new Paint(secondCircle);
        thirdCircle.setColor(ContextCompat.getColor(context, 2131099741));


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        long now = System.currentTimeMillis();
        long dt = now - time;
        time = now;

        float lastRingOffset = ringOffset;

        ringOffset -= dt * 0.001f;

        // While rising, the level gains 0.00375 per ms, so a target of 0.5 is reached from 0 in
        // about 133 ms. The target is then cleared, so later frames fall at 0.0025 per ms.
        if (targetLevel > currentLevel) {
            currentLevel += dt * 0.00375f;
            if (currentLevel >= targetLevel) {
                currentLevel = targetLevel;
                targetLevel = 0f;
            }

            // The outer ring is pushed out along with the level but never pulled in, so it lingers
            // as a slower echo.
            if (ringOffset < currentLevel) {
                ringOffset = currentLevel;
            }
        }
        else {
            currentLevel -= dt * 0.0025f;
            if (currentLevel <= 0f) {
                currentLevel = 0f;
            }
        }
        if (ringOffset <= 0) {
            ringOffset = 0f;
        }

        // Animation stops once the ring has settled at rest
        animationStopped = (ringOffset == 0f && lastRingOffset == 0f);

        float ring2 = firstCircleRadius + (radiusRange * ringOffset);
        float ring1 = firstCircleRadius + (radiusRange * currentLevel);

        if (ring2 > minVisibleRadius) {
            canvas.drawCircle(centerX, centerY, ring2, thirdCircle);
            canvas.drawCircle(centerX, centerY, ring2 - firstCircleRadius, firstCircle);

        }

        if (ring1 > minVisibleRadius) {
            canvas.drawCircle(centerX, centerY, ring1 - secondCircleRadius, secondCircle);
        }

        if (!animationStopped) {
            postInvalidate();
        }
    }

    public void onRmsChanged(float rmsDb){
        // Zero or negative readings count as silence, and a reading of 10 maps to level 1.
        float newTargetLevel = 0;
        if (rmsDb > 0) {
            newTargetLevel = rmsDb/ 10;
        }

        boolean updateNow = false;
        // A reading can only raise the target, so a quieter reading never cuts a pulse short.
        if (targetLevel > currentLevel) {
            if (newTargetLevel > targetLevel) {
                targetLevel = newTargetLevel;
                updateNow = true;
            }
        }
        else {
            if (newTargetLevel > currentLevel) {
                targetLevel = newTargetLevel;
                updateNow = true;
            }
        }

        // The frame loop restarts only if it has stopped, and resetting time keeps the first step
        // small.
        if (updateNow && animationStopped) {
            animationStopped = false;
            time = System.currentTimeMillis();
            postInvalidate();
        }

    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        secondCircleRadius = firstCircleRadius / 2.0f;
        minVisibleRadius = firstCircleRadius + 2f;

        // These use integer division, so a width of 301 gives a centre of 150.
        centerX = w / 2;
        centerY = h / 2;

        radiusRange = centerX - firstCircleRadius;
    }

    public void setButtonRadius(float radius){
        firstCircleRadius = radius;
    }
}
