package com.evdalix.widget.list;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;

import com.evdalix.host.HostTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class IndexListViewTest extends HostTest {

    // 60 rows; the sections A, B and C start at rows 0, 20 and 40.
    private static class LetterAdapter extends ArrayAdapter<String> implements SectionIndexer {
        LetterAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_1);
            for (int i = 0; i < 60; i++) {
                add((char) ('A' + i / 20) + String.valueOf(i));
            }
        }

        @Override
        public Object[] getSections() {
            return new String[]{"A", "B", "C"};
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            return sectionIndex * 20;
        }

        @Override
        public int getSectionForPosition(int position) {
            return position / 20;
        }
    }

    @Test
    public void touchingALetterJumpsToItsSection() {
        IndexListView view = new IndexListView(RuntimeEnvironment.getApplication());
        view.setAdapter(new LetterAdapter(view.getContext()));
        layout(view);
        int x = view.getWidth() - 5;

        // The bar is 900 px high, so each of the three letters has 300 px.
        touch(view, MotionEvent.ACTION_DOWN, x, 450);
        layout(view);
        assertEquals(20, view.getListView().getFirstVisiblePosition());

        // Sliding below the last letter keeps the last one.
        touch(view, MotionEvent.ACTION_MOVE, x, 950);
        layout(view);
        assertEquals(40, view.getListView().getFirstVisiblePosition());

        touch(view, MotionEvent.ACTION_UP, x, 950);
        touch(view, MotionEvent.ACTION_DOWN, x, 10);
        layout(view);
        assertEquals(0, view.getListView().getFirstVisiblePosition());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 900);
    }

    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
