package quavaTor;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: start-up ad, loading screen, main menu and exit ad
 *
 */
public class SpinMatchMidlet extends MIDlet {

    MenuCanvas menuCanvas;          //set by the LoadingCanvas once the game is loaded
    private boolean started;

    public void startApp() {
        if (!started) {
            started = true;
            showAd(true);
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    //shows the ad at start (then the main app) or at quit (then the MIDlet ends)
    void showAd(boolean onStart) {
        WrapperAd ad = new WrapperAd();
        Display.getDisplay(this).setCurrent(ad);
        ad.AdsForm(this, onStart);
    }

    //shows the loading screen which loads the game and leads to the menu
    public void startMainApp() {
        LoadingCanvas loading = new LoadingCanvas(this);
        Display.getDisplay(this).setCurrent(loading);
        new Thread(loading).start();
    }

    public void StartMenuScreen() {
        Display.getDisplay(this).setCurrent(menuCanvas);
    }

    public void midpStop() {
        destroyApp(true);
        notifyDestroyed();
    }
}
