// Stand-in for the app's music service (the server behind RetroAdapter.HOST): placeholder media it serves.
package standin.music;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

/**
 * Placeholder files generated in code, so nothing binary ships with the stand-in. Each file is
 * derived from its name, so the same URL always yields the same bytes.
 */
final class Media {
    private Media() {
    }

    /** A two-second mono 16-bit 8 kHz WAV: a tone whose pitch depends on the name, faded at both ends. */
    static byte[] wav(String name) {
        int rate = 8000;
        int samples = rate * 2;
        double freq = 220 + Math.floorMod(name.hashCode(), 440);
        int dataLen = samples * 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + dataLen);
        ascii(out, "RIFF");
        le32(out, 36 + dataLen);
        ascii(out, "WAVEfmt ");
        le32(out, 16);
        le16(out, 1);          // PCM
        le16(out, 1);          // mono
        le32(out, rate);
        le32(out, rate * 2);   // byte rate
        le16(out, 2);          // block align
        le16(out, 16);         // bits per sample
        ascii(out, "data");
        le32(out, dataLen);
        int fade = rate / 10;
        for (int i = 0; i < samples; i++) {
            double env = Math.min(1.0, Math.min(i, samples - 1 - i) / (double) fade);
            int v = (int) (Math.sin(2 * Math.PI * freq * i / rate) * 8000 * env);
            le16(out, v);
        }
        return out.toByteArray();
    }

    /** A format-0 MIDI file: eight quarter notes of a major scale starting at a name-dependent note. */
    static byte[] midi(String name) {
        int root = 55 + Math.floorMod(name.hashCode(), 12);
        int[] steps = {0, 2, 4, 5, 7, 9, 11, 12};
        ByteArrayOutputStream track = new ByteArrayOutputStream();
        track.writeBytes(new byte[]{0x00, (byte) 0xFF, 0x51, 0x03, 0x07, (byte) 0xA1, 0x20}); // 120 bpm
        for (int step : steps) {
            track.writeBytes(new byte[]{0x00, (byte) 0x90, (byte) (root + step), 0x60});
            track.writeBytes(new byte[]{(byte) 0x83, 0x60, (byte) 0x80, (byte) (root + step), 0x40}); // 480 ticks
        }
        track.writeBytes(new byte[]{0x00, (byte) 0xFF, 0x2F, 0x00});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ascii(out, "MThd");
        be32(out, 6);
        out.writeBytes(new byte[]{0, 0, 0, 1, 0x01, (byte) 0xE0}); // format 0, 1 track, 480 ticks per quarter
        ascii(out, "MTrk");
        be32(out, track.size());
        out.writeBytes(track.toByteArray());
        return out.toByteArray();
    }

    /** A 96 x 96 PNG: a square in a name-dependent colour with a lighter inner square. */
    static byte[] png(String name) {
        int h = name.hashCode();
        Color base = Color.getHSBColor(Math.floorMod(h, 360) / 360f, 0.55f, 0.85f);
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(base);
        g.fillRect(0, 0, 96, 96);
        g.setColor(base.brighter());
        g.fillRect(24, 24, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A plain HTML page, used for banner links and the contest detail. */
    static byte[] html(String title, String text) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1><p>" + esc(text) + "</p></body></html>";
        return page.getBytes(StandardCharsets.UTF_8);
    }

    static String contentType(String fileName) {
        String n = fileName.toLowerCase();
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".mid") || n.endsWith(".midi")) return "audio/midi";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".aac")) return "audio/aac";
        if (n.endsWith(".lrc") || n.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void ascii(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.US_ASCII));
    }

    private static void le16(ByteArrayOutputStream out, int v) {
        out.write(v & 0xFF);
        out.write((v >> 8) & 0xFF);
    }

    private static void le32(ByteArrayOutputStream out, int v) {
        le16(out, v);
        le16(out, v >> 16);
    }

    private static void be32(ByteArrayOutputStream out, int v) {
        out.write((v >> 24) & 0xFF);
        out.write((v >> 16) & 0xFF);
        out.write((v >> 8) & 0xFF);
        out.write(v & 0xFF);
    }
}
