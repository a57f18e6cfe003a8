/*
 * Drives the game from the menu to quit. Moving down once and firing should show the exit ad. Its
 * Option then Exit commands should end the MIDlet, so the emulator no longer reports it as
 * current.
 */
package quavaTor;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void menuExitShowsTheExitAdWhoseExitEndsTheMidlet() throws Exception {
        SpinMatchMidlet midlet = Phone.start();
        MenuCanvas menu = Phone.toMenu(midlet);
        menu.keyPressed(menu.getKeyCode(Canvas.DOWN));
        menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
        WrapperAd ad = (WrapperAd) Phone.shown(midlet, WrapperAd.class);
        // The ad's commands appear from another thread, so the test waits for optionExit to exist.
        Phone.until(() -> ad.optionExit != null);
        assertSame(midlet, MIDletBridge.getCurrentMIDlet());
        ad.commandAction(ad.optionExit, ad);
        ad.commandAction(ad.exit, ad);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
