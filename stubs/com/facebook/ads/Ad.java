// Stand-in for com.facebook.ads.Ad: the ad passed to listener callbacks. No ad network is used.
package com.facebook.ads;

public interface Ad {
}
