package com.cynoro.pilot.speech.translator.ui.components.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.cynoro.pilot.speech.translator.util.AppUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Round avatar. The picture comes from an http(s) url or a local file path and is loaded off the
 * main thread. Without a picture it shows the placeholder drawable, or the initials on a coloured
 * circle.
 */
public class AvatarCircleImageView extends AppCompatImageView {
    private static final String TAG = "AvatarCircleImageView";

    private final Path clipPath = new Path();
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    private String initials;
    // The url of the latest request. A picture that arrives for an older request is dropped.
    private String currentUrl;

    public AvatarCircleImageView(Context context) {
        super(context);
        init();
    }

    public AvatarCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AvatarCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        circlePaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Shows the placeholder until the picture is loaded, and keeps it when there is no picture.
     */
    public void setImageUrl(String url, @DrawableRes int placeholder) {
        setImageResource(placeholder);
        load(url);
    }

    /**
     * Shows the initials on the given colour until the picture is loaded, and keeps them when there
     * is no picture. The current drawable is kept only to give the view its size.
     */
    public void setImageUrl(String url, String initials, @ColorRes int backgroundColor) {
        this.initials = initials;
        circlePaint.setColor(ContextCompat.getColor(getContext(), backgroundColor));
        invalidate();
        load(url);
    }

    @Override
    public void setImageResource(int resId) {
        initials = null;
        currentUrl = null;
        super.setImageResource(resId);
    }

    @Override
    public void setImageURI(Uri uri) {
        initials = null;
        currentUrl = null;
        super.setImageURI(uri);
    }

    private void load(final String url) {
        currentUrl = url;
        if (TextUtils.isEmpty(url))
            return;
        int width = getWidth();
        int height = getHeight();
        if ((width <= 0 || height <= 0) && getDrawable() != null) {
            width = getDrawable().getIntrinsicWidth();
            height = getDrawable().getIntrinsicHeight();
        }
        final int targetWidth = width;
        final int targetHeight = height;
        AppUtils.runInBackground(() -> {
            final Bitmap bitmap = decode(url, targetWidth, targetHeight);
            if (bitmap == null)
                return;
            AppUtils.postToMainThread(() -> {
                if (url.equals(currentUrl)) {
                    initials = null;
                    setImageBitmap(bitmap);
                }
            });
        });
    }

    private static Bitmap decode(String url, int width, int height) {
        Bitmap bitmap = null;
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    InputStream is = connection.getInputStream();
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } finally {
                    connection.disconnect();
                }
            } else {
                bitmap = BitmapFactory.decodeFile(url);
            }
        } catch (Exception e) {
            Log.e(TAG, "Avatar load failed: " + url, e);
        }
        if (bitmap == null)
            return null;

        // Square centre crop, scaled to the view's size (or the current drawable's), so the view
        // keeps its size when the picture replaces the placeholder.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        if (width > 0 && height > 0)
            return Bitmap.createScaledBitmap(square, width, height, true);
        return square;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);

        if (initials != null) {
            canvas.drawCircle(cx, cy, radius, circlePaint);
            textPaint.setTextSize(radius * 0.8f);
            textPaint.getTextBounds(initials, 0, initials.length(), textBounds);
            canvas.drawText(initials, cx, cy - textBounds.exactCenterY(), textPaint);
            return;
        }

        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
