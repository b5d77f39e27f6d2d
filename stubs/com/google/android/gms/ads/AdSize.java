// Stand-in for Google Mobile Ads SDK (com.google.android.gms:play-services-ads) AdSize.
// The real SDK needs Google Play services and the network to serve ads, so a local placeholder
// banner is used. Sizes are in dp, as in the real class.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * This stub has none of the real class's fixed sizes such as BANNER.
 */
public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidthInPixels(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The anchored adaptive banner for a width in dp: a standard banner scaled to the width
     * (320x50), at least 50dp high and at most 90dp or 15% of the screen height.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeightDp = Math.round(metrics.heightPixels / metrics.density);
        int height = Math.round(width / 320f * 50f);
        height = Math.min(height, Math.min(90, Math.round(screenHeightDp * 0.15f)));
        height = Math.max(height, 50);
        return new AdSize(width, height);
    }

    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
