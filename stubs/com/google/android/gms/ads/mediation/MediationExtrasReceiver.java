// Stand-in for Google Mobile Ads SDK (com.google.android.gms:play-services-ads)
// MediationExtrasReceiver, the marker interface for mediation adapters. The real SDK needs
// Google Play services and the network to serve ads, so a local placeholder banner is used.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
