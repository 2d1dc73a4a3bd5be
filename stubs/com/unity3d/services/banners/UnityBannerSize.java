/*
 * Stand-in for the Unity Ads SDK (not served here): a banner's size in dp.
 */
package com.unity3d.services.banners;

public class UnityBannerSize {
    public final int width;
    public final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
