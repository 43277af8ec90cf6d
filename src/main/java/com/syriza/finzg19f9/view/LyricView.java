/*
 * Each updateProgress call works out the path again, but loadLyric reparses only when it differs
 * from the last one. lines maps milliseconds to text, so floorEntry finds the line in force at the
 * position.
 */
package com.syriza.finzg19f9.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.syriza.finzg19f9.MyApplication;
import com.syriza.finzg19f9.entity.MusicInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Once lyricShown is set, shows the line of the current track's .lrc file (beside the track,
 * same name) at the playing position, or the elapsed and total time when there is no line.
 */
public class LyricView extends TextView {

    /**
     * Matches one timestamp at the start of a line, minutes then seconds with an optional
     * fraction, and takes the rest as text: "[00:01.50]x" gives 0*60 + 1.50 = 1.5 s, stored as key
     * 1500, with text x.
     */
    private static final Pattern LINE = Pattern.compile("\\[(\\d+):(\\d+(?:\\.\\d+)?)](.*)");

    public boolean lyricShown;
    private String lyricPath;
    private final TreeMap<Integer, String> lines = new TreeMap<>();

    public LyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateProgress(int position, int duration) {
        if (!lyricShown) {
            return;
        }
        MusicInfo music = MyApplication.getInstance().currentMusic;
        if (music != null) {
            // Only the last extension is cut, and [^./] keeps the match inside the file name:
            // /music/zebra.mp3 gives /music/zebra.lrc, and the dot in a directory such as
            // /my.music/ is never taken as one.
            loadLyric(music.getPath().replaceFirst("\\.[^./]*$", "") + ".lrc");
        }
        // When no line lies at or before the position, as with an empty map or a position before
        // the first timestamp, the view shows the times instead.
        Map.Entry<Integer, String> line = lines.floorEntry(position);
        setText(line != null ? line.getValue() : formatTime(position) + " / " + formatTime(duration));
    }

    private void loadLyric(String path) {
        if (path.equals(lyricPath)) {
            return;
        }
        // The path is stored before the file check, so a missing file is not looked for again
        // until the track changes.
        lyricPath = path;
        lines.clear();
        File file = new File(path);
        if (!file.isFile()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            for (String text = reader.readLine(); text != null; text = reader.readLine()) {
                Matcher matcher = LINE.matcher(text.trim());
                if (matcher.matches()) {
                    double seconds = Integer.parseInt(matcher.group(1)) * 60 + Double.parseDouble(matcher.group(2));
                    lines.put((int) (seconds * 1000), matcher.group(3).trim());
                }
            }
        } catch (IOException e) {
            Log.e("TAG_MUSIC", "loadLyric: error = ", e);
        }
    }

    private static String formatTime(int millis) {
        int seconds = millis / 1000;
        // For example, 61000 ms is 61 s, shown as 01:01.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
