package android.app.wallpaper;

/**
 * Test-only stand-in: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in a
 * method signature, so WallpaperManager cannot load under SDK 35 without it. Empty; never used.
 */
public final class WallpaperDescription {
}
