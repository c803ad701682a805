/*
 * Static helpers shared across the app: screen metrics and dp conversion, keyboard control, locale
 * lookup, connectivity checks, phone and email validation, HTML conversion, hashing, QR bitmaps,
 * duration and initials formatting, main-thread posting, asset and file I/O, device id and
 * signing-certificate fingerprint. Almost every method reaches the app through ApplicationLoader's
 * context, so that context must exist before the class is first used. The static fields density,
 * screenSize and displayMetrics are shared mutable state, filled when the class loads and
 * refreshed in place by updateDisplayMetrics. Most methods catch their own failures, log them and
 * return a neutral value such as "", null, 0 or false.
 */
package com.cynoro.pilot.speech.translator.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.ApplicationLoader;
import com.cynoro.pilot.speech.translator.language.LanguageCatalog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class AppUtils {

    /**
     * Scale factor read once at class load; ceilDpToPixels uses this cached value, while
     * dpToPixels reads the live metrics on each call.
     */
    public static float density;
    /**
     * Size of the default display in pixels, written in place by updateDisplayMetrics, so readers
     * see whatever the last update stored.
     */
    public static Point screenSize;
    /**
     * Filled in place by updateDisplayMetrics rather than replaced, so references taken earlier
     * stay current.
     */
    public static DisplayMetrics displayMetrics;

    private static final String TAG = "SpeechTranslatorAppLog";

    static {
        density = 1f;
        screenSize = new Point();
        displayMetrics = new DisplayMetrics();
        // This read sits outside any try, so the context must already be available or the class
        // fails to initialize.
        density = ApplicationLoader.getContext().getResources().getDisplayMetrics().density;

        // Runs before any caller can read screenSize or displayMetrics, so they never keep their
        // empty defaults after a successful load.
        updateDisplayMetrics();
    }

    /**
     * Regional languages map to a dialect_ drawable and all others to a lang_ drawable, both keyed
     * by the language's country code; a code with no matching drawable yields 0.
     */
    public static int getFlagResourceId(String language) {
        if (LanguageCatalog.getInstance().isRegionalLanguage(language))
            return getDialectDrawableId(LanguageCatalog.getInstance().findRegionalLanguage(language).getCountryCode());
        else
            return getLanguageDrawableId(LanguageCatalog.getInstance().findPrimaryLanguage(language).getCountryCode());
    }

    /**
     * Errors are logged and swallowed, so the shared fields keep whatever values they held when
     * the failure happened.
     */
    public static void updateDisplayMetrics() {
        try {
            @SuppressWarnings("ResourceType")
            WindowManager manager = (WindowManager) ApplicationLoader.getContext().getSystemService(Context.WINDOW_SERVICE);
            if (manager != null) {

                Display display = manager.getDefaultDisplay();

                if (display != null) {
                    display.getMetrics(displayMetrics);
                    // Below API 13 the single getSize call is unavailable, so width and height are
                    // read separately.
                    if(Build.VERSION.SDK_INT < 13) {
                        screenSize.set(display.getWidth(), display.getHeight());
                    } else {
                        display.getSize(screenSize);
                    }

                    Log.e(TAG, "Utils display size = " + screenSize.x + " " + screenSize.y + " " + displayMetrics.xdpi + "x" + displayMetrics.ydpi);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Utils Error! ", e);
        }
    }

    /**
     * Rounds up, so any fractional pixel counts as a whole one: with density 1.5, 3 dp gives 4.5
     * and becomes 5.
     */
    public static int ceilDpToPixels(int dp) {
        int result = (int) Math.ceil(density * dp);
        return result;
    }

    /**
     * The view only supplies a context for the system service; it is not focused here, and
     * SHOW_FORCED toggles the keyboard for the current window.
     */
    public static void showKeyboard(View inputView) {
        if (inputView == null) {
            return;
        }
        try {
            InputMethodManager inputManager = (InputMethodManager) inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception e) {
            Log.e(TAG, "Utils Error! ", e);
        }
    }

    public static void hideKeyboard(View inputView) {
        if (inputView == null) {
            return;
        }
        try {
            InputMethodManager inputManager = (InputMethodManager) inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token tells the input method which window's keyboard to hide.
            inputManager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        } catch (Exception e) {
            Log.e(TAG, "Utils Error! ", e);
        }
    }

    /**
     * API 24 and later keep a locale list and the first entry is taken; older versions have a
     * single locale field.
     */
    public static Locale getCurrentLocale(){
        if (Build.VERSION.SDK_INT >= 24)
            return ApplicationLoader.getContext().getResources().getConfiguration().getLocales().get(0);
        else
            return ApplicationLoader.getContext().getResources().getConfiguration().locale;
    }

    public static String getCurrentDateLabel() {
        // The month abbreviation follows the device default locale, and the day is zero-padded to
        // two digits.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
        Date date = new Date();
        return   sdf.format(date);
    }

    /**
     * Returns true as soon as any check passes: first the active network, then the full list. Any
     * exception is swallowed and gives false.
     */
    public static boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) ApplicationLoader.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // Being available also counts, so a network that is reachable but not yet
                // connected still gives true.
                if (activeNetwork != null && (activeNetwork.isConnectedOrConnecting() || activeNetwork.isAvailable())) {
                    return true;
                }

                // On API 21 and later only networks whose type name is WIFI or MOBILE, ignoring
                // case, are counted; any other type is skipped.
                if (Build.VERSION.SDK_INT >= 21) {
                    Network[] networks = cm.getAllNetworks();

                    for (int n = 0; n < networks.length; n++) {
                        Network network = networks[n];
                        NetworkInfo nInfo = cm.getNetworkInfo(network);
                        if (nInfo != null && nInfo.getTypeName().equalsIgnoreCase("WIFI"))
                            if (nInfo.isConnectedOrConnecting() || nInfo.isAvailable()) {
                                return true;
                            }
                        if (nInfo != null && nInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                            if (nInfo.isConnectedOrConnecting() || nInfo.isAvailable()) {
                                return true;
                            }
                    }
                } else {
                    // Before API 21 every reported network is accepted, whatever its type.
                    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
                    if (netInfo != null) {
                        for (NetworkInfo ni : netInfo) {
                            if (ni != null && (ni.isConnectedOrConnecting() || ni.isAvailable())) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static final boolean isValidEmail(String target) {
        // Null or empty input gives false before the pattern is tried.
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean isValidPhoneNumber(String phoneNumber) {
        return isValidPhoneNumberInRegion(phoneNumber, "US");
    }

    /**
     * A null region becomes "US", and any other region is uppercased. Input that cannot be
     * parsed gives false.
     */
    public static boolean isValidPhoneNumberInRegion(String phoneNumber, String countryCodeInUpper) {
        // The region is the one assumed for numbers written without a leading + and country code,
        // so "us" and "US" behave the same.
        if (countryCodeInUpper == null)
            countryCodeInUpper = "US";
        else
            countryCodeInUpper = countryCodeInUpper.toUpperCase();
        try {
            Phonenumber.PhoneNumber phone = PhoneNumberUtil.getInstance().parse(phoneNumber, countryCodeInUpper);

            return PhoneNumberUtil.getInstance().isValidNumber(phone);
        } catch (NumberParseException e) {
            return false;
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context rather
     * than an activity; if no app can handle the URL, the exception is logged instead of thrown.
     */
    public static void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ApplicationLoader.getContext().startActivity(intent);
            } catch (Exception e) {
                Log.e(TAG, "Utils Error! ", e);
            }
        }
    }

    /**
     * Returns an unrounded float computed from the current metrics, unlike ceilDpToPixels.
     */
    public static float dpToPixels(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                        ApplicationLoader.getContext().getResources().getDisplayMetrics());
    }

    public static Spanned htmlToSpanned(String html) {
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else
            return Html.fromHtml(html);
    }

    /**
     * Null or empty input returns "" without parsing; otherwise tags are dropped and entities
     * become their characters.
     */
    public static String htmlToPlainText(String html) {
        if (!TextUtils.isEmpty(html)) {
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
            } else
                return Html.fromHtml(html).toString();
        }
        return "";
    }


    public static String formatPhoneNumber(String text, PhoneNumberUtil.PhoneNumberFormat format) {
        return formatPhoneNumberInRegion(text, "US", format);
    }

    public static String formatPhoneNumberInRegion(String text, String countryCodeInUpper, PhoneNumberUtil.PhoneNumberFormat format) {
        // Uppercasing lets lowercase region codes through; the parse then uses the region only for
        // numbers without a + prefix.
        if (countryCodeInUpper == null)
            countryCodeInUpper = "US";
        else
            countryCodeInUpper = countryCodeInUpper.toUpperCase();
        try {
            Phonenumber.PhoneNumber t = PhoneNumberUtil.getInstance().parse(text, countryCodeInUpper);

            return PhoneNumberUtil.getInstance().format(t, format);
        } catch (NumberParseException e) {
            // unparsable input is returned unchanged
            return text;
        }
    }

    /**
     * The digest becomes a positive BigInteger, and %064x left-pads with zeros, so the result is
     * always 64 lowercase hex characters even when the first digest byte is zero. Null or empty
     * input gives "".
     */
    public static String sha256Hex(String message) {
        if (!TextUtils.isEmpty(message)) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.update(message.getBytes("UTF-8"));
                return String.format("%064x", new BigInteger(1, digest.digest()));
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "Utils Error! ", e);
            } catch (NoSuchAlgorithmException e) {
                Log.e(TAG, "Utils Error! ", e);
            } catch (ArithmeticException e) {
                Log.e(TAG, "Utils Error! ", e);
            }
        }
        return "";
    }

    public static Bitmap createQrCodeBitmap(String url) {
        Bitmap bmp = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                QRCodeWriter writer = new QRCodeWriter();

                // The encoder fits the code into this fixed 250 by 250 size, quiet border
                // included.
                int WIDTH = 250;
                int HEIGHT = 250;

                BitMatrix bitMatrix = writer.encode(url, BarcodeFormat.QR_CODE, WIDTH, HEIGHT);
                bmp = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);

                // Each of the 62,500 pixels is set one by one, black for set bits and white
                // otherwise. Null is returned for empty input or when encoding fails.
                for (int i = 0; i < WIDTH; i++) {
                    for (int j = 0; j < HEIGHT; j++) {
                        bmp.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                    }
                }
            } catch (WriterException e) {
                Log.e(TAG, "Utils Error! ", e);
            }
        }
        return bmp;
    }

    /**
     * Whole minutes, truncated and not capped at 59: 3,725,000 ms gives "62".
     */
    public static String getMinutesString(long durationInMillis) {
        return String.valueOf((durationInMillis / 1000) / 60);
    }

    /**
     * Seconds within the current minute, always two digits: 125,000 ms is 125 s, then 125 % 60 =
     * 5, giving "05".
     */
    public static String formatSecondsPart(long durationInMillis) {
        long seconds = durationInMillis / 1000;
        seconds = seconds % 60;

        return String.format(Locale.US, "%02d", seconds);
    }

    /**
     * Minutes are unpadded and seconds padded: 125,000 ms gives "2:05".
     */
    public static String formatDuration(long durationInMillis) {
        return getMinutesString(durationInMillis) + ":" + formatSecondsPart(durationInMillis);
    }

    /**
     * Splits on single spaces and uses only the first two pieces, so "ada byron lovelace" gives
     * "AB". A single word gives its first character uppercased, and null or empty input gives the
     * app name string.
     */
    public static String getInitials(String fullName) {
        String avatarInitials;
        if (!TextUtils.isEmpty(fullName)) {
            String[] nameComponents = fullName.split(" ");
            // Consecutive spaces create an empty piece: "ada  lovelace" passes an empty last name,
            // and getAvatarInitials returns just "A".
            if (nameComponents.length > 1) {
                String firstName = nameComponents[0];
                String lastName = nameComponents[1];
                avatarInitials = getAvatarInitials(firstName, lastName);
            } else {
                avatarInitials = Character.toString(fullName.charAt(0)).toUpperCase();
            }

        } else {
            avatarInitials = ApplicationLoader.getContext().getString(R.string.app_name);
        }
        return avatarInitials;
    }

    /**
     * Takes the first character of each non-empty part, uppercased; when both parts are empty the
     * result is "".
     */
    public static String getAvatarInitials(String firstName, String lastName) {
        String avatarInitials;
        if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
            avatarInitials = Character.toString(firstName.charAt(0)).toUpperCase() + Character.toString(lastName.charAt(0)).toUpperCase();
        } else if (!TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
            avatarInitials = Character.toString(firstName.charAt(0)).toUpperCase();
        } else if (TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
            avatarInitials = Character.toString(lastName.charAt(0)).toUpperCase();
        } else {
            avatarInitials = "";
        }

        // An initial of "+" suggests the name is a phone number; if the first name is a valid
        // number for the US region, the app name is used instead.
        if (avatarInitials.startsWith("+")) {
            if (isValidPhoneNumber(firstName))
                avatarInitials = ApplicationLoader.getContext().getString(R.string.app_name);
        }

        return avatarInitials;
    }

    /**
     * Resolves the string in the given language whatever the device locale is, filling the
     * resource's placeholder with arg; an empty language code gives "".
     */
    public static String getLocalizedStringWithArg(int stringId, String arg, String localeLanguage) {
        if (TextUtils.isEmpty(localeLanguage))
            return "";

        // Copying the configuration keeps the application's own resources on their current locale.
        Configuration conf = new Configuration(ApplicationLoader.getContext().getResources().getConfiguration());
        conf.setLocale(new Locale(localeLanguage));


        Context localizedContext = ApplicationLoader.getContext().createConfigurationContext(conf);

        return localizedContext.getResources().getString(stringId, arg);
    }

    /**
     * Same lookup as getLocalizedStringWithArg but without a format argument.
     */
    public static String getLocalizedString(int stringId, String localeLanguage) {

        if (TextUtils.isEmpty(localeLanguage))
            return "";

        Configuration conf = new Configuration(ApplicationLoader.getContext().getResources().getConfiguration());
        conf.setLocale(new Locale(localeLanguage));


        Context localizedContext = ApplicationLoader.getContext().createConfigurationContext(conf);

        return localizedContext.getResources().getString(stringId);
    }

    /**
     * Only pending posts of this exact Runnable instance are removed, so callers must keep the
     * reference they posted.
     */
    public static void cancelMainThreadCallback(Runnable runnable) {
        ApplicationLoader.getHandler().removeCallbacks(runnable);
    }

    public static void postToMainThread(Runnable runnable) {
        postToMainThreadDelayed(runnable, 0);
    }

    /**
     * The delay is in milliseconds; zero uses a plain post and any other value uses postDelayed.
     */
    public static void postToMainThreadDelayed(Runnable runnable, long delay) {
        if (delay == 0)
            ApplicationLoader.getHandler().post(runnable);
        else
            ApplicationLoader.getHandler().postDelayed(runnable, delay);
    }

    // starts the runnable on a new thread only when called from the main thread
    public static void runInBackground(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Thread thread = new Thread(runnable);
            thread.start();
        } else {
            // Elsewhere it is already off the main thread, so it runs here.
            runnable.run();
        }
    }

    /**
     * True only when the file existed and was deleted; empty paths, missing files and failures all
     * give false.
     */
    public static boolean deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                if (file.exists())
                    return file.delete();
            } catch (Exception e) {
                Log.e(TAG, "Utils Error! ", e);
            }
        }
        return false;
    }

    /**
     * The code is appended as given, so its case must match the resource name; getIdentifier
     * returns 0 when nothing matches, and 0 is also returned for empty input or an error.
     */
    public static int getDialectDrawableId(String dialectCountryCodeUpperCase) {
        int res = 0;
        if (!TextUtils.isEmpty(dialectCountryCodeUpperCase)) {
            try {
                res = ApplicationLoader.getContext().getResources().getIdentifier("dialect_" + dialectCountryCodeUpperCase, "drawable", ApplicationLoader.getContext().getPackageName());
            } catch (Exception e) {
                Log.e(TAG, "Utils Error! ", e);
            }
        }

        return res;
    }

    /**
     * Same lookup as getDialectDrawableId but with the lang_ prefix.
     */
    public static int getLanguageDrawableId(String countryCodeUpperCase) {
        int res = 0;
        if (!TextUtils.isEmpty(countryCodeUpperCase))
            try {
                res = ApplicationLoader.getContext().getResources().getIdentifier("lang_" + countryCodeUpperCase, "drawable", ApplicationLoader.getContext().getPackageName());
            } catch (Exception e) {
                Log.e(TAG, "Utils Error! ", e);
            }

        return res;
    }

    /**
     * Reads the whole asset into memory in 1024-byte chunks and decodes it as UTF-8; any failure
     * gives "".
     */
    public static String readAssetText(String filename) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                InputStream in = ApplicationLoader.getContext().getAssets().open(filename);
                byte buf[] = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }

                in.close();
                return out.toString(StandardCharsets.UTF_8.name());
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "Utils Error! ", e);
        }
        return "";
    }

    /**
     * Writes into the app's internal files directory and replaces any file with the same name. The
     * stream is read to its end but not closed, so the caller still owns it. Returns the absolute
     * path, or "" on an I/O error.
     */
    public static String saveStreamToFile(String filename, InputStream is) {
        try {
            File file = new File(ApplicationLoader.getContext().getFilesDir(), filename);
            FileOutputStream fos = new FileOutputStream(file);

            int read;
            byte[] buffer = new byte[1024];
            while ((read = is.read(buffer)) != -1) {
                fos.write(buffer, 0, read);
            }

            fos.close();

            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "Utils Can't save friend avatar ", e);
        }

        return "";
    }

    /**
     * URI.create throws unchecked exceptions for null or malformed input; these are caught and
     * replaced by a fixed fallback URI, so the result is never null.
     */
    public static URI parseUri(String uriString) {
        URI uri;
        try {
            uri = URI.create(uriString);
        } catch (RuntimeException e) {
            Log.e(TAG, "Utils Error! ", e);
            uri = URI.create("http://api.example");
        }

        return uri;
    }

    /**
     * Cached in AppPreferences under system_device_id, so after the first call every later call
     * returns the stored value.
     */
    public static String getDeviceId() {
        String deviceId = AppPreferences.getInstance().getString("system_device_id");
        if (deviceId != null) {
            return deviceId;
        }

        String androidId = Settings.Secure.getString(ApplicationLoader.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        UUID deviceUuid;
        try {
            // a missing id or the value shared by many devices falls back to a random id
            if (androidId == null || "9774d56d682e549c".equals(androidId)) {
                deviceUuid = UUID.randomUUID();
            } else {
                // A name-based UUID built from the id's bytes, so the same id always maps to the
                // same UUID.
                deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            deviceUuid = UUID.randomUUID();
            Log.e(TAG, "Utils Error! ", e);
        }
        deviceId = deviceUuid.toString();

        // Storing the value also keeps a random fallback stable across later calls.
        AppPreferences.getInstance().putString("system_device_id", deviceId);
        return deviceId;
    }

    /**
     * Only builds a File object and creates nothing on disk. If getDcimDirectory returns null, the
     * null parent leaves a relative path made of the file name alone.
     */
    public static File createPhotoFile() {
        File file = null;

        try {
            File dir = getDcimDirectory();
            file = new File(dir, createPhotoFileName());
        } catch (Exception e) {
            Log.e(TAG, "Utils Error! ", e);
        }

        return file;
    }

    /**
     * mkdirs returns false when the directory already exists, so the exists check keeps that case
     * from counting as a failure. Null is returned when the directory cannot be created.
     */
    private static File getDcimDirectory() {
        File file = null;
        boolean isSDPresent = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

        if (isSDPresent) {
            file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (!file.mkdirs() && !file.exists()) {
                Log.e(TAG, "Utils failed to create directory");
                return null;
            }
        } else {
            Log.e(TAG, "Utils External storage is not mounted READ/WRITE.");
        }
        return file;
    }

    /**
     * The name has one-second precision, so two calls within the same second give the same name;
     * the digits follow the default locale.
     */
    public static String createPhotoFileName() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return "IMG_" + timeStamp + ".jpg";
    }

    /**
     * Same timestamp pattern as createPhotoFileName, without a prefix.
     */
    public static String createPdfFileName() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return timeStamp + ".pdf";
    }

    /**
     * Fingerprint of the first signing certificate: SHA-1 over its encoded X.509 form. The 20
     * digest bytes become 59 characters (40 hex digits and 19 colons). Any failure is logged and
     * gives null.
     */
    public static String getCertificateSha1Fingerprint() {
        PackageManager pm = ApplicationLoader.getContext().getPackageManager();
        String packageName = ApplicationLoader.getContext().getPackageName();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            byte[] cert = packageInfo.signatures[0].toByteArray();
            InputStream input = new ByteArrayInputStream(cert);
            CertificateFactory cf = CertificateFactory.getInstance("X509");
            X509Certificate c = (X509Certificate) cf.generateCertificate(input);
            return bytesToHexWithColons(MessageDigest.getInstance("SHA1").digest(c.getEncoded()));
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "Utils Error! ", e);
        } catch (CertificateEncodingException e) {
            Log.e(TAG, "Utils Error! ", e);
        } catch (CertificateException e) {
            Log.e(TAG, "Utils Error! ", e);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Utils Error! ", e);
        }

        return null;
    }

    /**
     * Integer.toHexString sign-extends negative bytes, so -1 gives "ffffffff" and only the last
     * two digits are kept, giving "FF". A byte of 10 gives "a", padded to "0A". Colons go between
     * pairs, never after the last one.
     */
    private static String bytesToHexWithColons(byte[] bytes) {
        StringBuilder s = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i]);
            int len = hex.length();
            if (len == 1) {
                hex = "0" + hex;
            }
            if (len > 2) {
                hex = hex.substring(len - 2, len);
            }
            s.append(hex.toUpperCase());
            if (i < bytes.length - 1) {
                s.append(':');
            }
        }
        return s.toString();
    }
}
