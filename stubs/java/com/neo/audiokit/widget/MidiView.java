// Stand-in for the closed audio SDK com.neo.audiokit (not served by any registry): the pitch view
// that shows the song's melody from its MIDI file and scores the singer's pitch against it. Only
// the members the app calls. The score comes only from the pitches handed to setPitch (in Hz): the
// share of them within a semitone of the note sounding at that moment, 0..100; none given, 0.
package com.neo.audiokit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MidiView extends View {

    private static final long WINDOW_MS = 4000;

    private final Paint notePaint = new Paint();
    private final Paint linePaint = new Paint();
    private final List<long[]> notes = new ArrayList<>(); // {startMs, endMs, key}
    private volatile long progress;
    private int given;
    private int hits;

    public MidiView(Context context) {
        super(context);
        notePaint.setColor(0xFF4FC3F7);
        linePaint.setColor(0xFFFFFFFF);
    }

    /** Reads the notes of a standard MIDI file (format 0 or 1); an unreadable file leaves none. */
    public void loadMid(String path) {
        synchronized (notes) {
            notes.clear();
            try (InputStream in = new FileInputStream(path)) {
                notes.addAll(MidiReader.read(in));
            } catch (IOException | RuntimeException e) {
                notes.clear();
            }
        }
        postInvalidate();
    }

    public void setProgress(long ms) {
        progress = ms;
        postInvalidate();
    }

    /** A detected pitch in Hz at the current progress; called from the recorder's thread. */
    public void setPitch(float pitch) {
        if (pitch <= 0) {
            return;
        }
        double key = 69 + 12 * Math.log(pitch / 440.0) / Math.log(2);
        synchronized (notes) {
            long[] note = noteAt(progress);
            if (note == null) {
                return;
            }
            given++;
            if (Math.abs(key - note[2]) <= 1) {
                hits++;
            }
        }
    }

    public int getScore() {
        synchronized (notes) {
            return given == 0 ? 0 : hits * 100 / given;
        }
    }

    private long[] noteAt(long ms) {
        for (long[] n : notes) {
            if (n[0] <= ms && ms < n[1]) {
                return n;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        float nowX = w / 4;
        canvas.drawLine(nowX, 0, nowX, h, linePaint);
        long from = progress - WINDOW_MS / 4;
        synchronized (notes) {
            for (long[] n : notes) {
                if (n[1] < from || n[0] > from + WINDOW_MS) {
                    continue;
                }
                float left = (n[0] - from) * w / WINDOW_MS;
                float right = (n[1] - from) * w / WINDOW_MS;
                float y = h - (n[2] - 36) * h / 60f;
                canvas.drawRect(left, y - 4, right, y + 4, notePaint);
            }
        }
    }

    /** Standard MIDI file reading: note on/off pairs with times from the tempo map. */
    static final class MidiReader {
        private final byte[] b;
        private int pos;

        private MidiReader(byte[] b) {
            this.b = b;
        }

        static List<long[]> read(InputStream in) throws IOException {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            return new MidiReader(bos.toByteArray()).notes();
        }

        private List<long[]> notes() throws IOException {
            if (!"MThd".equals(chunkId())) {
                throw new IOException("not a MIDI file");
            }
            int headerLen = u32();
            int start = pos;
            u16();
            int tracks = u16();
            int division = u16();
            if ((division & 0x8000) != 0 || division == 0) {
                throw new IOException("SMPTE time not read");
            }
            pos = start + headerLen;
            List<long[]> tempos = new ArrayList<>(); // {tick, microseconds per quarter}
            List<long[]> raw = new ArrayList<>();    // {startTick, endTick, key}
            for (int t = 0; t < tracks && pos + 8 <= b.length; t++) {
                String id = chunkId();
                int len = u32();
                int end = Math.min(b.length, pos + len);
                if ("MTrk".equals(id)) {
                    track(end, tempos, raw);
                }
                pos = end;
            }
            tempos.sort((x, y) -> Long.compare(x[0], y[0]));
            List<long[]> out = new ArrayList<>();
            for (long[] r : raw) {
                out.add(new long[]{toMs(r[0], tempos, division), toMs(r[1], tempos, division), r[2]});
            }
            out.sort((x, y) -> Long.compare(x[0], y[0]));
            return out;
        }

        private void track(int end, List<long[]> tempos, List<long[]> raw) {
            long tick = 0;
            int status = 0;
            long[] on = new long[128];
            Arrays.fill(on, -1);
            while (pos < end) {
                tick += vlq();
                int s = b[pos] & 0xFF;
                if (s >= 0x80) {
                    pos++;
                    if (s < 0xF0) {
                        status = s;
                    }
                } else {
                    s = status;
                }
                if (s == 0xFF) {
                    int type = b[pos++] & 0xFF;
                    int len = (int) vlq();
                    if (type == 0x51 && len == 3) {
                        tempos.add(new long[]{tick, (b[pos] & 0xFF) << 16 | (b[pos + 1] & 0xFF) << 8 | (b[pos + 2] & 0xFF)});
                    }
                    pos += len;
                    if (type == 0x2F) {
                        break;
                    }
                } else if (s == 0xF0 || s == 0xF7) {
                    pos += (int) vlq();
                } else {
                    int kind = s & 0xF0;
                    int d1 = b[pos++] & 0x7F;
                    int d2 = (kind == 0xC0 || kind == 0xD0) ? 0 : b[pos++] & 0x7F;
                    boolean noteOn = kind == 0x90 && d2 > 0;
                    boolean noteOff = kind == 0x80 || (kind == 0x90 && d2 == 0);
                    if (noteOn) {
                        on[d1] = tick;
                    } else if (noteOff && on[d1] >= 0) {
                        raw.add(new long[]{on[d1], tick, d1});
                        on[d1] = -1;
                    }
                }
            }
        }

        private static long toMs(long tick, List<long[]> tempos, int division) {
            double us = 0;
            long lastTick = 0;
            long tempo = 500000;
            for (long[] t : tempos) {
                if (t[0] >= tick) {
                    break;
                }
                us += (t[0] - lastTick) * (double) tempo / division;
                lastTick = t[0];
                tempo = t[1];
            }
            us += (tick - lastTick) * (double) tempo / division;
            return (long) (us / 1000);
        }

        private String chunkId() {
            String s = new String(b, pos, 4, StandardCharsets.US_ASCII);
            pos += 4;
            return s;
        }

        private int u16() {
            int v = (b[pos] & 0xFF) << 8 | (b[pos + 1] & 0xFF);
            pos += 2;
            return v;
        }

        private int u32() {
            return u16() << 16 | u16();
        }

        private long vlq() {
            long v = 0;
            int c;
            do {
                c = b[pos++] & 0xFF;
                v = (v << 7) | (c & 0x7F);
            } while ((c & 0x80) != 0);
            return v;
        }
    }
}
