/*
 * Stand-in for the moonglabs ad library's listener, which no registry serves:
 * the ad library answers its requests through it.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

public interface AddsResponce {

    /** element 0: the ad's Image, element 1: the ad's URL */
    void adsReceived(Vector vector);

    void adsReceivedError(int errorCode);
}
