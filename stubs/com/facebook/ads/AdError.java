/*
 * Plain stand-in for the Audience Network error (an ad service; not rebuilt): why a load failed.
 */
package com.facebook.ads;

public class AdError {

    private final int code;

    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError " + code + ": " + message;
    }
}
