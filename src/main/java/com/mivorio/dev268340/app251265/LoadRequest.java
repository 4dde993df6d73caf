package com.mivorio.dev268340.app251265;

/**
 * Load request.
 */
final class LoadRequest {

    /**
     * Url to load.
     */
    public String url;

    /**
     * Callback.
     */
    public AsyncImageCallback callback;

    /**
     * reference to loader instance.
     */
    final AsyncImageLoader loader;

    /**
     * Loader constructor.
     * @param loader Parent instance.
     */
    private LoadRequest(AsyncImageLoader loader) {
        this.loader = loader;
    }

    /**
     * The byte parameter is ignored; it only exposes the private constructor within the package.
     */
    LoadRequest(AsyncImageLoader loader, byte unused) {
        this(loader);
    }
}
