// Stand-in for Android-Image-Cropper's CropImage (not served): builds the request for
// CropImageActivity and reads its result back.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public final class CropImage {
    /** Request code start(Context, Fragment) uses; the result comes back under it. */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    static final String EXTRA_SOURCE_URI = "com.theartofdev.edmodo.cropper.SOURCE_URI";
    static final String EXTRA_OUTPUT_URI = "com.theartofdev.edmodo.cropper.OUTPUT_URI";
    static final String EXTRA_OVERLAY_COLOR_RES = "com.theartofdev.edmodo.cropper.OVERLAY_COLOR_RES";
    static final String EXTRA_GUIDELINES = "com.theartofdev.edmodo.cropper.GUIDELINES";
    static final String EXTRA_FIX_ASPECT_RATIO = "com.theartofdev.edmodo.cropper.FIX_ASPECT_RATIO";
    static final String EXTRA_AUTO_ZOOM = "com.theartofdev.edmodo.cropper.AUTO_ZOOM";
    static final String EXTRA_BORDER_THICKNESS = "com.theartofdev.edmodo.cropper.BORDER_THICKNESS";
    static final String EXTRA_PADDING_RATIO = "com.theartofdev.edmodo.cropper.PADDING_RATIO";
    static final String EXTRA_REQUESTED_WIDTH = "com.theartofdev.edmodo.cropper.REQUESTED_WIDTH";
    static final String EXTRA_REQUESTED_HEIGHT = "com.theartofdev.edmodo.cropper.REQUESTED_HEIGHT";
    static final String EXTRA_RESULT_URI = "com.theartofdev.edmodo.cropper.RESULT_URI";

    private CropImage() {
    }

    /** Starts a request to crop the image at {@code source}. */
    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    /** The result CropImageActivity returned in {@code data}, or null when there is none. */
    @Nullable
    public static ActivityResult getActivityResult(@Nullable Intent data) {
        if (data == null || !data.hasExtra(EXTRA_RESULT_URI)) {
            return null;
        }
        return new ActivityResult(data.<Uri>getParcelableExtra(EXTRA_RESULT_URI));
    }

    /**
     * The crop request. CropImageActivity crops the centred window (square when the aspect ratio is
     * fixed, inset by the padding ratio), scales it to fit the requested size, writes it as JPEG to
     * the output Uri, and shows the image with the window while it works.
     */
    public static final class ActivityBuilder {
        private final Uri source;
        @Nullable
        private Uri outputUri;
        @ColorRes
        private int overlayColorRes;
        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
        private boolean fixAspectRatio;
        private boolean autoZoomEnabled;
        private float borderLineThickness = -1f;
        private float initialCropWindowPaddingRatio = 0.1f;
        private int requestedWidth;
        private int requestedHeight;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        /** Colour resource of the shade laid over the image outside the crop window. */
        public ActivityBuilder setOverlayColorRes(@ColorRes int colorRes) {
            overlayColorRes = colorRes;
            return this;
        }

        /** Whether the window shows lines at its thirds (ON_TOUCH: only while touched, so never here). */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        /** true: the crop window is the largest centred square; false: the whole image. */
        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        /** true: the shown image is zoomed so the crop window fills the screen. */
        public ActivityBuilder setAutoZoomEnabled(boolean autoZoomEnabled) {
            this.autoZoomEnabled = autoZoomEnabled;
            return this;
        }

        /** Thickness in pixels of the line drawn around the crop window. */
        public ActivityBuilder setBorderLineThickness(float thickness) {
            borderLineThickness = thickness;
            return this;
        }

        /** Inset of the crop window from each image edge, as a part (0 to below 0.5) of the image size. */
        public ActivityBuilder setInitialCropWindowPaddingRatio(float ratio) {
            if (ratio < 0f || ratio >= 0.5f) {
                throw new IllegalArgumentException("padding ratio must be in [0, 0.5): " + ratio);
            }
            initialCropWindowPaddingRatio = ratio;
            return this;
        }

        /** The cropped image is scaled, keeping its aspect, to fit width x height (0: no scaling). */
        public ActivityBuilder setRequestedSize(int width, int height) {
            requestedWidth = width;
            requestedHeight = height;
            return this;
        }

        /** Where the JPEG is written; without one it goes to a new file in the cache directory. */
        public ActivityBuilder setOutputUri(@Nullable Uri outputUri) {
            this.outputUri = outputUri;
            return this;
        }

        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE_URI, source);
            intent.putExtra(EXTRA_OUTPUT_URI, outputUri);
            intent.putExtra(EXTRA_OVERLAY_COLOR_RES, overlayColorRes);
            intent.putExtra(EXTRA_GUIDELINES, guidelines.name());
            intent.putExtra(EXTRA_FIX_ASPECT_RATIO, fixAspectRatio);
            intent.putExtra(EXTRA_AUTO_ZOOM, autoZoomEnabled);
            intent.putExtra(EXTRA_BORDER_THICKNESS, borderLineThickness);
            intent.putExtra(EXTRA_PADDING_RATIO, initialCropWindowPaddingRatio);
            intent.putExtra(EXTRA_REQUESTED_WIDTH, requestedWidth);
            intent.putExtra(EXTRA_REQUESTED_HEIGHT, requestedHeight);
            return intent;
        }

        /** Starts CropImageActivity; the fragment gets the result under CROP_IMAGE_ACTIVITY_REQUEST_CODE. */
        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** What CropImageActivity returned. */
    public static final class ActivityResult {
        @Nullable
        private final Uri uri;

        ActivityResult(@Nullable Uri uri) {
            this.uri = uri;
        }

        /** The Uri the cropped JPEG was written to. */
        @Nullable
        public Uri getUri() {
            return uri;
        }
    }
}
