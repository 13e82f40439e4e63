/*
 * Runs a weather-dodging collecting game as a MIDlet: one player moves left and right, picks up
 * items that appear on the ground, and must avoid lightning from clouds that drift overhead. The
 * MIDlet object holds the shared state (score, lives, level, item counts, sound flag, images and
 * tones), and three full-screen canvases reach it through their midlet field. Intro shows an
 * animated title and a menu; starting a game resets the counters, calls GameCanvas.startGame and
 * switches the display to it. From then on a Timer runs Animator.run every 50 ms to advance play.
 * When the lives run out or the last level is passed, gameOver saves the top score to two record
 * stores and shows GameOver, and a key there returns to the Intro menu.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/********************************************************************
 * Application Class:
 */
public class Bijlee extends MIDlet {

    /**
     * Fetched in the constructor; every canvas switches screens through midlet.disp.
     */
    private Display disp;
    private Intro intro;
    private GameOver gameOver;
    private GameCanvas game;
    /**
     * Score, lives, level and item counts are read and written by the canvases directly, reset by
     * Intro each time a game starts, and shown by GameOver in its summary.
     */
    public int gameScore;		//for game score
    public int lifes;                   //for No. of lifes
    public int currentLevel;            //for CurrentLevel
    public int nOfSam;			//for number of samosa
    public int nOfCup;			//for number of cup
    /**
     * Set true by startApp and by GameOver.paint and cleared when Intro starts a game, so the
     * start entry launches at most one game per visit to the intro menu.
     */
    public boolean gamePlay;		//for game play state
    /**
     * Checked before each sound played during play and on the game-over screen, and flipped by the
     * Sound entry of either menu; the intro tone in introScreen does not check it.
     */
    public boolean snd;			//for snd on/off
    /**
     * A fresh Timer per game; gameOver cancels it and sets it to null, so it is non-null from
     * startGame until the game ends.
     */
    public Timer timer;                //for animation, made by startGame
    /**
     * This store keeps a single record: the level reached in the game that set the top score.
     */
    final static String LEVEL_DBNAME = "BijleeLevel";
    /**
     * The top score is saved as two bytes, score / SCORE_DIV and score % SCORE_DIV; for 250 that
     * is 16 and 10, and 16 * 15 + 10 gives 250 back. Bytes are signed, so the round trip holds
     * while the quotient is at most 127.
     */
    static final int SCORE_DIV = 15;
    /**
     * checkLevel ends the game as a win once currentLevel goes past this value.
     */
    static final int LEVELS = 5;
    static final String SCORE_DBNAME = "Bijlee7650";	//for database file name
    /**
     * Sound Effects data
     */
    byte[] introSoundData = hexToBytes("024A3A55A5B9D1C9BC0400171CA37051B828DC165E0A370000"); //this string gives the data of the tone to accompany the intro screen
    /**
     * Field initializers run before the constructor body, so all four tones exist before any
     * canvas is built; each later use stops the other tones first and then plays once with
     * play(1).
     */
    Sound introSound = new Sound(introSoundData, Sound.FORMAT_TONE);

    byte[] gameOverSoundData = hexToBytes("024A3A619D85B595BDD995C80400171C92D04978248C1246092EC000");//this string gives the data of the tone to accompany the game over screen
    Sound gameOverSound = new Sound(gameOverSoundData, Sound.FORMAT_TONE);

    byte[] burnSoundData = hexToBytes("024A3A51D185AD9404000B18B38C59868000");//this string gives the data of the tone to accompany the die screen
    Sound burnSound = new Sound(burnSoundData, Sound.FORMAT_TONE);

    byte[] itemSoundData = hexToBytes("024A3A519DC9858804000B1CF330F9560000");//this string gives the data of the tone played when an item is collected
    Sound itemSound = new Sound(itemSoundData, Sound.FORMAT_TONE);

    /**
     * Loaded once in the constructor and drawn by all three canvases through the midlet reference.
     */
    Image boy1,boy2,boy3,boy4,cloud1,cloud2,cup,gamebg,light,samosa,
            smoke1,smoke2,joystick,menutemplate,imgintro,head,imggameover;

