package android.app.wallpaper;

/**
 * Test-only stand-in for an API 36 class: Robolectric 4.18.1's ShadowWallpaperManager names it,
 * and the SDK 35 android-all jar lacks it, so WallpaperManager cannot load without it.
 */
public final class WallpaperDescription {
}
