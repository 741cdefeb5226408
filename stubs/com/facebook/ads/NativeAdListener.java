package com.facebook.ads;

/**
 * Part of the Facebook Audience Network stand-in (the ad service is not served): told about a
 * native ad's load. The stand-in loads no ad, so it tells nothing.
 */
public interface NativeAdListener {
}
