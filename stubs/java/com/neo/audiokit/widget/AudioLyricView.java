// Stand-in for the closed audio SDK com.neo.audiokit (not served by any registry): the karaoke
// player view that plays the original or the accompaniment and scrolls the lyric. Only the members
// the app calls. It plays nothing audible: it reads the accompaniment's length (16-bit PCM WAV),
// runs a clock over it and reports progress and completion on the main thread, and draws the LRC
// line being sung.
package com.neo.audiokit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.neo.audiokit.WavFile;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AudioLyricView extends View {

    public interface IPlayerCallback {
        void onPrepared();

        void onPlayProgressChanged(long millis);

        void onCompletion();

        void onError();
    }

    private static final long TICK_MS = 100;
    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Line> lines = new ArrayList<>();
    private int[] paintColor = {0xFFFFFFFF, 0xFFFFFFFF};
    private int[] hlColor = {0xFFFF0000, 0xFFFF0000};
    private int spaceLineHeight = 90;
    private IPlayerCallback callback;
    private long duration;
    private long position;
    private long startedAt;
    private boolean playing;
    private boolean playOrigin;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            position = Math.min(SystemClock.uptimeMillis() - startedAt, duration);
            invalidate();
            if (callback != null) {
                callback.onPlayProgressChanged(position);
            }
            if (position >= duration) {
                playing = false;
                if (callback != null) {
                    callback.onCompletion();
                }
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public AudioLyricView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(60);
    }

    public void setPaintColor(int[] colors) {
        paintColor = colors;
        invalidate();
    }

    public void setPaintHLColor(int[] colors) {
        hlColor = colors;
        invalidate();
    }

    public void setFontSize(int size) {
        paint.setTextSize(size);
        invalidate();
    }

    public void setSpaceLineHeight(int height) {
        spaceLineHeight = height;
        invalidate();
    }

    public void setCallback(IPlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * origin and accom: the two tracks (the clock runs over the accompaniment, or the original
     * when the accompaniment can't be read); lyricPath: an LRC file, or null for none.
     */
    public void setDataSource(String origin, String accom, String lyricPath, String lyricType) {
        lines.clear();
        if (lyricPath != null && "lrc".equalsIgnoreCase(lyricType)) {
            readLrc(lyricPath);
        }
        position = 0;
        long length;
        try {
            length = WavFile.read(accom).durationMs();
        } catch (IOException e) {
            try {
                length = WavFile.read(origin).durationMs();
            } catch (IOException e2) {
                length = -1;
            }
        }
        duration = Math.max(length, 0);
        boolean ok = length >= 0;
        handler.post(() -> {
            if (callback != null) {
                if (ok) {
                    callback.onPrepared();
                } else {
                    callback.onError();
                }
            }
        });
        invalidate();
    }

    private void readLrc(String path) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String s;
            while ((s = reader.readLine()) != null) {
                Matcher m = TIME.matcher(s);
                List<Long> times = new ArrayList<>();
                int end = 0;
                while (m.find() && m.start() == end) {
                    long ms = Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000;
                    if (m.group(3) != null) {
                        String frac = (m.group(3) + "00").substring(0, 3);
                        ms += Long.parseLong(frac);
                    }
                    times.add(ms);
                    end = m.end();
                }
                for (Long t : times) {
                    lines.add(new Line(t, s.substring(end).trim()));
                }
            }
        } catch (IOException e) {
            lines.clear();
        }
        Collections.sort(lines, (a, b) -> Long.compare(a.time, b.time));
    }

    public long getDuration() {
        return duration;
    }

    public void seekto(int ms) {
        position = Math.max(0, Math.min(ms, duration));
        startedAt = SystemClock.uptimeMillis() - position;
        invalidate();
    }

    public void start() {
        if (playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis() - position;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void pause() {
        if (playing) {
            position = Math.min(SystemClock.uptimeMillis() - startedAt, duration);
            playing = false;
        }
        handler.removeCallbacks(tick);
    }

    /** true: the original track; false: the accompaniment. */
    public void switchOriginAccom(boolean playOrigin) {
        this.playOrigin = playOrigin;
    }

    public void release() {
        pause();
        callback = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int current = -1;
        for (int i = 0; i < lines.size() && lines.get(i).time <= position; i++) {
            current = i;
        }
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        for (int i = Math.max(current, 0), row = 0; i < lines.size() && row < 2; i++, row++) {
            paint.setColor(i == current ? hlColor[0] : paintColor[0]);
            canvas.drawText(lines.get(i).text, x, y + row * spaceLineHeight, paint);
        }
    }

    private static final class Line {
        final long time;
        final String text;

        Line(long time, String text) {
            this.time = time;
            this.text = text;
        }
    }
}
