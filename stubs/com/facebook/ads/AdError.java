// Stand-in for com.facebook.ads.AdError: the error type of the listeners' onError.
package com.facebook.ads;

public class AdError {
}
