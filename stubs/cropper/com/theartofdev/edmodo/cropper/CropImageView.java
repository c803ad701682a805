// Stand-in for Android-Image-Cropper's CropImageView (not served): shows an image with its crop
// window, the area outside the window shaded.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Unlike the library's CropImageView, a FrameLayout on which the user drags and resizes the crop
 * window, this stub is a plain View with no touch handling, so the window changes only through
 * setImage.
 */
public class CropImageView extends View {

    /** When lines at the thirds of the crop window are drawn. */
    public enum Guidelines {
        OFF,
        /** Only while the window is touched; this stand-in's window is never touched. */
        ON_TOUCH,
        ON
    }

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix imageMatrix = new Matrix();
    private final RectF window = new RectF();
    private final RectF imageRect = new RectF();

    @Nullable
    private Bitmap bitmap;
    /** The crop window in bitmap pixels. */
    private final RectF cropRect = new RectF();
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private boolean autoZoom;

    CropImageView(Context context) {
        super(context);
        shadePaint.setColor(Color.argb(0x77, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.argb(0xAA, 0xFF, 0xFF, 0xFF));
        borderPaint.setStrokeWidth(dp(3));
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setColor(Color.argb(0xAA, 0xFF, 0xFF, 0xFF));
        guidelinePaint.setStrokeWidth(dp(1));
    }

    void setImage(Bitmap bitmap, RectF cropRect) {
        this.bitmap = bitmap;
        this.cropRect.set(cropRect);
        invalidate();
    }

    void setShadeColor(int color) {
        shadePaint.setColor(color);
        invalidate();
    }

    /** A negative thickness keeps the default. */
    void setBorderLineThickness(float thickness) {
        if (thickness >= 0f) {
            borderPaint.setStrokeWidth(thickness);
            invalidate();
        }
    }

    void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    void setAutoZoom(boolean autoZoom) {
        this.autoZoom = autoZoom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fit either the whole image or, zoomed, just the crop window into the view, centred.
        RectF fitted = autoZoom ? new RectF(cropRect) : new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        float inset = borderPaint.getStrokeWidth();
        RectF viewRect = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        imageMatrix.setRectToRect(fitted, viewRect, Matrix.ScaleToFit.CENTER);

        canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);

        imageMatrix.mapRect(window, cropRect);
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(imageRect);
        // Shade the image around the window: above, below, left, right.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, window.top, shadePaint);
        canvas.drawRect(imageRect.left, window.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, window.top, window.left, window.bottom, shadePaint);
        canvas.drawRect(window.right, window.top, imageRect.right, window.bottom, shadePaint);

        if (guidelines == Guidelines.ON) {
            float thirdW = window.width() / 3f;
            float thirdH = window.height() / 3f;
            for (int i = 1; i <= 2; i++) {
                canvas.drawLine(window.left + thirdW * i, window.top, window.left + thirdW * i, window.bottom, guidelinePaint);
                canvas.drawLine(window.left, window.top + thirdH * i, window.right, window.top + thirdH * i, guidelinePaint);
            }
        }
        if (borderPaint.getStrokeWidth() > 0f) {
            canvas.drawRect(window, borderPaint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
