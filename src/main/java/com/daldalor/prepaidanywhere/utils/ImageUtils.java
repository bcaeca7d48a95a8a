/*
 * Loads bitmaps from URLs. getImage downloads and decodes a URL and keeps the result in a static
 * in-memory map. When online, getImageWithPersistentStorage also saves a PNG copy in StoreUtils on
 * a background thread. When offline, it decodes that saved copy instead. The saved copy is keyed
 * by the decimal hash code of the URL, so the offline path finds images that the online path has
 * already saved.
 */
package com.daldalor.prepaidanywhere.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.daldalor.mobile.utils.StoreUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ImageUtils {

    /**
     * Maps each URL to its decoded bitmap and is shared by all callers; nothing here removes
     * entries.
     */
    private static Map<String, Bitmap> cache = new HashMap<String, Bitmap>();

    /**
     * Récupère une image à partir de l'url.
     * L'image est ensuite stockée dans un cache en mémoire pour une utilisation ultérieure.
     */
    public static Bitmap getImage(String url) {
        Bitmap image = cache.get(url);
        // A failed decode stores null, which reads the same as a miss, so the next call tries the
        // download again.
        if (image == null) {
            try {
                // The stream is read by the decoder, then closed.
                InputStream inputStream = new URL(url).openStream();
                try {
                    image = BitmapFactory.decodeStream(inputStream);
                } finally {
                    inputStream.close();
                }
                cache.put(url, image);
            } catch (Exception e) {
                // Any URL, network or decoding error gives null instead of an exception.
                image = null;
            }
        }
        return image;
    }

    public static Bitmap getImageWithPersistentStorage(String url, boolean isNetworkOk) {
        Bitmap bitmap = null;
        if (isNetworkOk) {
            bitmap = getImage(url);
            if (bitmap != null) {
                final Bitmap bitmapToSave = bitmap;
                final String urlToSave = url;

                Runnable imageRun = new Runnable() {

                    @Override
                    public void run() {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmapToSave.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] b = baos.toByteArray();

                        StoreUtils.getInstance().setByteArray(String.valueOf(urlToSave.hashCode()), b);
                    }
                };

                // The PNG encoding and the write run on their own thread, so the bitmap is
                // returned before it is saved.
                Thread t = new Thread(imageRun);
                t.start();
            }
        } else {
            // When offline, the in-memory map is not consulted; only the persisted bytes are used.
            byte[] b = StoreUtils.getInstance().getByteArray(String.valueOf(url.hashCode()));
            if (b != null) {
                bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
            }
        }
        return bitmap;
    }

}
