/*
 * Tests the game MIDlet by booting it in MicroEmulator's headless runner on a daemon thread, then
 * reaching its screens and fields by reflection. Each test begins at the intro screen, sends key
 * codes straight to a canvas's keyPressed, and polls until the display shows the expected screen.
 * Game tests cancel the MIDlet's timer and advance play by calling an Animator's run directly, so
 * each frame happens on the test thread, a known number of times. start must run first, because
 * the key codes and canvases all come from the running MIDlet.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator's headless phone and drives it through its canvases' own
 * keyPressed. Once a game is on, the test stops the game's timer and runs its Animator tick by tick.
 */
public class BijleeTest {

    /**
     * Key code the tests send to open a menu on the intro and game canvases and to leave GameOver.
     */
    static final int SOFT1 = -6;

    Bijlee b;
    Bijlee.Intro intro;
    Bijlee.GameCanvas game;
    Bijlee.GameOver over;
    /**
     * Runs Headless.main; fireOpensTheMenuOnceTheRedBarHasGone joins it to check that startApp
     * returned.
     */
    Thread phone;
    /**
     * Device key codes for the game actions, read once in start from the intro canvas.
     */
    int fire, up, down, left, right;

    @Before
    public void start() throws Exception {
        // A MIDlet from an earlier test may still be registered with MIDletBridge, so it is
        // remembered so the wait below can tell the new instance apart.
        final Object before = MIDletBridge.getCurrentMIDlet();
        // Loading through the system class loader lets the casts below to Bijlee and its nested
        // canvases succeed. The daemon flag keeps a runner that never returns from holding the JVM
        // open.
        phone = new Thread(() -> Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "Bijlee"}));
        phone.setDaemon(true);
        phone.start();
        waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof Bijlee && MIDletBridge.getCurrentMIDlet() != before);
        b = (Bijlee) MIDletBridge.getCurrentMIDlet();
        // The names must match the MIDlet's declared fields, or getDeclaredField throws
        // NoSuchFieldException.
        intro = (Bijlee.Intro) get(b, "intro");
        game = (Bijlee.GameCanvas) get(b, "game");
        over = (Bijlee.GameOver) get(b, "gameOver");
        shows(intro);
        fire = intro.getKeyCode(Canvas.FIRE);
        up = intro.getKeyCode(Canvas.UP);
        down = intro.getKeyCode(Canvas.DOWN);
        left = intro.getKeyCode(Canvas.LEFT);
        right = intro.getKeyCode(Canvas.RIGHT);
    }

    @After
    public void stop() {
        // Stops any timer left running by the test; the null check covers a MIDlet whose timer was
        // never set.
        if (b.timer != null)
            b.timer.cancel();
    }

    @Test
    public void fireOpensTheMenuOnceTheRedBarHasGone() throws Exception {
        waitFor(() -> !(Boolean) get(intro, "rvisible"));
        press(intro, fire);
        assertTrue(intro.mnu);
        // join waits at most 2000 ms, so a thread still alive afterwards means startApp is still
        // blocking.
        phone.join(2000);
        assertFalse("startApp returns once the menu is open", phone.isAlive());
    }

    @Test
    public void menuSelectionStopsAtTheFirstAndLastEntries() throws Exception {
        press(intro, SOFT1);
        press(intro, up);
        assertEquals(0, get(intro, "selOption"));
        // Seven downs must stop at 5, the last of the six entries, just as the up pressed at entry
        // 0 stayed at 0.
        press(intro, down, down, down, down, down, down, down);
        assertEquals(5, get(intro, "selOption"));
        press(intro, up);
        assertEquals(4, get(intro, "selOption"));
    }

    @Test
    public void start2playResetsTheGameAndRunsIt() throws Exception {
        // These values differ from the start values, so the asserts below show that starting
        // resets each one.
        b.gameScore = 90;
        b.nOfSam = 4;
        b.nOfCup = 6;
        b.lifes = 1;
        b.currentLevel = 3;
        press(intro, SOFT1, fire);
        shows(game);
        assertEquals(0, b.gameScore);
        assertEquals(0, b.nOfSam);
        assertEquals(0, b.nOfCup);
        assertEquals(3, b.lifes);
        assertEquals(1, b.currentLevel);
        waitFor(() -> !(Boolean) get(game, "showLevel"));
        // Pauses and then resumes on another thread, with a 2000 ms limit, so a startApp that
        // blocks on resume fails the test.
        b.pauseApp();
        Thread resume = new Thread(b::startApp);
        resume.setDaemon(true);
        resume.start();
        resume.join(2000);
        assertFalse("a resume goes on with the game", resume.isAlive());
        shows(game);
    }

    @Test
    public void theBoyMovesWhileAKeyIsHeldAndStaysOnScreen() throws Exception {
        startGame();
        int x = (Integer) get(game, "boyX");
        press(game, Canvas.KEY_NUM4);
        tick(1);
        // Each tick moves the boy 5 px while a key is held. Eight more ticks reach 0 and stop
        // there, so the start x must be 45 or less.
        assertEquals(x - 5, get(game, "boyX"));
        tick(8);
        assertEquals(0, get(game, "boyX"));
        game.keyReleased(Canvas.KEY_NUM4);
        press(game, Canvas.KEY_NUM6);
        tick(1);
        assertEquals(5, get(game, "boyX"));
        press(game, right);
        tick(28);
        // One tick to the right gives 5, and 28 more would give 145 px without a limit, so the boy
        // stops at width - 42.
        assertEquals(game.getWidth() - 42, get(game, "boyX"));
        game.keyReleased(right);
        // Left is pressed and released before any tick, so the boy stays put: movement needs the
        // key still held when the tick runs.
        press(game, left);
        game.keyReleased(left);
        tick(2);
        assertEquals(game.getWidth() - 42, get(game, "boyX"));
    }

    @Test
    public void fireCollectsOnlyTheItemInReach() throws Exception {
        startGame();
        // Sam is placed 10 px from the boy and the cup 100 px away, so only sam is in reach of the
        // first fire.
        int x = (Integer) get(game, "boyX");
        set(game, "samVisible", true);
        set(game, "samX", x + 10);
        set(game, "cupVisible", true);
        set(game, "cupX", x + 100);
        press(game, fire);
        assertEquals(10, b.gameScore);
        assertEquals(1, b.nOfSam);
        assertEquals(0, b.nOfCup);
        assertEquals(false, get(game, "samVisible"));
        assertEquals(true, get(game, "cupVisible"));
        set(game, "cupX", x);
        press(game, Canvas.KEY_NUM5);
        // Sam is worth 10 points and the cup 5 (15 - 10). The last fire, with both items gone,
        // adds nothing.
        assertEquals(15, b.gameScore);
        assertEquals(1, b.nOfCup);
        assertEquals(false, get(game, "cupVisible"));
        press(game, fire);
        assertEquals(15, b.gameScore);
    }

    @Test
    public void lightningCostsALifeAndTheLastLifeEndsTheGame() throws Exception {
        startGame();
        // Level 2 is set before the strike so the check below can show that a lost life keeps the
        // level.
        b.currentLevel = 2;
        strike();
        assertEquals("Burnt", get(game, "lifeState"));
        // 30 ticks let the Burnt state run out, and the life count drops from 3 to 2.
        tick(30);
        assertEquals(2, b.lifes);
        assertEquals("Alive", get(game, "lifeState"));
        assertEquals(2, b.currentLevel);
        shows(game);
        b.lifes = 1;
        strike();
        tick(30);
        shows(over);
        assertFalse(over.win);
    }

    @Test
    public void aHundredPointsALevelRaiseTheLevelAndPassingFiveWins() throws Exception {
        startGame();
        // 100 points at level 1 raise the level on the next tick, which also sets level 2's
        // cloudApp[0] of 30 and samTime of 50.
        b.gameScore = 100;
        tick(1);
        assertEquals(2, b.currentLevel);
        assertEquals(30, ((int[]) get(game, "cloudApp"))[0]);
        assertEquals(50, get(game, "samTime"));
        assertEquals(true, get(game, "showLevel"));
        // 500 points at level 5 pass the last level, which ends the game as a win.
        b.currentLevel = 5;
        b.gameScore = 500;
        tick(1);
        shows(over);
        assertTrue(over.win);
        waitFor(() -> b.gamePlay);
        press(over, fire);
        shows(intro);
    }

    @Test
    public void gameOverSavesOnlyABetterScoreAndGoesBackToTheMenu() throws Exception {
        startGame();
        endGame(137, 2);
        // Opens the store the MIDlet saves to; false makes the call throw if the score was never
        // saved.
        RecordStore scores = RecordStore.openRecordStore("Bijlee7650", false);
        // The score is stored as its quotient and remainder by 15.
        assertArrayEquals("137 = 9 * 15 + 2", new byte[] {9, 2}, scores.getRecord(1));
        scores.closeRecordStore();
        assertEquals(137, b.HighScoreDisplayDB());
        assertEquals(2, b.LevelDisplayDB());
        press(over, Canvas.KEY_NUM5);
        shows(intro);
        assertTrue(intro.mnu);
        assertEquals("Play Again", intro.menu[0]);

        press(intro, fire);
        shows(game);
        b.timer.cancel();
        // An equal score at a higher level does not replace the record, so the saved level stays
        // 2.
        endGame(137, 4);
        assertEquals(2, b.LevelDisplayDB());
        RecordStore.deleteRecordStore("Bijlee7650");    // fails while the store is left open
        press(over, SOFT1);
        shows(intro);
    }

    @Test
    public void topScoreShowsZeroBeforeAnythingIsSaved() throws Exception {
        // Four downs from entry 0 reach entry 4, Top Score.
        press(intro, SOFT1, down, down, down, down, fire);
        assertEquals("Top Score", intro.option);
        assertEquals(0, b.HighScoreDisplayDB());
        assertEquals(0, b.LevelDisplayDB());
        press(intro, fire);
        assertEquals("", intro.option);
    }

    @Test
    public void helpScreensOpenFromBothMenusAndFireGoesBack() throws Exception {
        press(intro, SOFT1);
        readHelp(intro, intro.menu);
        // Two ups from entry 2 go back to entry 0, and fire starts a game whose own menu then
        // opens with the soft key.
        press(intro, up, up, fire);
        game.keyPressed(SOFT1);
        readHelp(game, game.menu);
    }

    @Test
    public void soundSwitchesInBothMenus() throws Exception {
        // Entry 3 flips the sound; one press turns it off, and both menus' labels change together.
        press(intro, SOFT1, down, down, down, fire);
        waitFor(() -> "".equals(intro.option));
        assertFalse(b.snd);
        assertEquals("Sound(off)", intro.menu[3]);
        assertEquals("Sound(off)", game.menu[3]);
        press(intro, up, up, up, fire);
        shows(game);
        b.timer.cancel();
        // Entry 3 of the in-game menu flips the sound back on.
        press(game, SOFT1, down, down, down, fire);
        waitFor(() -> "".equals(get(game, "option")));
        assertTrue(b.snd);
        assertEquals("Sound(on)", intro.menu[3]);
        assertEquals("Sound(on)", game.menu[3]);
    }

    @Test
    public void theInGameMenuHoldsTheGameUntilContinue() throws Exception {
        startGame();
        int x = (Integer) get(game, "boyX");
        // Left is held and then the menu opened. Three ticks leave boyX unchanged, and once fire
        // closes the menu the still-held key moves the boy 5 px.
        press(game, left, SOFT1);
        assertTrue(game.mnu);
        tick(3);
        assertEquals(x, get(game, "boyX"));
        press(game, fire);
        assertFalse(game.mnu);
        tick(1);
        assertEquals(x - 5, get(game, "boyX"));
    }

    @Test
    public void exitEndsTheMidletFromEitherMenu() throws Exception {
        // Entry 5 ends the MIDlet, which MIDletBridge shows by no longer returning b. start then
        // boots a new MIDlet to try the same from the game menu.
        press(intro, SOFT1, down, down, down, down, down, fire);
        waitFor(() -> MIDletBridge.getCurrentMIDlet() != b);
        start();
        startGame();
        press(game, SOFT1, down, down, down, down, down, fire);
        waitFor(() -> MIDletBridge.getCurrentMIDlet() != b);
    }

    @Test
    public void hexToBytesReadsPairsOfEitherCase() {
        // Each pair of hex digits, upper or lower case, gives one byte; "02F" gives only 0x02, so
        // a trailing odd digit is dropped.
        assertArrayEquals(new byte[] {0x4A, (byte) 0xA5, 0x09}, Bijlee.hexToBytes("4aA509"));
        assertArrayEquals(new byte[] {0x02}, Bijlee.hexToBytes("02F"));
    }

    /**
     * Expects the menu open at entry 0. For entries 1 and 2, down and fire open the entry, and
     * assertSame requires option to be that very menu string. Fire then goes back, leaving the
     * selection on that entry.
     */
    private void readHelp(Canvas menu, String[] entries) throws Exception {
        for (int entry = 1; entry <= 2; entry++) {
            press(menu, down, fire);
            assertSame(entries[entry], get(menu, "option"));
            press(menu, fire);
            assertEquals("", get(menu, "option"));
            assertEquals(entry, get(menu, "selOption"));
        }
    }

    /** Opens the start menu with the soft key and starts a game whose ticks the test runs. */
    private void startGame() throws Exception {
        press(intro, SOFT1, fire);
        shows(game);
        // Cancelling the timer leaves tick as the only thing that moves the game; the sleep lets a
        // run already under way finish.
        b.timer.cancel();
        Thread.sleep(100);
    }

    /**
     * Leaves one life and strikes, so the game ends as a loss at the given score and level. It
     * waits for gamePlay, after which the test reads the saved score.
     */
    private void endGame(int score, int level) throws Exception {
        b.gameScore = score;
        b.currentLevel = level;
        b.lifes = 1;
        strike();
        tick(30);
        shows(over);
        waitFor(() -> b.gamePlay);
    }

    /** Lets the first cloud's bolt fall on the boy at the next tick. */
    private void strike() throws Exception {
        ((int[]) get(game, "cloudCounter"))[0] = (Integer) get(game, "LIT");
        ((int[]) get(game, "lightX"))[0] = (Integer) get(game, "boyX");
        set(game, "ctr", 1);
        tick(1);
    }

    private void tick(int n) {
        // The Animator runs on the test thread, so each tick's changes are done before the next
        // statement.
        Bijlee.GameCanvas.Animator animator = new Bijlee.GameCanvas.Animator(game);
        for (int i = 0; i < n; i++)
            animator.run();
    }

    private void press(Canvas c, int... keys) {
        // Each call goes through the concrete class, because keyPressed is protected in Canvas.
        for (int k : keys) {
            if (c instanceof Bijlee.Intro)
                ((Bijlee.Intro) c).keyPressed(k);
            else if (c instanceof Bijlee.GameCanvas)
                ((Bijlee.GameCanvas) c).keyPressed(k);
            else
                ((Bijlee.GameOver) c).keyPressed(k);
        }
    }

    private void shows(Displayable screen) throws Exception {
        waitFor(() -> current() == screen);
    }

    private Displayable current() {
        return Display.getDisplay(b).getCurrent();
    }

    interface Check {
        boolean holds() throws Exception;
    }

    private static void waitFor(Check check) throws Exception {
        // Polls up to 100 times at 50 ms, about 5 s, then asserts once more so a condition that
        // never holds fails the test.
        for (int i = 0; i < 100 && !check.holds(); i++)
            Thread.sleep(50);
        assertTrue(check.holds());
    }

    private static Object get(Object o, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void set(Object o, String name, Object value) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }
}
