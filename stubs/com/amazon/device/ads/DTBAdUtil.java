// Stand-in for Amazon Publisher Services SDK (APS, com.amazon.device.ads) DTBAdUtil.
// The APS SDK is not served by any package registry this project can use, so a local copy is
// used. It only builds the extras bundle the AdMob request carries.
package com.amazon.device.ads;

import android.os.Bundle;

public final class DTBAdUtil {
    public static final String SLOT_GROUP_KEY = "amazon_custom_event_slot_group";

    private DTBAdUtil() {
    }

    public static Bundle createAdMobBannerRequestBundle(String slotGroupName) {
        Bundle bundle = new Bundle();
        bundle.putString(SLOT_GROUP_KEY, slotGroupName);
        return bundle;
    }
}
