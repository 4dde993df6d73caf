/*
 * Stand-in for Google's ads library, which no registry serves as a jar; ad services are not
 * rebuilt. It holds only the two callbacks the project overrides, and nothing ever calls them.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int error) {
    }
}
