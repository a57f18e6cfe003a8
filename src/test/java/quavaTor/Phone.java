package quavaTor;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.game.Sprite;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

import quavaTor.resource.Ball;
import quavaTor.resource.Star;

/** Runs the real MIDlet in the headless emulator and works it as a phone user does. */
class Phone {

    /** what the host was asked to open through platformRequest */
    static final List<String> opened = new Vector<>();

    static SpinMatchMidlet start() {
        // Every message text is recorded, which is how the tests see the URLs handed to
        // platformRequest.
        Message.addListener((level, title, text, t) -> opened.add(text));
        // A 240 by 320 screen; the last argument names the midlet class to launch.
        Headless.main(new String[]{"--usesystemclassloader", "--resizableDevice", "240", "320", "quavaTor.SpinMatchMidlet"});
        return (SpinMatchMidlet) MIDletBridge.getCurrentMIDlet();
    }

    /** waits up to five seconds for what another thread does */
    static void until(BooleanSupplier done) throws InterruptedException {
        // 100 tries of 50 ms give five seconds; on time-out it returns quietly and the caller's
        // next step fails instead.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    /**
     * If that screen never shows, the cast throws ClassCastException, or gives null when nothing
     * is current.
     */
    static Displayable shown(SpinMatchMidlet midlet, Class<?> screen) throws InterruptedException {
        until(() -> screen.isInstance(Display.getDisplay(midlet).getCurrent()));
        return (Displayable) screen.cast(Display.getDisplay(midlet).getCurrent());
    }

    /** start-up ad: Option, then Skip, on to the menu */
    static MenuCanvas toMenu(SpinMatchMidlet midlet) throws InterruptedException {
        WrapperAd ad = (WrapperAd) shown(midlet, WrapperAd.class);
        // optionSkip is set on the ad's own thread once the ad arrives.
        until(() -> ad.optionSkip != null);
        ad.commandAction(ad.optionSkip, ad);
        ad.commandAction(ad.skip, ad);
        return (MenuCanvas) shown(midlet, MenuCanvas.class);
    }

    /** Play from the menu; the game's own timer runs it past Ready, then the test steps it */
    static MyGameCanvas play(SpinMatchMidlet midlet) throws InterruptedException {
        MenuCanvas menu = toMenu(midlet);
        menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
        MyGameCanvas game = (MyGameCanvas) shown(midlet, MyGameCanvas.class);
        // gameBeginB turns true when the game's timer has carried it past Ready.
        until(() -> MyGameCanvas.gameBeginB);
        // With the timer cancelled, only tick moves the game, so each test step is repeatable.
        game.timerClass.cancel();
        // Gives a run already under way time to end before the test repaints and steps.
        Thread.sleep(100);
        game.serviceRepaints();
        return game;
    }

    static void tick(MyGameCanvas game, int times) {
        for (int i = 0; i < times; i++) {
            // One tick is one run of the game's animation task on the test thread.
            new GameAnimation(game).run();
        }
    }

    /** clears the field and puts grown bounce ball b where player ball p is */
    static void catchBall(MyGameCanvas game, int b, int p) throws Exception {
        // With every ball and star hidden, only the placed ball can meet the player ball on the
        // next tick.
        for (Ball ball : (Ball[]) get(game, "bounceBall")) {
            ball.getSprite().setVisible(false);
        }
        for (Star star : (Star[]) get(game, "gameStar")) {
            star.getSprite().setVisible(false);
        }
        Ball bounce = ((Ball[]) get(game, "bounceBall"))[b];
        Sprite player = ((Ball[]) get(game, "gamePlayerBall"))[p].getSprite();
        // Grown, shown and put on the player ball, then one tick lets the game handle the catch.
        bounce.setGrow(true);
        bounce.getSprite().setVisible(true);
        bounce.getSprite().setPosition(player.getX(), player.getY());
        tick(game, 1);
    }

    static Object get(Object o, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's own class; setAccessible
        // opens private ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static void set(Object o, String name, Object value) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }
}
