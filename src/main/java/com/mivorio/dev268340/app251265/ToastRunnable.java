package com.mivorio.dev268340.app251265;

import android.widget.Toast;

/**
 * Shows a short toast with the given message from the service.
 */
final class ToastRunnable implements Runnable
{
    final RssService service;
    String message;

    public ToastRunnable(RssService service, String message)
    {
        this.service = service;
        this.message = message;
    }

    /**
     * Toast needs a thread with a Looper, so post this to the main thread.
     */
    @Override
    public final void run()
    {
        Toast.makeText(this.service, this.message, Toast.LENGTH_SHORT).show();
    }
}
