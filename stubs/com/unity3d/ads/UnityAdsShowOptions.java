/*
 * Stand-in for the Unity Ads SDK (not served here): the options of a show; none is set.
 */
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
