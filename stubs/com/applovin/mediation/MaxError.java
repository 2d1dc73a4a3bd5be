/*
 * Stand-in for the AppLovin MAX SDK (not served here): why a load or a show failed.
 */
package com.applovin.mediation;

public interface MaxError {
    String getMessage();

    int getCode();
}
