// Stand-in for the AVLoadingIndicatorView library's view (not served): draws an Indicator and runs
// its animation while the view is shown.
package com.wang.avi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Layout attributes (declared by the app): {@code indicatorName}, the class name of the Indicator
 * (a leading "." means the app's package), and {@code indicatorColor}.
 */
public class AVLoadingIndicatorView extends View {
    private static final int DEFAULT_SIZE_DP = 48;

    @Nullable
    private Indicator indicator;
    private int indicatorColor = Color.WHITE;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            readAttributes(context, attrs);
        }
    }

    public void setIndicator(@Nullable Indicator newIndicator) {
        if (indicator == newIndicator) {
            return;
        }
        if (indicator != null) {
            indicator.stop();
            indicator.setCallback(null);
        }
        indicator = newIndicator;
        if (indicator != null) {
            indicator.setColor(indicatorColor);
            indicator.setCallback(this);
            updateIndicatorBounds(getWidth(), getHeight());
        }
        updateAnimation();
        invalidate();
    }

    @Nullable
    public Indicator getIndicator() {
        return indicator;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        if (indicator != null) {
            indicator.setColor(color);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        String packageName = context.getPackageName();
        int nameAttr = getResources().getIdentifier("indicatorName", "attr", packageName);
        int colorAttr = getResources().getIdentifier("indicatorColor", "attr", packageName);
        if (nameAttr != 0) {
            TypedArray values = context.obtainStyledAttributes(attrs, new int[]{nameAttr});
            String name = values.getString(0);
            values.recycle();
            // An absent or empty indicatorName leaves the indicator null in this stub, so nothing
            // is drawn until setIndicator is called, whereas the library falls back to its
            // BallPulseIndicator.
            if (name != null && !name.isEmpty()) {
                indicator = createIndicator(name.startsWith(".") ? packageName + name : name);
                indicator.setCallback(this);
            }
        }
        if (colorAttr != 0) {
            TypedArray values = context.obtainStyledAttributes(attrs, new int[]{colorAttr});
            setIndicatorColor(values.getColor(0, indicatorColor));
            values.recycle();
        } else if (indicator != null) {
            indicator.setColor(indicatorColor);
        }
    }

    /**
     * This stub takes the name as a full class name and throws on any failure, whereas the library
     * puts its own indicators package before a name that has no dot and only logs an error when
     * the class is not found.
     */
    private static Indicator createIndicator(String className) {
        try {
            return (Indicator) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("indicatorName " + className + " is not an Indicator with a no-argument constructor", e);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIZE_DP,
                getResources().getDisplayMetrics()));
        int width = resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateIndicatorBounds(w, h);
    }

    private void updateIndicatorBounds(int w, int h) {
        if (indicator != null) {
            int contentWidth = Math.max(0, w - getPaddingLeft() - getPaddingRight());
            int contentHeight = Math.max(0, h - getPaddingTop() - getPaddingBottom());
            // The indicator draws from the origin; onDraw moves the canvas past the padding.
            indicator.setBounds(0, 0, contentWidth, contentHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicator != null) {
            int saved = canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            indicator.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (indicator != null) {
            indicator.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    /** Runs the indicator's animators while the view is attached and it and its parents are visible. */
    private void updateAnimation() {
        if (indicator == null) {
            return;
        }
        boolean shown = isAttachedToWindow() && isShown();
        if (shown && !indicator.isRunning()) {
            indicator.start();
        } else if (!shown && indicator.isRunning()) {
            indicator.stop();
        }
    }
}