    /**
     * introScreen loops until the intro menu opens, so on first start this call does not return
     * until then; the title animation runs on the thread that called startApp.
     */
    public void startApp() {
        // On a resume the screen shown before the pause stays.
        if (disp.getCurrent() != null)
            return;
        // Enables the start entry of the intro menu before the intro is shown.
        gamePlay = true;
        disp.setCurrent(intro);
        intro.introScreen();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /**
     * Initialize Class:
     */
    public Bijlee() {
        //load image
        try {
            // All loads share one try block, so if one image fails, it and every image after it
            // stay null and the error is swallowed.
            boy1 = Image.createImage("/boy1.png");
            boy2 = Image.createImage("/boy2.png");
            boy3 = Image.createImage("/boy3.png");
            boy4 = Image.createImage("/boy4.png");
            cloud1 = Image.createImage("/cloud1.png");
            cloud2 = Image.createImage("/cloud2.png");
            cup = Image.createImage("/cup.png");
            gamebg = Image.createImage("/gamebg.gif");
            imggameover = Image.createImage("/gameover.png");
            head  =  Image.createImage("/head.png");
            imgintro = Image.createImage("/intro.png");
            light = Image.createImage("/light.png");
            samosa = Image.createImage("/samosa.png");
            smoke1 = Image.createImage("/smoke1.png");
            smoke2 = Image.createImage("/smoke2.png");
            joystick = Image.createImage("/joystick.png");
            menutemplate = Image.createImage("/menutemplate.png");
        } catch (java.io.IOException e) {
        }
        // Canvases are built after the images are loaded, and each keeps this MIDlet to reach
        // shared state; GameCanvas reads its width and height in its own constructor.
        intro = new Intro(this);
        game = new GameCanvas(this);
        gameOver = new GameOver(this);

        disp = Display.getDisplay(this);
        snd = true;
        gameScore = 0;
        nOfSam = 0;
        nOfCup = 0;
        // Intro writes these same starting values again whenever a new game begins.
        lifes = 3;
        currentLevel = 1;
    }

    /**
     * Extran Functions
     */
    public int abs(int a){
        if(a < 0)
            return (-1 * a);
        return a;
    }
    /**
     * Compares score with the stored top score and, only when it is higher, rewrites both stores,
     * so the saved level always belongs to the saved score. A missing record counts as a top score
     * of 0, and any RecordStoreException is swallowed.
     */
    public void HighScore(int score,int currentlevel) {
        int tsco,tsco2;
        RecordStore scoreDb = null, levelDb = null;
        byte[] byt2 = new byte[2];
        byte[] byt1 = new byte[1];
        try {
            scoreDb = RecordStore.openRecordStore(SCORE_DBNAME, true);
            levelDb = RecordStore.openRecordStore(LEVEL_DBNAME, true);

            // Each store only ever holds record 1, because the writer below deletes and recreates
            // the store before adding.
            try {
                byt2 = scoreDb.getRecord(1);
                byt1 = levelDb.getRecord(1);
            } catch (InvalidRecordIDException e) {
                byt2[0] = 0;
                byt2[1] = 0;
                byt1[0] = 0;
            }
            // Rebuilds the stored score from quotient and remainder, e.g. bytes 16 and 10 give
            // 250.
            tsco = byt2[0] * SCORE_DIV + byt2[1];   //for getting score from database
            if (tsco < score) {
                // Splits the new score into the two stored bytes; 37 becomes 2 and 7.
                tsco = score / SCORE_DIV;
                tsco2 = score % SCORE_DIV;
                scoreDb.closeRecordStore();
                scoreDb = null;
                // Deleting and reopening leaves an empty store, so the addRecord below gets ID 1
                // again, the ID every reader asks for.
                RecordStore.deleteRecordStore(SCORE_DBNAME);
                scoreDb = RecordStore.openRecordStore(SCORE_DBNAME, true);
                byte byt[] = new byte[2];
                //for get the digit of score for SCORE_DIV
                byt[0] = (byte) tsco;
                byt[1] = (byte) tsco2;
                scoreDb.addRecord(byt, 0, byt.length);
                scoreDb.closeRecordStore();
                // currentlevel is the level when the game ended; after a win checkLevel has
                // already raised it past LEVELS, so a won game stores 6.
                byt1[0] = (byte) currentlevel;

                levelDb.closeRecordStore();
                levelDb = null;
                RecordStore.deleteRecordStore(LEVEL_DBNAME);
                levelDb = RecordStore.openRecordStore(LEVEL_DBNAME, true);
                levelDb.addRecord(byt1, 0, byt1.length);
                levelDb.closeRecordStore();
            } else {
                // No new top score: both stores are closed unchanged.
                scoreDb.closeRecordStore();
                levelDb.closeRecordStore();
            }
        } catch (RecordStoreException rse) {
        }

    }
    /**
     * Reads the top score for the Top Score screens, which call it on every paint. With create set
     * true a first call makes an empty store, record 1 is then missing and the result is 0; any
     * other store error also gives 0.
     */
    public int HighScoreDisplayDB() {
        RecordStore scoreDb = null;
        byte[] byt = new byte[2];
        try {
            scoreDb = RecordStore.openRecordStore(SCORE_DBNAME, true);
            try {
                byt = scoreDb.getRecord(1);
                scoreDb.closeRecordStore();
                scoreDb = null;
                return byt[0] * SCORE_DIV + byt[1];
            } catch (InvalidRecordIDException e) {
                byt[0] = 0;
                scoreDb.closeRecordStore();
                scoreDb = null;
                return 0;
            }
        } catch (RecordStoreException rse) {}
        return 0;
    }

    /**
     * Same pattern as HighScoreDisplayDB for the level store: the single saved byte, or 0 when no
     * record exists or the store fails.
     */
    public int LevelDisplayDB() {
        RecordStore levelDb = null;
        byte[] byt = new byte[1];
        try {
            levelDb = RecordStore.openRecordStore(LEVEL_DBNAME, true);
            try {
                byt = levelDb.getRecord(1);
                levelDb.closeRecordStore();
                levelDb = null;
                return byt[0];
            } catch (InvalidRecordIDException e) {
                byt[0] = 0;
                levelDb.closeRecordStore();
                levelDb = null;
                return 0;
            }
        } catch (RecordStoreException rse) {}
        return 0;
    }

    /**
     * Each pair of hex digits becomes one byte, high digit first: for "7F", 7 * 0x10 gives 0x70
     * and adding 0x0F gives 0x7F. The loop runs length / 2 times, so a trailing odd character is
     * ignored.
     */
    public static byte[] hexToBytes(String hexData) {
        // Upper-casing lets the letter branch below work from 'A' for both cases.
        hexData = hexData.toUpperCase(); /*in case the user does not input all characters in CAPS*/
        byte[] dta = new byte[hexData.length() / 2];
        int k = 0;
        for (int count = hexData.length() / 2; count > 0; count--) {
            if (((hexData.charAt(k)) >= '0') && ((hexData.charAt(k)) <= '9')) {
                // Any character outside 0 to 9 goes through the letter branch, counting from 'A'
                // as 10.
                dta[k / 2] = (byte) ((hexData.charAt(k) - '0') * 0x10);
            } else {
                dta[k / 2] = (byte) ((hexData.charAt(k) - 'A' + 0x0A) * 0x10);
            }
            if (((hexData.charAt(k + 1)) >= '0') && ((hexData.charAt(k + 1)) <= '9')) {
                // dta is a byte array, so a high digit F stores 0xF0 as -16, and += then wraps in
                // byte arithmetic: "FF" gives -16 + 15 = -1, whose bits are 0xFF.
                dta[k / 2] += hexData.charAt(k + 1) - '0';
            } else {
                dta[k / 2] += hexData.charAt(k + 1) - 'A' + 0x0A;
            }
            // k walks the string two characters per byte, so k / 2 is the output index.
            k += 2;
        }
        return (dta);
    } /*end hexToBytes*/

    /**
     * Game CAnvas Class:
     */
    static class GameCanvas extends FullCanvas {

        /**
         * Captured once in the constructor; boy, item and cloud positions are all clamped against
         * WD.
         */
        private int WD,HT;      // Width and Height of canvas
	/**
	 * When true, paint shows the in-game menu and the Animator skips the play step, only advancing
	 * ctr; arrow keys then move the selection instead of the boy.
	 */
	boolean mnu;
        /**
         * Game Data
         */
	private Random random;  // Random Object
        /**
         * Set by gameOver and cleared by init; while set, the Animator does nothing and movement
         * keys are ignored.
         */
        private boolean gOver;//For g over
        /**
         * boyY stays at 140 from init; only the x values change during play.
         */
        private int boyX,boyY,cupX,cupY,samX,samY;
        /**
         * lifeState goes Alive, then Burnt on a hit, then Dead before restart. These are compared
         * with ==, which matches because every value assigned is a string literal and equal
         * literals are the same interned object.
         */
        private String boyPos, boyMove,lifeState;//for boyState,boymove,lifestate
        /**
         * cloudCords[i] holds a cloud's x and y. samTime and cupTime are ticks an item stays
         * visible, samApp and cupApp are ticks it stays hidden before reappearing, samSmk and
         * cupSmk are smoke phases 0 to 2, and ctr is the tick counter wrapping to 1 after 100.
         * cloudAdd is a 0 to 9 vertical offset, and LIT is the cloud step at which lightning
         * strikes.
         */
        private int cloudCords[][],samTime,cupTime,cupApp,samApp,
                samSmk,cupSmk,lightX[],lightY[],ctr,cloudAdd[],LIT;
        private String cloudDir[];  //for cloud dir
        /**
         * cloudCounter[i] is 0 while cloud i is inactive and runs 1 to LIT while it is shown;
         * cloudApp[i] is the ctr divisor that decides when an inactive cloud may appear.
         */
        private int cloudCounter[], cloudApp[];//for cloud counter and appear
        /**
         * showLevel is true while the "LEVEL n" banner is shown, at game start and after each
         * level-up.
         */
        private boolean samVisible,cupVisible,showLevel; //visible
        /**
         * Ticks counted since the item last appeared or disappeared, compared against
         * samTime/samApp and cupTime/cupApp.
         */
        private int samWait, cupWait;//samWait & cupWait time
        /**
         * Menu Stuff
         */
        private String option;
        /**
         * Index of the highlighted menu entry; a negative value marks that entry's sub-screen as
         * open, and the default branch of the key switch turns it positive again.
         */
        int selOption;
        private final Bijlee midlet;
        private Animator animator;
	/**
	 * option holds a reference to one of these entries and paint compares with ==, so a sub-screen
	 * is chosen by identity, not by text.
	 */
	String[] menu; // Menu items
    	
        Thread thread;  //for thread

	/**
	 * Constructor:
	 * Set initial screen values
	 */
	GameCanvas(Bijlee midlt){
            midlet = midlt;
            
            // Initialize menu data
            menu = new String[6];
            menu[0] = "Continue2play";
            menu[1] = "Game2play";
            menu[2] = "How2play";
            menu[3] = "Sound(on)";
            menu[4] = "Top Score";
            menu[5] = "Exit";
            WD = this.getWidth();
            // Read once here; positions clamp against WD from then on.
            HT = this.getHeight();
            random = new Random();
	}

        /**
         * initialize data for new level
         */
        public void init(int level){
            // Called at game start, on each new level and after each lost life. Score, lives and
            // item counts live in the MIDlet and are not touched here, so they carry across lives
            // and levels.
            mnu = false;
            gOver = false;
            boyPos = "Center";
            lifeState = "Alive";
            boyX = 40;
            boyY = 140;
            samWait = 0;
            cupWait = 0;
            cupX = 100;
            cupY = 176;
            samX = 5;
            samY = 185;
            samVisible = false;
            cupVisible = false;
            samSmk = 0;
            cupSmk = 0;
            // ctr restarts at 1, which sets the timing of smoke, cloud spawns and the banner.
            ctr = 1;
            // Cloud arrays are cleared and then sized per level below: one cloud for levels 1 to
            // 3, two for levels 4 and 5.
            cloudCords = null;
            cloudDir = null;
            cloudCounter = null;
            cloudApp = null;
            cloudAdd = null;
            boyMove = "";
            // Lower samTime and cupTime shorten how long items stay, lower cloudApp lets clouds
            // appear more often, and lower LIT shortens the time from a cloud appearing to its
            // strike.
            switch(level){
                case 1:
                    cloudCords = new int[1][2];
                    cloudDir = new String[1];
                    cloudCounter = new int[1];
                    cloudApp = new int[1];
                    cloudAdd = new int[1];
                    lightX = new int[1];
                    lightY = new int[1];
                    cloudCords[0][0] = 0;
                    cloudCords[0][1] = 28;
                    cloudDir[0] = "Left";
                    cloudCounter[0] = 0;
                    cloudApp[0] = 40;
                    cloudAdd[0] = 0;
                    samTime = 100;
                    cupTime = 140;
                    samApp = 80;
                    cupApp = 40;
                    // Cloud steps happen every second 50 ms tick, so with LIT 12 the strike is
                    // drawn after 11 steps and tested on the 12th, about 1.2 s after the cloud
                    // appears.
                    LIT = 12;
                    break;
                case 2:
                    cloudCords = new int[1][2];
                    cloudDir = new String[1];
                    cloudCounter = new int[1];
                    cloudApp = new int[1];
                    cloudAdd = new int[1];
                    lightX = new int[1];
                    lightY = new int[1];
                    cloudCords[0][0] = 0;
                    cloudCords[0][1] = 28;
                    cloudDir[0] = "Left";
                    cloudCounter[0] = 0;
                    cloudAdd[0] = 0;
                    cloudApp[0] = 30;
                    samTime = 50;
                    cupTime = 100;
                    samApp = 80;
                    cupApp = 40;
                    LIT = 12;
                    break;
                case 3: //increase cloud force,decrease cup time
                    cloudCords = new int[1][2];
                    cloudDir = new String[1];
                    cloudCounter = new int[1];
                    cloudApp = new int[1];
                    cloudAdd = new int[1];
                    lightX = new int[1];
                    lightY = new int[1];
                    cloudCords[0][0] = 0;
                    cloudCords[0][1] = 28;
                    cloudDir[0] = "Left";
                    cloudCounter[0] = 0;
                    // Spawn checks test ctr % cloudApp, and ctr cycles up to 101, so a divisor of
                    // 20 gives five chances per cycle (20, 40, 60, 80, 100) where 40 gives two.
                    cloudApp[0] = 20;
                    cloudAdd[0] = 0;
                    samTime = 20;
                    cupTime = 40;
                    samApp = 60;
                    cupApp = 40;
                    // LIT 8 cuts the time to the strike test to about 0.8 s.
                    LIT = 8;
                    break;
                case 4:
                    cloudCords = new int[2][2];
                    cloudDir = new String[2];
                    cloudCounter = new int[2];
                    cloudApp = new int[2];
                    cloudAdd = new int[2];
                    lightX = new int[2];
                    lightY = new int[2];
                    cloudCords[0][0] = 0;
                    cloudCords[0][1] = 28;
                    // The second cloud starts at x 100 moving right, the first at 0 moving left.
                    cloudCords[1][0] = 100;
                    cloudCords[1][1] = 28;
                    cloudDir[0] = "Left";
                    cloudDir[1] = "Right";
                    cloudCounter[0] = 0;
                    cloudCounter[1] = 0;
                    cloudAdd[0] = 0;
                    cloudAdd[1] = 0;
                    cloudApp[0] = 20;
                    cloudApp[1] = 35;
                    samTime = 20;
                    cupTime = 40;
                    samApp = 60;
                    cupApp = 40;
                    // LIT 6 gives only about 0.6 s from a cloud appearing to its strike test.
                    LIT = 6;
                    break;
                case 5: //increase cloud force
                    cloudCords = new int[2][2];
                    cloudDir = new String[2];
                    cloudCounter = new int[2];
                    cloudApp = new int[2];
                    cloudAdd = new int[2];
                    lightX = new int[2];
                    lightY = new int[2];
                    cloudCords[0][0] = 0;
                    cloudCords[0][1] = 28;
                    cloudCords[1][0] = 100;
                    cloudCords[1][1] = 28;
                    cloudDir[0] = "Left";
                    cloudDir[1] = "Right";
                    cloudCounter[0] = 0;
                    cloudCounter[1] = 0;
                    cloudAdd[0] = 0;
                    cloudAdd[1] = 0;
                    cloudApp[0] = 18;
                    cloudApp[1] = 35;
                    samTime = 20;
                    cupTime = 40;
                    samApp = 60;
                    cupApp = 40;
                    LIT = 6;
                    break;
            }
        }

        /**
         * restart function
         * restarts game screen
         * if lifes are left continue at the current level
         * else call gOver function
         */
        private void reStart(){
            // Runs after a Dead boy has waited; lifes drops first, so with one life left it
            // reaches 0 and the game ends. It does not set showLevel, so no banner follows a lost
            // life.
            midlet.lifes--;
            if(midlet.lifes > 0)
                init(midlet.currentLevel);
            else
                gameOver(false);
        }
        /**
         * startGame function
         * starts animation timer
         */
        public void startGame() {
            // Each game gets its own Timer, because gameOver cancels the previous one and a
            // cancelled Timer cannot schedule again.
            midlet.timer = new Timer();
            animator = new Animator(this);
            // With ctr at 1 the banner lasts until ctr reaches 10, nine ticks or about 450 ms.
            showLevel = true;
            ctr = 1;
            init(midlet.currentLevel);
            // The first tick runs at once, after init, and later ticks follow every 50 ms.
            midlet.timer.schedule(animator , 0, 50);
        }

	/**
         * g Over function
         * displays gOver screen
         * if loose then , points loose/win screen , show g over of win
	 */
        private void gameOver(boolean win) {
            // Set first so any tick still in progress stops its play logic on the next run.
            gOver = true;
            // Saves the top score before the timer is cancelled.
            midlet.HighScore(midlet.gameScore,midlet.currentLevel); /*this method is part of bijlee and writes the score out to the recordstore*/
            // gameOver runs on the timer thread from inside Animator.run; Timer.cancel lets that
            // running task finish and stops any later ones.
            midlet.timer.cancel();
            // Set before the display switches so GameOver.paint chooses the win or loss picture.
            midlet.gameOver.win = win;
            midlet.timer = null;
            animator = null;
            midlet.disp.setCurrent(midlet.gameOver);
            this.repaint();
        }

        /**
         * grab samosa function
         * increse score &  samosa
         * play sound
         * renew samosa object values
         */
        private void grabItem(){
            // Only an Alive boy collects; Burnt and Dead ignore FIRE.
            if(lifeState == "Alive"){
                // A samosa is reached when samX - boyX lies from -14 to 27; with boyX 40 that is
                // samX 26 through 67.
                if(samVisible && (samX - boyX) > -15 && (samX - boyX) < 28){
                    //for play sound
                    if(midlet.snd)
                        try {
                            midlet.introSound.stop();
                            midlet.gameOverSound.stop();
                            midlet.burnSound.stop();
                            midlet.itemSound.play(1);
                        } catch (Exception e) {
                        }
                    midlet.nOfSam++;
                    // A samosa is worth 10 points, a cup 5.
                    midlet.gameScore += 10;
                    samVisible = false;
                    // nextInt() % 40 lies from -39 to 39, so after adding 60 the hidden time is 21
                    // to 99 ticks.
                    samApp = random.nextInt();
                    samApp %= 40;
                    samApp += 60;
                    samWait = 0;
                }
                // A cup is reached when cupX - boyX lies from -6 to 34; with boyX 40 that is cupX
                // 34 through 74.
                if(cupVisible && (cupX - boyX) > -7 && (cupX - boyX) < 35){
                    //for play sound
                    if(midlet.snd)
                        try {
                            midlet.introSound.stop();
                            midlet.gameOverSound.stop();
                            midlet.burnSound.stop();
                            midlet.itemSound.play(1);
                        } catch (Exception e) {
                        }
                    midlet.nOfCup++;
                    midlet.gameScore += 5;
                    cupVisible = false;
                    // Same range as the samosa after a grab: 21 to 99 hidden ticks.
                    cupApp =  random.nextInt();
                    cupApp %= 40;
                    cupApp  += 60;
                    cupWait = 0;
                }
            }
        }
        /**
         * checkLevel function
         * checks level
         * if next level then change level properties of level
         */
        private void checkLevel(){
            // Score is cumulative, so levels end at 100, 200, 300, 400 and 500 points; reaching
            // 500 on level 5 wins.
            if(midlet.gameScore >= (100 * midlet.currentLevel)){
                midlet.currentLevel++;
                
                if ( midlet.currentLevel > LEVELS ) {
                    // won the game
                    gameOver(true);
                } else {
                    // A new level re-runs init, resetting clouds and items, and shows the banner
                    // for about nine ticks again.
                    init(midlet.currentLevel);
                    showLevel = true;
                    ctr = 1;
                }
            }
        }
              
        /**
         * checkBurn function
         * checks burn from lightning
         * param  - cloudIndex  this becomes the index of the cloud who has
         *                      the lightening to check
         * if burn then play the burn sound
         * return true or false
         */
        private boolean checkBurn(int cloudIndex){
            // A hit when lightX lies from boyX - 7 to boyX + 37; with boyX 40, lightning at x 33
            // through 77 burns.
            if ((lightX[cloudIndex]+7 >= boyX) && (lightX[cloudIndex]+5 <= boyX+42) ){
                //for play sound
                if(midlet.snd)
                    try {
                        midlet.introSound.stop();
                        midlet.gameOverSound.stop();
                        midlet.itemSound.stop();
                        midlet.burnSound.play(1);
                    } catch (Exception e) {
                    }
                // The caller sets the Burnt state; this only tests and plays the sound.
                return true;
            }
            return false;
        }

        /**
         * paint function
         * by default paint
         * param - graphics
         */
        public void paint(Graphics g) {
            // DirectGraphics is needed to draw the boy sprites flipped for facing left.
            DirectGraphics dg = DirectUtils.getDirectGraphics(g);
            g.setColor(255, 255, 255);
            // The whole canvas is cleared each paint, so every visible element is redrawn.
            g.fillRect(0, 0, WD, HT);
            g.setColor(0, 0, 0);
            if(!mnu){
                // The background starts at y 20; the status bar drawn later covers the top 25
                // rows.
                g.drawImage(midlet.gamebg, 0, 20, Graphics.TOP | Graphics.LEFT);
                // During the banner only the boy and the level text appear; items and clouds keep
                // updating in the Animator but are not drawn.
                if(showLevel){
                    drawBoy(g,dg);
                    g.setColor(255,255,255);
                    g.drawString("LEVEL " + midlet.currentLevel,WD/2,HT/2, Graphics.TOP | Graphics.HCENTER);
                }
                else{
                    drawBoy(g,dg);
                    drawCupSamosa(g);
                    drawCloud(g);
                }
                g.setColor(0, 0, 0);
                // Drawn after the playfield, so it hides anything that reaches into the top 25
                // rows.
                g.fillRect(0, 0, WD, 25);
                g.setColor(255, 255, 255);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.drawImage(midlet.samosa, 1, 6, Graphics.TOP | Graphics.LEFT);
                g.drawString(String.valueOf(midlet.nOfSam), 36, 6, Graphics.TOP | Graphics.HCENTER);
                g.drawImage(midlet.cup, 52, 2, Graphics.TOP | Graphics.LEFT);
                g.drawString(String.valueOf(midlet.nOfCup), 72, 6, Graphics.TOP | Graphics.HCENTER);
                // One head per remaining life, placed right to left from x 156 in 21-pixel steps.
                for(int i = 0; i < midlet.lifes; i++)
                    g.drawImage(midlet.head, 156-(i*21), 6, Graphics.TOP | Graphics.LEFT);
            }
            else{
                g.drawImage(midlet.menutemplate, 0, 0, Graphics.TOP | Graphics.LEFT);
                // option is compared by reference with menu entries, so it must be assigned from
                // menu itself, as keyPressed does.
                if(option == menu[1])
                    Menu.drawGame2Play(g, midlet.intro.game2Play, this.getWidth(), this.getHeight());                          
                else if(option == menu[2])
                    Menu.drawHow2Play(g, midlet.intro.how2Play, this.getWidth(), this.getHeight());
                else if(option == menu[3]){
                    // The sound toggle happens while painting; option is reset to "" right after,
                    // so each selection flips the flag once, and both menus get the new label.
                    if(midlet.snd){
                        midlet.snd = false;
                        menu[3] = "Sound(off)";
                        midlet.intro.menu[3] = "Sound(off)";
                    }
                    else{
                        midlet.snd = true;
                        menu[3] = "Sound(on)";
                        midlet.intro.menu[3] = "Sound(on)";
                    }
                    // After the toggle the list is drawn in the same paint, so the user sees the
                    // new label at once.
                    Menu.drawMenu(g, menu, 50, 85, selOption, this.getWidth());
                    option = "";
                }
                else if(option == menu[4]){
                    //write top score
                    g.setColor(0, 0, 0);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("Top Score", this.getWidth() / 2, 40, Graphics.TOP | Graphics.HCENTER);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                    // Both values are read from the record stores on every repaint of this screen.
                    g.drawString("Score : " + String.valueOf(midlet.HighScoreDisplayDB()), this.getWidth() / 2, 65, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("Level : " + String.valueOf(midlet.LevelDisplayDB()), this.getWidth() / 2, 80, Graphics.TOP | Graphics.HCENTER);
                }
                else if(option == "")
                    Menu.drawMenu(g, menu, 50, 85, selOption, this.getWidth());
            }
        }

        /**
         * drawClound function
         * draws the cloud(s) and their lightning
         * param - graphics
         */
        private void drawCloud(Graphics g){
            // Only clouds whose counter lies from 1 to LIT are drawn; the two cloud pictures
            // alternate on each step.
            for(int i = 0; i < cloudDir.length; i++)
                if(cloudCounter[i] > 0 && cloudCounter[i] <= LIT){
                    if(cloudCounter[i]%2 == 0)
                        g.drawImage(midlet.cloud1, cloudCords[i][0], cloudCords[i][1] + cloudAdd[i], Graphics.TOP | Graphics.LEFT);
                    else
                        g.drawImage(midlet.cloud2, cloudCords[i][0], cloudCords[i][1] + cloudAdd[i], Graphics.TOP | Graphics.LEFT);
                    // At LIT - 2 the lightning is drawn just below the cloud; at LIT, after the
                    // Animator adds 27 to lightY, it is drawn 40 lower and without cloudAdd. For a
                    // cloud at y 28 the strike image sits at 28 + 12 + 27 + 40 = 107.
                    if(cloudCounter[i] == LIT-2)
                        g.drawImage(midlet.light, lightX[i], lightY[i] + cloudAdd[i], Graphics.TOP | Graphics.LEFT);
                    if(cloudCounter[i] == LIT)
                        g.drawImage(midlet.light, lightX[i], lightY[i] + 40, Graphics.TOP | Graphics.LEFT);
                }
        }
        /**
         * drawBoy function
         * draw boy and boy Life states
         * param - graphics
         *         directgraphics
         */
        private void drawBoy(Graphics g,DirectGraphics dg){
            // The boy  jumping left and right
            if(boyPos == "Center" && lifeState == "Alive")
                g.drawImage(midlet.boy1, boyX, boyY, Graphics.TOP | Graphics.LEFT);
            else if(boyPos == "Right" && lifeState == "Alive")
                g.drawImage(midlet.boy2, boyX, boyY, Graphics.TOP | Graphics.LEFT);
            else if(boyPos == "Left" && lifeState == "Alive")
                dg.drawImage(midlet.boy2, boyX, boyY, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
            else if((boyPos != "Left") && lifeState == "Burnt")
                g.drawImage(midlet.boy3, boyX, boyY, Graphics.TOP | Graphics.LEFT);
            else if(boyPos == "Left" && lifeState == "Burnt")
                dg.drawImage(midlet.boy3, boyX, boyY, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
            else if(lifeState == "Dead")
                g.drawImage(midlet.boy4, boyX, boyY, Graphics.TOP | Graphics.LEFT);

        }
        /**
         * drawCupSamosa function
         * draw item Cup/Samosa
         * param - graphics
         */
        private void drawCupSamosa(Graphics g){
            //for show cup samosa and thier smoke
            if(samVisible){
                // Smoke sits above the item, offset by 15 for the samosa and 7 for the cup.
                g.drawImage(midlet.samosa, samX, samY, Graphics.TOP | Graphics.LEFT);
                // Phase 2 draws no smoke, so smoke shows for two of every three 10-tick phases.
                if(samSmk == 0)
                    g.drawImage(midlet.smoke1, samX + 15, samY - 21, Graphics.TOP | Graphics.LEFT);
                else if(samSmk == 1)
                    g.drawImage(midlet.smoke2, samX + 15, samY - 21, Graphics.TOP | Graphics.LEFT);
            }
            if(cupVisible){
                g.drawImage(midlet.cup, cupX, cupY, Graphics.TOP | Graphics.LEFT);
                if(cupSmk == 0)
                    g.drawImage(midlet.smoke1, cupX + 7, cupY - 21, Graphics.TOP | Graphics.LEFT);
                else if(cupSmk == 1)
                    g.drawImage(midlet.smoke2, cupX + 7, cupY - 21, Graphics.TOP | Graphics.LEFT);
            }
        }
        /**
         * Called when a key is pressed.
         */
        public void keyPressed(int keyCode) {
            // Any exception in key handling is swallowed.
            try {
                // Keys with a game action are switched on that action; keys with none give 0 and
                // fall back to the raw code, so a digit key without an action still reaches the
                // KEY_NUM cases.
                switch (this.getGameAction(keyCode) == 0 ? keyCode : this.getGameAction(keyCode)) {
                    case Canvas.LEFT:
                    case Canvas.KEY_NUM4:
                        // Movement keys act only during live play; boyPos picks the sprite and
                        // boyMove makes the Animator move 5 px per tick until release.
                        if (!mnu && !gOver && lifeState == "Alive") {
                            boyPos = "Left";
                            boyMove = "Left";
                        }
                        break;
                    case Canvas.RIGHT:
                    case Canvas.KEY_NUM6:
                        if (!mnu && !gOver && lifeState == "Alive") {
                            boyPos = "Right";
                            boyMove = "Right";
                        }
                        break;
                    case Canvas.UP:
                        // UP and DOWN move the highlight only on the menu list, clamped to 0 and
                        // the last index.
                        if (mnu && option == ""){
                            selOption = selOption <= 0 ? selOption : selOption - 1;
                        }
                        this.repaint();
                        break;
                    case Canvas.DOWN:
                        if (mnu && option == ""){
                            selOption = selOption >= (menu.length - 1) ? (menu.length - 1) : selOption + 1;
                        }
                        this.repaint();
                        break;
                    case Canvas.KEY_NUM5:
                    case Canvas.FIRE:
                        // In the menu FIRE acts on the highlighted entry; during play it tries to
                        // collect.
                        if (mnu) {
                            switch (selOption) {
                                // Continue closes the menu and play resumes on the next tick.
                                case 0:
                                    option = menu[selOption];
                                    mnu = false;
                                    break;
                                case 1:
                                    option = menu[selOption];
                                    // Negating marks the sub-screen open; paint draws it from
                                    // option until the next FIRE.
                                    selOption *= -1;
                                    break;
                                case 2:
                                    option = menu[selOption];
                                    selOption *= -1;
                                    break;
                                case 3:
                                    // Sound is not negated: paint toggles it and resets option,
                                    // returning straight to the list.
                                    option = menu[selOption];
                                    break;
                                case 4:
                                    option = menu[selOption];
                                    selOption *= -1;
                                    break;
                                case 5:
                                    // Exit stops the app without cancelling the timer first.
                                    midlet.destroyApp(false);
                                    midlet.notifyDestroyed();
                                    break;
                                default:
                                    // leaving a sub screen: back to the menu
                                    if(selOption < 0){
                                        selOption *= -1;
                                        option = "";
                                    }
                                    break;
                            }
                        } else
                            grabItem();
                        this.repaint();
                        break;
                    default:
                        // Key code -6 opens the menu during play; with the menu open it acts like
                        // FIRE on the highlighted entry.
                        if(keyCode == -6){
                            if (!mnu){
                                // Opening from play resets any open sub-screen, so the list shows
                                // first.
                                selOption = selOption < 0 ? selOption * -1 : selOption;
                                option = "";
                                mnu = true;
                            }
                            else {
                                // Same entry handling as the FIRE branch above.
                                switch (selOption) {
                                    case 0:
                                        option = menu[selOption];
                                        mnu = false;
                                        break;
                                    case 1:
                                        option = menu[selOption];
                                        selOption *= -1;
                                        break;
                                    case 2:
                                        option = menu[selOption];
                                        selOption *= -1;
                                        break;
                                    case 3:
                                        option = menu[selOption];
                                        break;
                                    case 4:
                                        option = menu[selOption];
                                        selOption *= -1;
                                        break;
                                    case 5:
                                        midlet.destroyApp(false);
                                        midlet.notifyDestroyed();
                                        break;
                                    default:
                                        // leaving a sub screen: back to the menu
                                        if(selOption < 0){
                                            selOption *= -1;
                                            option = "";
                                        }
                                        break;
                                }
                            }
                            this.repaint();
                        }
                        break;
                }
            } catch (Exception e) {
            }
	}
	/**
	 * Called when a key is released.
	 */
	public void keyReleased(int keyCode) {
            // Releasing a movement key stops movement; boyPos keeps its value so the sprite stays
            // facing that way.
            try {
                switch (this.getGameAction(keyCode) == 0 ? keyCode : this.getGameAction(keyCode)) {
                    case Canvas.LEFT:
                    case Canvas.KEY_NUM4:
                    case Canvas.RIGHT:
                    case Canvas.KEY_NUM6:
                        boyMove = "";
                        break;
                }
            } catch (Exception e) {
            }
        }

        /**
         * One run is one 50 ms game tick; it reads and writes the canvas fields directly.
         */
        static class Animator extends TimerTask {
            private final GameCanvas canvas;

            /**
             * Constructor
             * @param canvas the game canvas to animate
             */
            Animator(GameCanvas canvas) {
                this.canvas = canvas;
            }

            /* ----------------------- TimerTask Methods ----------------------------- */

            /**
             * <CODE>run</CODE> method; advances the game by one animation step.
             */
            public void run() {
                // Any exception during a tick is swallowed, so that tick ends early and the next
                // one still runs.
                try {
                    // Play order per tick: move the boy, check level, advance ctr, maybe end the
                    // banner, smoke, Burnt to Dead, item timers, cloud steps on even ticks, cloud
                    // spawns, wrap ctr, repaint. With the menu open or the boy Dead only the lower
                    // restart branch runs.
                    if ((!canvas.gOver)) {
                        if ((!canvas.mnu) && canvas.lifeState != "Dead") {
                            if (canvas.boyMove == "Left") {
                                canvas.boyX -= 5;
                                // Anything below 5 snaps to 0, so from boyX 7 a step lands at 0
                                // instead of 2.
                                canvas.boyX = canvas.boyX < 5 ? 0 : canvas.boyX;
                            }
                            if (canvas.boyMove == "Right") {
                                canvas.boyX += 5;
                                // Past WD - 45 the boy stops at WD - 42; if WD were 176, a step
                                // from 130 gives 135, past 131, so boyX becomes 134.
                                canvas.boyX = canvas.boyX > (canvas.WD - 45) ? (canvas.WD - 42) : canvas.boyX;
                            }
                            // The level check runs every tick, even during the banner and while
                            // Burnt.
                            canvas.checkLevel();

                            canvas.ctr++;
                            // show the level name for a while
                            if ( canvas.showLevel && canvas.ctr %10 == 0 ) {
                                canvas.showLevel = false;
                                canvas.repaint();
                                return;
                            }
                            //for display smoke of cup samosa
                            if (canvas.ctr%10 == 0) {
                                if (canvas.samVisible) {
                                    canvas.samSmk++;
                                    canvas.samSmk = canvas.samSmk > 2 ? 0 : canvas.samSmk;
                                }
                                if (canvas.cupVisible) {
                                    canvas.cupSmk++;
                                    canvas.cupSmk = canvas.cupSmk > 2 ? 0 : canvas.cupSmk;
                                }
                            }
                            //for string lifestate to dead
                            if (canvas.ctr%20 == 0 && canvas.lifeState == "Burnt") {
                                canvas.ctr = 1;
                                canvas.lifeState = "Dead";
                            }
                            //for show samosa and cup and make disappear them
                            canvas.samWait++;
                            canvas.cupWait++;
                            // When a samosa times out, it stays hidden for nextInt() % 40 + 80,
                            // from 41 to 119 ticks.
                            if (canvas.samVisible && canvas.samWait >= canvas.samTime) {
                                canvas.samVisible = false;
                                canvas.samApp = canvas.random.nextInt();
                                canvas.samApp %= 40;
                                canvas.samApp += 80;
                                canvas.samWait = 0;
                            } else if (!canvas.samVisible && canvas.samWait >= canvas.samApp) {
                                // Taking the absolute value of the remainder gives an x from 0 to
                                // WD - 22.
                                canvas.samX = canvas.random.nextInt() % (canvas.WD - 21);
                                canvas.samX = canvas.samX < 0 ? canvas.samX * -1 : canvas.samX;
                                // A samosa landing just right of the cup (difference 1 to 14) or
                                // at or left of it (difference 0 to -29) is pushed 30 away, or 60
                                // the other way if that would cross the screen edge.
                                if (canvas.cupVisible && ((canvas.samX - canvas.cupX) > 0 && (canvas.samX - canvas.cupX) < 15 || (canvas.samX - canvas.cupX) <= 0 && (canvas.samX - canvas.cupX) > -30)) {
                                    if (canvas.samX > canvas.cupX)
                                        canvas.samX = (canvas.samX + 30) < (canvas.WD - 30) ? canvas.samX + 30 : canvas.samX - 60;
                                    else
                                        canvas.samX = (canvas.samX - 30) < 0 ? canvas.samX + 60 : canvas.samX - 30;
                                }
                                canvas.samVisible = true;
                                canvas.samSmk = 0;
                                canvas.samWait = 0;
                            }
                            // A timed-out cup hides for nextInt() % 40 + 40, from 1 to 79 ticks.
                            if (canvas.cupVisible && canvas.cupWait >= canvas.cupTime) {
                                canvas.cupVisible = false;
                                canvas.cupApp = canvas.random.nextInt();
                                canvas.cupApp %= 40;
                                canvas.cupApp += 40;
                                canvas.cupWait = 0;
                            } else if (!canvas.cupVisible && canvas.cupWait >= canvas.cupApp) {
                                canvas.cupX = canvas.random.nextInt() % (canvas.WD - 21);
                                canvas.cupX = canvas.cupX < 0 ? canvas.cupX * -1 : canvas.cupX;
                                // Same overlap push for the cup, with the window from -14 to 29
                                // and a 15-pixel leftward shift.
                                if (canvas.samVisible && ((canvas.cupX - canvas.samX) < 0 && (canvas.cupX - canvas.samX) > -15 || (canvas.cupX - canvas.samX) >= 0 && (canvas.cupX - canvas.samX) < 30)) {
                                    if (canvas.cupX > canvas.samX)
                                        canvas.cupX = (canvas.cupX + 30) < (canvas.WD - 15) ? canvas.cupX + 30 : canvas.cupX - 60;
                                    else
                                        canvas.cupX = (canvas.cupX - 15) < 0 ? canvas.cupX + 60 : canvas.cupX - 15;
                                }
                                canvas.cupVisible = true;
                                canvas.cupSmk = 0;
                                canvas.cupWait = 0;
                            }

                            //for cloud movement left and right
                            if (canvas.ctr % 2 == 0) {
                                for (int i = 0; i < canvas.cloudDir.length; i++) {
                                    if (canvas.cloudCounter[i] > 0) {
                                        // The hit test uses the counter before it is advanced, so
                                        // the check falls on the step after the strike is first
                                        // drawn.
                                        if (canvas.cloudCounter[i] == canvas.LIT && canvas.checkBurn(i)) {
                                            canvas.ctr = 1;
                                            canvas.lifeState = "Burnt";
                                            canvas.boyMove = "";
                                        }
                                        // Clouds move 2 px per step and bounce between x 0 and WD
                                        // - 53.
                                        if (canvas.cloudDir[i] == "Left") {
                                            canvas.cloudCords[i][0] -= 2;
                                            if (canvas.cloudCords[i][0] <= 0) {
                                                canvas.cloudCords[i][0] = 0;
                                                canvas.cloudDir[i] = "Right";
                                            }
                                        } else if (canvas.cloudDir[i] == "Right") {
                                            canvas.cloudCords[i][0] += 2;
                                            if (canvas.cloudCords[i][0] >= (canvas.WD - 53)) {
                                                canvas.cloudCords[i][0] = canvas.WD - 53;
                                                canvas.cloudDir[i] = "Left";
                                            }
                                        }
                                        canvas.cloudCounter[i]++;
                                        if (canvas.cloudCounter[i] == (canvas.LIT-2)) {
                                            // The lightning lands 0 to 29 px right of the cloud's
                                            // left edge, 12 px below its top.
                                            canvas.lightX[i] = canvas.random.nextInt() % 30;
                                            canvas.lightX[i] = canvas.lightX[i] < 0 ? canvas.lightX[i] * -1 : canvas.lightX[i];
                                            canvas.lightX[i] = canvas.cloudCords[i][0] + canvas.lightX[i];
                                            canvas.lightY[i] = canvas.cloudCords[i][1] + 12;
                                        }
                                        else if (canvas.cloudCounter[i] == canvas.LIT)
                                            canvas.lightY[i] += 27;
                                        // After LIT the cloud goes inactive and may spawn again
                                        // later.
                                        if (canvas.cloudCounter[i] > canvas.LIT)
                                            canvas.cloudCounter[i] = 0;
                                    }
                                }
                            }
                            //for display the cloud(s)
                            for (int i = 0; i < canvas.cloudDir.length; i++) {
                                // An inactive cloud spawns when ctr is a multiple of cloudApp; ctr
                                // restarts at 1 after 100, so divisors above 100 would never fire.
                                if (canvas.ctr % canvas.cloudApp[i] == 0 && canvas.cloudCounter[i] == 0) {
                                    canvas.cloudCounter[i] = 1;
                                    // Absolute value below makes the spawn x 0 to WD - 50, with a
                                    // vertical offset of 0 to 9.
                                    canvas.cloudCords[i][0] = canvas.random.nextInt() % (canvas.WD - 49);
                                    canvas.cloudAdd[i] = canvas.random.nextInt() % 10;
                                    canvas.cloudAdd[i] = canvas.cloudAdd[i] < 0 ? canvas.cloudAdd[i] * -1 : canvas.cloudAdd[i];
                                    canvas.cloudCords[i][0] = canvas.cloudCords[i][0] < 0 ? canvas.cloudCords[i][0] * -1 : canvas.cloudCords[i][0];
                                    // nextInt() % 2 is -1, 0 or 1; only 0 picks Left, so either
                                    // odd sign picks Right.
                                    if (canvas.random.nextInt() % 2 == 0)
                                        canvas.cloudDir[i] = "Left";
                                    else
                                        canvas.cloudDir[i] = "Right";
                                }
                            }
                            //for reset ctr
                            if (canvas.ctr > 100)
                                canvas.ctr = 1;
                            canvas.repaint();
                            // Returning skips the branch below, which runs only when the play
                            // block is skipped.
                            return;
                        }if (canvas.lifeState == "Dead" && canvas.ctr % 10 == 0)
                            canvas.reStart();
                        else
                            canvas.ctr++;
                    }
                }catch (Exception e) {}
            }
        }

    } //end static class GameCanvas

    /**
     * Intro Class:
     */
    static class Intro extends FullCanvas {
        /**
         * Menu Stuff
         */
        public String[] menu, game2Play, how2Play;
        /**
         * Shared with GameOver, which clears it to show the list on return.
         */
        public  String option;
        private int selOption;
        /**
         * False during the title animation; introScreen loops until it becomes true, and GameOver
         * sets it true so a return lands on the menu.
         */
        public boolean mnu;
        /**
         * rvisible is true while the red bar is still shrinking; visible switches the joystick
         * picture on and off in the blink that follows.
         */
        private boolean visible,rvisible;
        /**
         * Left edge of the red bar, moving from 42 to 142.
         */
        private int rx;
        Thread thread;
        private final Bijlee midlet;

        /**
         * Constructor:
         * Set initial screen values
         */
        Intro(Bijlee midlt){
            midlet = midlt;
            // Initialize menu data
            menu = new String[6];
            // GameOver renames this entry "Play Again"; the start action is tied to index 0, not
            // to the text.
            menu[0] = "Start2play";
            menu[1] = "Game2play";
            menu[2] = "How2play";
            menu[3] = "Sound(on)";
            menu[4] = "Top Score";
            menu[5] = "Exit";
            
            // Initialize Game to play string
            game2Play = new String[6];
            game2Play[0] = "Its Raining, its Pouring and your";
            game2Play[1] = "mouth is watering for Samosas";
            game2Play[2] = "(potato savories) and Chai(tea).";
            game2Play[3] = "You have to avoid lightening from";
            game2Play[4] = "striking you as you collect your";
            game2Play[5] = "goodies.";

            // Initialize How to play string
            how2Play = new String[3];
            how2Play[0] = "Move Left: LEFT or Key 4";
            how2Play[1] = "Move Right: RIGHT or Key 6";
            how2Play[2] = "Collect goodies: press FIRE or 5";

            mnu = false;
            selOption = 0;
            option = "";
            thread = Thread.currentThread();
            rvisible = true;
            visible = false;
            rx = 42;
        }

        /**
         * The red bar shrinks 5 px every 20 ms, then the joystick picture blinks every 300 ms
         * until a key opens the menu; the loop reads mnu, which the key handler sets.
         */
        public void introScreen() {
            try {
                // All tones are stopped first so only the intro tone plays; this one is not gated
                // on snd.
                midlet.introSound.stop();
                midlet.gameOverSound.stop();
                midlet.burnSound.stop();
                midlet.itemSound.stop();
                midlet.introSound.play(1);
            } catch (Exception e) {
            }
            try {
                while(!mnu){
                    if(rvisible){
                        rx += 5;
                        this.repaint();
                        Thread.sleep(20);
                        // From 42, twenty 5-pixel steps reach 142, about 400 ms plus paint time.
                        if(rx >= 142){
                            rvisible = false;
                            visible = true;
                        }
                        continue;
                    }
                    visible = !visible;
                    this.repaint();
                    Thread.sleep(300);
                }
            } catch (InterruptedException ie) {}
        }

        /**
         * paint function
         * by default paint
         * param - graphics
         */
        public void paint(Graphics g) {
            DirectUtils.getDirectGraphics(g);
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            if(!mnu){
                g.drawImage(midlet.imgintro, 0, 0, Graphics.TOP | Graphics.LEFT);
                if(visible)
                    g.drawImage(midlet.joystick, 42, 162, Graphics.TOP | Graphics.LEFT);
                else{
                    g.setColor(0, 0, 0);
                    // A black bar covers the joystick area in the off half of the blink.
                    g.fillRect(42, 162, 100, 8);
                }
                if(rvisible){
                    g.setColor(255, 0, 0);
                    // The red bar spans rx to 142, so it shrinks from the left: at rx 92 it covers
                    // 92 through 141.
                    g.fillRect(rx, 162, 142 - rx, 8);
                }
            }
            else{
                g.drawImage(midlet.menutemplate, 0, 0, Graphics.TOP | Graphics.LEFT);
                if(option == menu[1])
                    Menu.drawGame2Play(g, game2Play, this.getWidth(), this.getHeight());
                else if(option == menu[2])
                    Menu.drawHow2Play(g, how2Play, this.getWidth(), this.getHeight());
                else if(option == menu[3]){
                    // Mirrors GameCanvas: flips sound once per selection and updates the label in
                    // both menus.
                    if(midlet.snd){
                        midlet.snd = false;
                        menu[3] = "Sound(off)";
                        midlet.game.menu[3] = "Sound(off)";
                    }
                    else{
                        midlet.snd = true;
                        menu[3] = "Sound(on)";
                        midlet.game.menu[3] = "Sound(on)";
                    }
                    Menu.drawMenu(g, menu, 50, 85, selOption, this.getWidth());
                    option = "";
                }
                else if(option == menu[4]){
                    //write top score
                    g.setColor(0, 0, 0);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("Top Score", this.getWidth() / 2, 40, Graphics.TOP | Graphics.HCENTER);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                    g.drawString("Score : " + String.valueOf(midlet.HighScoreDisplayDB()), this.getWidth() / 2, 65, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("Level : " + String.valueOf(midlet.LevelDisplayDB()), this.getWidth() / 2, 80, Graphics.TOP | Graphics.HCENTER);
                }
                else if(option == "")
                    Menu.drawMenu(g, menu, 50, 85, selOption, this.getWidth());
            }
        }

        /**
         * Called when a key is pressed.
         * Down : Select down
         * Up : Select up
         * Fire : Call gamecanvas
         */
	protected synchronized void keyPressed(int keyCode){
            // Unlike the other canvases, only game actions are switched here, so keys without one
            // reach only the -6 check.
            switch(this.getGameAction(keyCode)){
                case Canvas.UP:
                    if (mnu && option == ""){
                        selOption = selOption <= 0 ? selOption : selOption - 1;
                        this.repaint();
                    }
                    break;
                case Canvas.DOWN:
                    if (mnu && option == ""){
                        selOption = selOption >= (menu.length - 1) ? (menu.length - 1) : selOption + 1;
                        this.repaint();
                    }
                    break;
                case Canvas.FIRE:
                    // FIRE opens the menu only once the red bar has finished.
                    if(!mnu && !rvisible)
                        mnu = true;
                    else if (mnu) {
                        switch (selOption) {
                            case 0:
                                // gamePlay allows one start per visit to this menu; once false,
                                // index 0 does nothing.
                                if (midlet.gamePlay) {
                                    midlet.gamePlay = false;
                                    // paint draws this picture only while mnu is false, and every
                                    // later return here comes through GameOver with mnu already
                                    // true.
                                    midlet.imgintro = null;
                                    option = menu[selOption];
                                    midlet.gameScore = 0;
                                    midlet.nOfSam = 0;
                                    midlet.nOfCup = 0;
                                    midlet.lifes = 3;
                                    midlet.currentLevel = 1;
                                    //start actual game
                                    midlet.game.startGame();
                                    midlet.disp.setCurrent(midlet.game);
                                    // mnu is cleared and the method returns without repainting
                                    // this canvas.
                                    mnu = false;
                                    return;
                                }
                                break;
                            case 1:
                                option = menu[selOption];
                                selOption *= -1;
                                break;
                            case 2:
                                option = menu[selOption];
                                selOption *= -1;
                                break;
                            case 3:
                                option = menu[selOption];
                                break;
                            case 4:
                                option = menu[selOption];
                                selOption *= -1;
                                break;
                            case 5:
                                midlet.destroyApp(false);
                                midlet.notifyDestroyed();
                                break;
                            default:
                                // leaving a sub screen: back to the menu
                                if(selOption < 0){
                                    selOption *= -1;
                                    option = "";
                                }
                                break;
                        }
                    }
                    this.repaint();
                    break;
                default:
                    // Key code -6 opens the menu even before the red bar finishes; with the menu
                    // open it acts like FIRE.
                    if(keyCode == -6){
                        if (!mnu){
                            selOption = selOption < 0 ? selOption * -1 : selOption;
                            option = "";
                            mnu = true;
                        }
                        else {
                            switch (selOption) {
                                case 0:
                                    if (midlet.gamePlay) {
                                        midlet.gamePlay = false;
                                        midlet.imgintro = null;
                                        option = menu[selOption];
                                        midlet.gameScore = 0;
                                        midlet.nOfSam = 0;
                                        midlet.nOfCup = 0;
                                        midlet.lifes = 3;
                                        midlet.currentLevel = 1;
                                        //start actual game
                                        midlet.game.startGame();
                                        midlet.disp.setCurrent(midlet.game);
                                        mnu = false;
                                        return;
                                    }
                                    break;
                                case 1:
                                    option = menu[selOption];
                                    selOption *= -1;
                                    break;
                                case 2:
                                    option = menu[selOption];
                                    selOption *= -1;
                                    break;
                                case 3:
                                    option = menu[selOption];
                                    break;
                                case 4:
                                    option = menu[selOption];
                                    selOption *= -1;
                                    break;
                                case 5:
                                    midlet.destroyApp(false);
                                    midlet.notifyDestroyed();
                                    break;
                                default:
                                    // leaving a sub screen: back to the menu
                                    if(selOption < 0){
                                        selOption *= -1;
                                        option = "";
                                    }
                                    break;
                            }
                        }
                        this.repaint();
                    }
                    break;
            }
        }
    }

    /**
     * GameOver Class:
     */
    static class GameOver extends FullCanvas {
        /**
         * Set by gameOver before this canvas is shown.
         */
        public boolean win;
        /**
         * Starts true; while it stays true, paint shows the win or loss picture with the summary.
         */
        private boolean lim;  // for  checking time limit
        /**
         * Loaded on every paint of the win screen; if a load fails, the previous picture stays.
         */
        private Image gamewin;
        private final Bijlee midlet;
        
	/**
	 * Constructor:
	 * Set initial screen values
	 */
        GameOver(Bijlee midlt){
            midlet = midlt;
            lim = true;
        }
        /**
         * paint function
         * by default paint
         * param - graphics
         */
        public void paint(Graphics g) {
            if(lim){
                if ( win ) {
                    drawGameWin(g);
                } else {
                    drawGameOver(g);
                }
                //play game over sound
                midlet.gamePlay = true;
                if(midlet.snd)
                    try {
                        midlet.burnSound.stop();
                        midlet.introSound.stop();
                        midlet.gameOverSound.stop();
                        midlet.itemSound.stop();
                        // The game-over tone is restarted on every repaint of this screen.
                        midlet.gameOverSound.play(1);
                    } catch (Exception e) {
                    }
            }
            else{
                g.drawImage(midlet.menutemplate, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawString("Trial Version limit", this.getWidth() / 2, 70, Graphics.TOP | Graphics.HCENTER);
                g.drawString("reached. For a full ", this.getWidth() / 2, 82, Graphics.TOP | Graphics.HCENTER);
                g.drawString("version, visit http://", this.getWidth() / 2, 94, Graphics.TOP | Graphics.HCENTER);
                g.drawString("www.fullversion.example", this.getWidth() / 2, 106, Graphics.TOP | Graphics.HCENTER);
            }
        }

        /**
         * Draws the loss picture with a 31-pixel summary bar at the bottom showing item counts and
         * score.
         */
        private void drawGameOver( Graphics g){
            g.drawImage(midlet.imggameover, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setColor(0, 0, 0);
            g.fillRect(0, this.getHeight() - 31, this.getWidth(), 31);
            g.setColor(255, 255, 255);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.drawImage(midlet.samosa, 1, this.getHeight() - 20, Graphics.TOP | Graphics.LEFT);
            g.drawString(String.valueOf(midlet.nOfSam), 36, this.getHeight() - 20, Graphics.TOP | Graphics.HCENTER);
            g.drawImage(midlet.cup, 52, this.getHeight() - 24, Graphics.TOP | Graphics.LEFT);
            g.drawString(String.valueOf(midlet.nOfCup), 72, this.getHeight() - 20, Graphics.TOP | Graphics.HCENTER);
            g.drawString("Score "+midlet.gameScore, 120, this.getHeight() - 20, Graphics.TOP | Graphics.HCENTER);
        }

        /**
         * Same layout as drawGameOver with the win picture.
         */
        private void drawGameWin(Graphics g){
            try {
                gamewin = Image.createImage("/gameover1.png");
            } catch (java.io.IOException e) {}
            g.drawImage(gamewin, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setColor(0, 0, 0);
            g.fillRect(0, this.getHeight() - 31, this.getWidth(), 31);
            g.setColor(255, 255, 255);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.drawImage(midlet.samosa, 1, this.getHeight() - 20, Graphics.TOP | Graphics.LEFT);
            g.drawString(String.valueOf(midlet.nOfSam), 36, this.getHeight() - 20, Graphics.TOP | Graphics.HCENTER);
            g.drawImage(midlet.cup, 52, this.getHeight() - 24, Graphics.TOP | Graphics.LEFT);
            g.drawString(String.valueOf(midlet.nOfCup), 72, this.getHeight() - 20, Graphics.TOP | Graphics.HCENTER);
            g.drawString("Score "+midlet.gameScore, 120, this.getHeight() - 20, Graphics.TOP | Graphics.HCENTER);
        }
	/**
	 * Called when a back key pressed.
	 * return to intro screen
	 */
        protected void keyPressed(int keyCode) {
            // FIRE, 5 or key code -6 return to the intro with its menu open on the list; the
            // intro's selOption keeps its old value.
            switch(this.getGameAction(keyCode) == 0 ? keyCode : this.getGameAction(keyCode)){
                case Canvas.FIRE:
                case Canvas.KEY_NUM5:
                    midlet.intro.mnu = true;
                    // Renames the first entry to match a replay.
                    midlet.intro.menu[0] = "Play Again";
                    midlet.intro.option = "";
                    midlet.disp.setCurrent(midlet.intro);
                    this.repaint();
                    break;
                default:
                    if(keyCode == -6){
                        midlet.intro.mnu = true;
                        midlet.intro.menu[0] = "Play Again";
                        midlet.intro.option = "";
                        midlet.disp.setCurrent(midlet.intro);
                        this.repaint();
                    }
                    break;
            }
	}
    }
}
