package com.evdalix.widget.lrcview;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析 LRC 歌词
 */
public class LrcUtil {

    // [mm:ss], [mm:ss.x], [mm:ss.xx] or [mm:ss.xxx]
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");

    /**
     * Each "[mm:ss.xx]text" line becomes one LrcBean starting at that time in ms; a line with
     * several time tags gives one bean per tag. Lines are sorted by start and each ends where the
     * next one starts; the last one ends at Integer.MAX_VALUE. Lines without a time tag, such as
     * [ti:...] or [ar:...], are skipped.
     */
    public static List<LrcBean> parseStr2List(String str) {
        List<LrcBean> list = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return list;
        }
        for (String line : str.split("\\r?\\n|\\r")) {
            line = line.trim();
            List<Integer> times = new ArrayList<>();
            int textStart = 0;
            Matcher matcher = TIME_TAG.matcher(line);
            while (matcher.find() && matcher.start() == textStart) {
                times.add(toMillis(matcher.group(1), matcher.group(2), matcher.group(3)));
                textStart = matcher.end();
            }
            String text = line.substring(textStart).trim();
            for (int time : times) {
                LrcBean bean = new LrcBean();
                bean.setStart(time);
                bean.setLrc(text);
                list.add(bean);
            }
        }
        Collections.sort(list, new Comparator<LrcBean>() {
            @Override
            public int compare(LrcBean o1, LrcBean o2) {
                return Integer.compare(o1.getStart(), o2.getStart());
            }
        });
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setEnd(i + 1 < list.size() ? list.get(i + 1).getStart() : Integer.MAX_VALUE);
        }
        return list;
    }

    /**
     * The fraction is read as a decimal part of the second: ".5" is 500 ms, ".05" is 50 ms and
     * ".005" is 5 ms.
     */
    private static int toMillis(String min, String sec, String fraction) {
        int millis = (Integer.parseInt(min) * 60 + Integer.parseInt(sec)) * 1000;
        if (fraction != null) {
            int value = Integer.parseInt(fraction);
            for (int i = fraction.length(); i < 3; i++) {
                value *= 10;
            }
            millis += value;
        }
        return millis;
    }
}
