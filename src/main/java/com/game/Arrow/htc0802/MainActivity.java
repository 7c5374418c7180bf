package com.game.Arrow.htc0802;

/**
 * The launcher activity: loads the native engine, then runs as BaseGameActivity.
 */
public class MainActivity extends BaseGameActivity {
    static {
        // Loads the native library "game" once, when the class is initialized, before any instance
        // of the activity exists.
        System.loadLibrary("game");
    }
}
