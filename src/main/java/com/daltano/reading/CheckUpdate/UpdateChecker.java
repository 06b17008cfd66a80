package com.daltano.reading.CheckUpdate;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

/**
 * Asks the app store's listing of this package for its latest version and, when that is newer than
 * the installed versionName, offers the store page in a dialog. The listing's address is the
 * system property "reading.store.url" followed by "?id=" and the package; it answers a JSON array
 * whose first row holds "version". A failed fetch shows nothing.
 */
public class UpdateChecker {

    public static final String STORE_URL_PROPERTY = "reading.store.url";
    private Activity activity;

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param cancelable whether the user may dismiss the update dialog without choosing
     */
    public void checkForUpdate(final boolean cancelable) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                String listing = System.getProperty(STORE_URL_PROPERTY, "http://localhost:8089/store/details")
                        + "?id=" + activity.getPackageName();
                try (Reader reader = new InputStreamReader(new URL(listing).openStream(), "UTF-8")) {
                    return new JsonParser().parse(reader).getAsJsonArray().get(0)
                            .getAsJsonObject().get("version").getAsString();
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String latestVersion) {
                try {
                    String installed = activity.getPackageManager()
                            .getPackageInfo(activity.getPackageName(), 0).versionName;
                    if (latestVersion != null && isNewer(latestVersion, installed) && !activity.isFinishing()) {
                        showUpdateDialog(latestVersion, cancelable);
                    }
                } catch (Exception ignore) {
                    // An unknown package or a version that is not dotted numbers shows nothing.
                }
            }
        }.execute();
    }

    private void showUpdateDialog(String latestVersion, boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage("Version " + latestVersion + " is in the store. Update now?")
                .setCancelable(cancelable)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }

    /**
     * Compares dotted versions part by part as numbers, so 1.10 is newer than 1.9.
     */
    static boolean isNewer(String listed, String installed) {
        String[] a = listed.trim().split("\\.");
        String[] b = installed.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }
}
