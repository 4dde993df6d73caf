/*
 * Downloads an image through a URLConnection and decodes it into a Bitmap, returning null when the
 * address is malformed, the transfer fails or decoding yields nothing. The stream is wrapped in
 * FullySkippingInputStream, so skips requested by the decoder move past the full count unless the
 * stream ends.
 */
package com.mivorio.dev268340.app251265;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class RemoteBitmapLoader {
    @SuppressWarnings("unused")
    private static final String TAG = RemoteBitmapLoader.class.getName();

    public static Bitmap loadBitmap(String url) {
        return fetchBitmap(url);
    }

    private static Bitmap fetchBitmap(String url) {
        InputStream in = null;
        FullySkippingInputStream fin = null;
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            conn.connect();
            in = conn.getInputStream();
            fin = new FullySkippingInputStream(in);
            // decodeStream returns null instead of throwing when it cannot decode the data, so bm
            // stays null in that case.
            bm = BitmapFactory.decodeStream(fin);
        } catch (MalformedURLException e) {
            // invalid address, no bitmap
        } catch (IOException e) {
            // download failed, no bitmap
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (fin != null) {
                    fin.close();
                }
            } catch (IOException e) {
                // ignore errors while closing
            }
        }

        return bm;
    }
}
