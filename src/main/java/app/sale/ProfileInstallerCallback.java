/*
 * Logs profile installer results by code. It also holds two lookups, each of which maps a rating
 * to one of nine fixed integers by range.
 */
package app.sale;

import android.util.Log;

import app.profiles.InstallResultCallback;

import java.io.Serializable;

public final class ProfileInstallerCallback implements InstallResultCallback {
    public static ProfileInstallerCallback instance;

    @Override
    // app.profiles.InstallResultCallback
    public void onResult(int i, Serializable result) {
        // Codes without a case, such as 9, log an empty message.
        String resultCodeString = "";
        switch (i) {
            case 1: resultCodeString = "RESULT_INSTALL_SUCCESS"; break;
            case 2: resultCodeString = "RESULT_ALREADY_INSTALLED"; break;
            case 3: resultCodeString = "RESULT_UNSUPPORTED_ART_VERSION"; break;
            case 4: resultCodeString = "RESULT_NOT_WRITABLE"; break;
            case 5: resultCodeString = "RESULT_DESIRED_FORMAT_UNSUPPORTED"; break;
            case 6: resultCodeString = "RESULT_BASELINE_PROFILE_NOT_FOUND"; break;
            case 7: resultCodeString = "RESULT_IO_EXCEPTION"; break;
            case 8: resultCodeString = "RESULT_PARSE_EXCEPTION"; break;
            case 10: resultCodeString = "RESULT_INSTALL_SKIP_FILE_SUCCESS"; break;
            case 11: resultCodeString = "RESULT_DELETE_SKIP_FILE_SUCCESS"; break;
        }
        if (i == 6 || i == 7 || i == 8) {
            // For codes 6 to 8 the result object must be a Throwable, or this cast throws
            // ClassCastException.
            Log.e("ProfileInstaller", resultCodeString, (Throwable) result);
        } else {
            Log.d("ProfileInstaller", resultCodeString);
        }
    }

    @Override
    // app.profiles.InstallResultCallback
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * The bands are upper-inclusive steps of ten from 15 to 85. For example, 15 gives the first
     * value, 40 the fourth and 90 the last. Ratings of zero or below fail the first test but pass
     * rating <= 25, so they give the second value. NaN fails every test and gives the last value.
     */
    public static int getBucketIconRes(double rating) {
        if (rating > 0.0 && rating <= 15.0) return 2131168204;
        if (rating <= 25.0) return 2131168205;
        if (rating <= 35.0) return 2131168206;
        if (rating <= 45.0) return 2131168207;
        if (rating <= 55.0) return 2131168208;
        if (rating <= 65.0) return 2131168209;
        if (rating <= 75.0) return 2131168210;
        if (rating <= 85.0) return 2131168211;
        return 2131168212;
    }

    /**
     * Uses the same bands as getBucketIconRes but returns a second set of nine values.
     */
    public static int getAltBucketIconRes(double rating) {
        if (rating > 0.0 && rating <= 15.0) return 2131168213;
        if (rating <= 25.0) return 2131168214;
        if (rating <= 35.0) return 2131168215;
        if (rating <= 45.0) return 2131168216;
        if (rating <= 55.0) return 2131168217;
        if (rating <= 65.0) return 2131168218;
        if (rating <= 75.0) return 2131168219;
        if (rating <= 85.0) return 2131168220;
        return 2131168221;
    }
}
