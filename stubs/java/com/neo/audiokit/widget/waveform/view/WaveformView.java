// Stand-in for the closed audio SDK com.neo.audiokit (not served by any registry): the view that
// draws a recording's waveform. Only the members the app calls. It reads the file it is given
// (16-bit PCM WAV) and draws one peak per column.
package com.neo.audiokit.widget.waveform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.neo.audiokit.WavFile;

import java.io.IOException;

public class WaveformView extends View {

    private static final int COLUMNS = 200;

    private final Paint paint = new Paint();
    private float[] peaks = new float[0];

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    public void setDefaultColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Throws IOException when the file can't be read as audio. */
    public void loadFile(String path) throws IOException {
        short[] samples = WavFile.read(path).samples;
        float[] p = new float[Math.min(COLUMNS, samples.length)];
        for (int c = 0; c < p.length; c++) {
            int from = (int) ((long) c * samples.length / p.length);
            int to = (int) ((long) (c + 1) * samples.length / p.length);
            int max = 0;
            for (int i = from; i < to; i++) {
                max = Math.max(max, Math.abs((int) samples[i]));
            }
            p[c] = max / 32768f;
        }
        peaks = p;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), mid = getHeight() / 2f;
        for (int c = 0; c < peaks.length; c++) {
            float x = c * w / peaks.length;
            float half = Math.max(1f, peaks[c] * mid);
            canvas.drawLine(x, mid - half, x, mid + half, paint);
        }
    }
}
