/*
 * Plain stand-in for the Audience Network ad type (an ad service; not rebuilt): what listeners
 * are handed back.
 */
package com.facebook.ads;

public interface Ad {
}
