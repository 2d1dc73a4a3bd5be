/*
 * Stand-in for the AppLovin MAX SDK (not served here): the reward handed to a rewarded ad's
 * listener.
 */
package com.applovin.mediation;

public interface MaxReward {
}
