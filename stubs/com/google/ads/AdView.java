/*
 * Stand-in for the banner view of the old AdMob ad SDK, which is not served and not rebuilt here:
 * StoryView only declares a field of this type, so the class alone is enough.
 */
package com.google.ads;

/**
 * Unlike the SDK's AdView, this one is not a View.
 */
public class AdView {
}
