package quavaTor;

/**
 * Values shared by the screens of the game
 *
 */
public class Constants {

    public static final int CANVAS_WIDTH = 240;     // the screen every scale factor is cut for
    public static final int CANVAS_HEIGHT = 320;
    public static final boolean touchType = true;   // touch screen: the pause button is drawn
    public static final String MLID = "spinmatch";  // ad id handed to the ad library
}
