/*
 * Stand-in for the AppLovin MAX SDK (not served here): the configuration handed to the initialization
 * listener; nothing in the app reads it.
 */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
