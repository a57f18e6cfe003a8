/*
 * Checks the start-up ad and the image scaler. Clicking the ad must ask the host to open the URL
 * built from the ad id, and Option then Skip must lead to the menu.
 */
package quavaTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {

    static SpinMatchMidlet midlet;

    @BeforeClass
    public static void start() {
        midlet = Phone.start();
    }

    @Test
    public void startUpAdClicksThenSkipsToTheMenu() throws Exception {
        WrapperAd ad = (WrapperAd) Phone.shown(midlet, WrapperAd.class);
        Phone.until(() -> ad.click != null);
        ad.commandAction(ad.click, ad);
        Phone.until(() -> !Phone.opened.isEmpty());
        assertTrue(Phone.opened.toString(), Phone.opened.get(0).endsWith("http://localhost/ads/" + Constants.MLID));

        assertTrue(Phone.toMenu(midlet) instanceof MenuCanvas);
    }

    @Test
    public void scaleImageGivesTheAskedSizeAndKeepsTransparency() {
        int[] argb = {0x00000000, 0xffff0000, 0xff00ff00, 0x00000000};
        // A 2 by 2 image is scaled to 30 by 17. Pixel (29,0) maps to source column 29*2/30 = 1 on
        // row 0, the opaque red pixel. Pixel (0,0) keeps the transparent source pixel, so its
        // alpha stays 0.
        Image image = LoadingCanvas.scaleImage(Image.createRGBImage(argb, 2, 2, true), 30, 17);
        assertEquals(30, image.getWidth());
        assertEquals(17, image.getHeight());
        int[] corners = new int[2];
        image.getRGB(corners, 0, 1, 0, 0, 1, 1);
        image.getRGB(corners, 1, 1, 29, 0, 1, 1);
        assertEquals(0, corners[0] >>> 24);
        assertEquals(0xffff0000, corners[1]);
    }
}
