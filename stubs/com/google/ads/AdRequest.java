/* Stand-in for the Google AdMob ads SDK (an ad service, not rebuilt): only what this game calls. */
package com.google.ads;

public class AdRequest {
}
