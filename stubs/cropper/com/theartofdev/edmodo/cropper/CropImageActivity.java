// Stand-in for Android-Image-Cropper's CropImageActivity (not served): crops the image a CropImage
// request names, writes the result as JPEG and returns its Uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Declared in the app's manifest. Works without user input: it shows the image with its crop window
 * while a worker thread decodes, crops, scales and writes, then finishes with RESULT_OK and the
 * output Uri (read back by CropImage.getActivityResult), or with RESULT_CANCELED when that fails.
 */
public class CropImageActivity extends Activity {
    private static final String TAG = "CropImageActivity";
    private static final int JPEG_QUALITY = 90;
    private static final int DEFAULT_OVERLAY_COLOR = Color.argb(0x77, 0, 0, 0);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        final Uri source = intent.getParcelableExtra(CropImage.EXTRA_SOURCE_URI);
        Uri requestedOutput = intent.getParcelableExtra(CropImage.EXTRA_OUTPUT_URI);
        final boolean fixAspectRatio = intent.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false);
        final float paddingRatio = intent.getFloatExtra(CropImage.EXTRA_PADDING_RATIO, 0f);
        final int requestedWidth = intent.getIntExtra(CropImage.EXTRA_REQUESTED_WIDTH, 0);
        final int requestedHeight = intent.getIntExtra(CropImage.EXTRA_REQUESTED_HEIGHT, 0);

        cropImageView = new CropImageView(this);
        cropImageView.setBackgroundColor(Color.BLACK);
        int overlayColorRes = intent.getIntExtra(CropImage.EXTRA_OVERLAY_COLOR_RES, 0);
        cropImageView.setShadeColor(overlayColorRes != 0
                ? ContextCompat.getColor(this, overlayColorRes) : DEFAULT_OVERLAY_COLOR);
        cropImageView.setBorderLineThickness(intent.getFloatExtra(CropImage.EXTRA_BORDER_THICKNESS, -1f));
        String guidelines = intent.getStringExtra(CropImage.EXTRA_GUIDELINES);
        if (guidelines != null) {
            cropImageView.setGuidelines(CropImageView.Guidelines.valueOf(guidelines));
        }
        cropImageView.setAutoZoom(intent.getBooleanExtra(CropImage.EXTRA_AUTO_ZOOM, false));
        setContentView(cropImageView);

        // Without a source image this stub gives up at once and returns RESULT_CANCELED, whereas
        // the library's activity opens an image picker so the user can choose the image to crop.
        if (source == null) {
            Log.w(TAG, "no source image");
            finishWith(null);
            return;
        }
        final Uri output = requestedOutput != null ? requestedOutput
                : Uri.fromFile(new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));

        Thread worker = new Thread(() -> {
            Uri result = null;
            try {
                crop(source, output, fixAspectRatio, paddingRatio, requestedWidth, requestedHeight);
                result = output;
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "cropping " + source + " failed", e);
            }
            final Uri finalResult = result;
            mainHandler.post(() -> finishWith(finalResult));
        }, "CropImageActivity");
        worker.start();
    }

    private void finishWith(Uri result) {
        if (isFinishing()) {
            return;
        }
        if (result != null) {
            Intent data = new Intent();
            data.putExtra(CropImage.EXTRA_RESULT_URI, result);
            setResult(RESULT_OK, data);
        } else {
            // Any failure ends here with RESULT_CANCELED and no error attached, unlike the
            // library, which finishes with CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE and puts the
            // exception in the result, where getError reads it back.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** Runs on the worker thread. */
    private void crop(Uri source, Uri output, boolean fixAspectRatio, float paddingRatio,
                      int requestedWidth, int requestedHeight) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = openInput(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a decodable image");
        }
        int rotation = readRotation(source);
        boolean quarterTurn = rotation == 90 || rotation == 270;
        int fullWidth = quarterTurn ? bounds.outHeight : bounds.outWidth;
        int fullHeight = quarterTurn ? bounds.outWidth : bounds.outHeight;

        RectF fullCrop = cropWindow(fullWidth, fullHeight, fixAspectRatio, paddingRatio);
        int[] target = fitInside(fullCrop.width(), fullCrop.height(), requestedWidth, requestedHeight);

        // The largest power-of-two subsampling that still leaves the crop at least the target size.
        int sample = 1;
        while (fullCrop.width() / (sample * 2) >= target[0] && fullCrop.height() / (sample * 2) >= target[1]) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap decoded;
        try (InputStream in = openInput(source)) {
            decoded = BitmapFactory.decodeStream(in, null, decode);
        }
        if (decoded == null) {
            throw new IOException("not a decodable image");
        }
        if (rotation != 0) {
            Matrix rotate = new Matrix();
            rotate.postRotate(rotation);
            decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotate, true);
        }

        final Bitmap shown = decoded;
        final RectF window = cropWindow(decoded.getWidth(), decoded.getHeight(), fixAspectRatio, paddingRatio);
        mainHandler.post(() -> cropImageView.setImage(shown, window));

        int left = Math.round(window.left);
        int top = Math.round(window.top);
        int width = Math.max(1, Math.min(Math.round(window.width()), decoded.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(window.height()), decoded.getHeight() - top));
        Bitmap cropped = Bitmap.createBitmap(decoded, left, top, width, height);
        Bitmap scaled = (cropped.getWidth() == target[0] && cropped.getHeight() == target[1])
                ? cropped : Bitmap.createScaledBitmap(cropped, target[0], target[1], true);

        try (OutputStream out = openOutput(output)) {
            if (!scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("JPEG encoding failed");
            }
        }
    }

    /**
     * The centred crop window in an image of the given size: the image inset by paddingRatio of its
     * size on every side, reduced to its largest centred square when the aspect ratio is fixed.
     */
    static RectF cropWindow(int imageWidth, int imageHeight, boolean fixAspectRatio, float paddingRatio) {
        float insetX = imageWidth * paddingRatio;
        float insetY = imageHeight * paddingRatio;
        RectF window = new RectF(insetX, insetY, imageWidth - insetX, imageHeight - insetY);
        if (fixAspectRatio) {
            float side = Math.min(window.width(), window.height());
            float cx = window.centerX();
            float cy = window.centerY();
            window.set(cx - side / 2f, cy - side / 2f, cx + side / 2f, cy + side / 2f);
        }
        return window;
    }

    /** The size of width x height scaled, keeping its aspect, to fit maxWidth x maxHeight. */
    static int[] fitInside(float width, float height, int maxWidth, int maxHeight) {
        if (maxWidth <= 0 || maxHeight <= 0) {
            return new int[]{Math.max(1, Math.round(width)), Math.max(1, Math.round(height))};
        }
        float scale = Math.min(maxWidth / width, maxHeight / height);
        return new int[]{Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale))};
    }

    /** The clockwise turn, in degrees, that the image's EXIF orientation asks for. */
    private int readRotation(Uri source) {
        try {
            if ("file".equals(source.getScheme())) {
                return rotationOf(new ExifInterface(source.getPath()));
            }
            if (Build.VERSION.SDK_INT >= 24) {
                try (InputStream in = openInput(source)) {
                    return rotationOf(new ExifInterface(in));
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "no EXIF orientation in " + source, e);
        }
        return 0;
    }

    private static int rotationOf(ExifInterface exif) {
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    private InputStream openInput(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }

    private OutputStream openOutput(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileOutputStream(uri.getPath());
        }
        OutputStream out = getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new IOException("cannot open " + uri);
        }
        return out;
    }
}
