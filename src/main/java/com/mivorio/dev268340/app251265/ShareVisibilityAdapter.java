/*
 * ChooseActivityListener that reports whether the provider's VisibilityChecker says the share
 * target is visible.
 */
package com.mivorio.dev268340.app251265;

final class ShareVisibilityAdapter implements ChooseActivityListener {
    final ShareActionProvider provider;

    private ShareVisibilityAdapter(ShareActionProvider provider) {
        this.provider = provider;
    }

    ShareVisibilityAdapter(ShareActionProvider provider, byte b) {
        this(provider);
    }

    @Override
    public final boolean onChooseActivity() {
        // True only when a checker is set and isVisible returns true. A missing checker gives
        // false.
        if (this.provider.visibilityChecker != null ? this.provider.visibilityChecker.isVisible() : false) {
            return true;
        }
        return false;
    }
}
