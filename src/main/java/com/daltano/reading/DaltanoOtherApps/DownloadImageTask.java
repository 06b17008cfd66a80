package com.daltano.reading.DaltanoOtherApps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageButton;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads the image at the given address off the main thread and sets it on the button. A failed
 * load leaves the button without an image.
 */
public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
    private ImageButton imageButton;

    public DownloadImageTask(ImageButton imageButton) {
        this.imageButton = imageButton;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try (InputStream in = new URL(urls[0]).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        imageButton.setImageBitmap(bitmap);
    }
}
