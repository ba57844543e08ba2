// Stand-in for SearchEditText (not served by any registry): only the members this app calls.
package com.wyt.searchedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/** A one-line search field; the keyboard's search action calls the search listener. */
public class SearchEditText extends EditText {
    public interface OnSearchClickListener {
        void onSearchClick(View view);
    }

    private OnSearchClickListener onSearchClickListener;

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        onSearchClickListener = listener;
    }

    @Override
    public void onEditorAction(int actionCode) {
        if (onSearchClickListener != null) {
            onSearchClickListener.onSearchClick(this);
            return;
        }
        super.onEditorAction(actionCode);
    }
}
