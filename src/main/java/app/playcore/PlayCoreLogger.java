package app.playcore;

import android.util.Log;

/** Logs Play Core messages under the "PlayCore" tag, prefixed with the logger's name. */
public class PlayCoreLogger {
    private final String name;

    public PlayCoreLogger(String name) {
        this.name = name;
    }

    public void info(String message) {
        Log.i("PlayCore", name + " : " + message);
    }
}
