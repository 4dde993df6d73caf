package com.mivorio.dev268340.app251265;

/**
 * Enumeration of supported app stores.
 */
public enum AppStore {
    GOOGLE_PLAY(0),
    AMAZON_APP_STORE(1),
    SAMSUNG_APP_STORE(2);

    private final int value;

    AppStore(int value) {
        this.value = value;
    }

    /**
     * Returns the configured app store.
     * @return App store.
     */
    public static AppStore detect() {
        // Picks the first store whose value is 0; with these constants that is always GOOGLE_PLAY.
        return GOOGLE_PLAY.value == 0 ? GOOGLE_PLAY
                : (AMAZON_APP_STORE.value == 0 ? AMAZON_APP_STORE
                    : (SAMSUNG_APP_STORE.value == 0 ? SAMSUNG_APP_STORE : GOOGLE_PLAY));
    }
}
