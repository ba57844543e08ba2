package com.evdalix.host;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The program's start (the README names it): the launcher activity comes up against the stand-in
 * service, then the steps in the file named by -Dsteps are played, one a line:
 * <pre>
 *   tap ID-OR-TEXT [#N]     hold ID-OR-TEXT [#N]     type ID-OR-TEXT TEXT|sms:PHONE
 *   enter ID-OR-TEXT        row POSITION [LIST-ID]   pull down|up       scroll down|up
 *   seek ID-OR-TEXT PERCENT back                     wait [MILLIS]      # a comment
 * </pre>
 * After the start and each step it prints the foreground activity with its shown views, and writes
 * the screen to target/screens/ where Robolectric draws natively.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends HostTest {

    private Device device;

    @Test
    public void play() throws Exception {
        String steps = System.getProperty("steps");
        Assume.assumeTrue("no -Dsteps=FILE given", steps != null);
        device = Device.begin().launch();
        show("start");
        for (String line : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] word = line.split("\\s+", 3);
            try {
                switch (word[0]) {
                    case "tap": device.tap(target(line), nth(line)); break;
                    case "hold": device.longTap(target(line), nth(line)); break;
                    case "enter": device.enter(word[1]); break;
                    case "scroll": device.scroll(!"up".equals(word.length > 1 ? word[1] : "down")); break;
                    case "seek": device.seek(word[1], Integer.parseInt(word[2])); break;
                    case "type": device.type(word[1], word.length > 2 ? word[2] : ""); break;
                    case "back": device.back(); break;
                    case "row": device.row(word.length > 2 ? word[2] : null, Integer.parseInt(word[1])); break;
                    case "pull": device.pull(!"up".equals(word.length > 1 ? word[1] : "down")); break;
                    case "wait": device.waitFor(word.length > 1 ? Long.parseLong(word[1]) : 0); break;
                    default: System.out.println("?? unknown step: " + line); continue;
                }
            } catch (Throwable e) {
                System.out.println("!! " + line + ": " + e);
            }
            show(line);
        }
    }

    /** The view a tap or hold names: the rest of the line, less a trailing "#N". */
    private static String target(String line) {
        return line.substring(line.indexOf(' ') + 1).replaceFirst("\\s+#\\d+$", "").trim();
    }

    private static int nth(String line) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\s#(\\d+)$").matcher(line);
        return m.find() ? Integer.parseInt(m.group(1)) : 1;
    }

    private void show(String step) {
        System.out.println("\n>> " + step);
        System.out.print(device.describe());
        File png = device.screenshot();
        System.out.println(png != null ? "  screen: " + png : "  (no PNG of this screen)");
    }

    @After
    public void stopDevice() {
        if (device != null) device.stop();
    }
}
