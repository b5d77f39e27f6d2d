// Stand-in for Amazon Publisher Services' AdMob adapter (com.amazon.admob_adapter)
// APSAdMobCustomEvent. The adapter is not served by any package registry this project can use;
// the app only names this class as the key of its AdMob network extras.
package com.amazon.admob_adapter;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public class APSAdMobCustomEvent implements MediationExtrasReceiver {
    public APSAdMobCustomEvent() {
    }
}
