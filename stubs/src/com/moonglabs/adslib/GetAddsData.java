/*
 * Plain stand-in for the moonglabs ad library's ad request, which no registry
 * serves (an ad service). On its own thread it answers with a blank image of
 * the asked size and an ad URL on this machine made from the ad id.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAddsData implements Runnable {

    private final String id;
    private final int width;
    private final int height;
    private final AddsResponce listener;

    public GetAddsData(MIDlet midlet, String id, int width, int height, AddsResponce listener, String platform, String fullScreen) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    public void getAdsBannerInThread() {
        new Thread(this).start();
    }

    public void run() {
        Vector vector = new Vector();
        vector.addElement(Image.createImage(width, height));
        vector.addElement("http://localhost/ads/" + id);
        listener.adsReceived(vector);
    }
}
