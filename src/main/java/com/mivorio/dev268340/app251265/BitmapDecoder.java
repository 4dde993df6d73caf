package com.mivorio.dev268340.app251265;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap decoding helpers.
 */
public final class BitmapDecoder {

    /**
     * Known max texture size constraints. Values not greater than 0 fall back to 1024.
     */
    static int maxWidth, maxHeight;

    /**
     * Calculates a smaller sample size for the specified image options object.
     *
     * @param options Bitmap options.
     * @return Possible sample sizes are calculated based on the max sample values,
     * divided by powers of 2.
     */
    private static int calculateSampleSize(BitmapFactory.Options options,
                                           int maxSampleWidth,
                                           int maxSampleHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // A sample size of 1 keeps full resolution when the image already fits.
        int inSampleSize = 1;

        // check constraints logically
        int allowedWidth = maxWidth > 0 ? maxWidth : 1024;
        int allowedHeight = maxHeight > 0 ? maxHeight : 1024;
        // The requested limits can only shrink, never exceed the texture limits: a request of 2048
        // with maxWidth 0 becomes 1024.
        maxSampleWidth = maxSampleWidth > allowedWidth ? allowedWidth : maxSampleWidth;
        maxSampleHeight = maxSampleHeight > allowedHeight ? allowedHeight : maxSampleHeight;

        // calculate
        // Doubles until both sides fit. A 3000 x 2000 image with 1024 limits gives 4 (750 x 500),
        // because 2 would still leave 1500 x 1000.
        while (height / inSampleSize > maxSampleHeight
                || width / inSampleSize > maxSampleWidth) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    /**
     * Decodes bitmap from stream.
     *
     * @param stream Stream to use.
     * @return Sampled bitmap.
     */
    public static Bitmap decodeSampled(InputStream stream) {
        // call first with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);

        // calculate inSampleSize
        final int maxDimension = 1024;
        // Both sides are requested at 1024 before the texture limits apply.
        options.inSampleSize = calculateSampleSize(options,
                maxDimension, maxDimension);

        // decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        try {
            // The second decode needs the stream back at its start, which depends on mark/reset
            // support. On failure a warning is logged and decoding proceeds anyway.
            stream.reset();
        } catch (IOException e) {
            Log.w("ImageUtils", "Attempt to reset image stream failed: " + e);
        }
        // BitmapFactory returns null when the data cannot be decoded.
        return BitmapFactory.decodeStream(stream, null, options);
    }
}
