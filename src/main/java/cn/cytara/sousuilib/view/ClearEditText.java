/*
 * Shows a clear icon at the right end of the field whenever it holds text, and empties the field
 * when a touch is released over that end. The view listens to its own text, so afterTextChanged is
 * the one place that adds or removes the icon. The touch handler counts a tap only while that icon
 * is present.
 */
package cn.cytara.sousuilib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A text field with a clear icon at its end while it holds text; tapping the icon empties it.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    private final Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        // setCompoundDrawables draws the drawable at its own bounds, so without this the icon
        // would have zero size; sizing it to the text size makes it one line tall.
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(this);
        // The listener is added after the super constructor has applied any XML text, so this call
        // makes such text show the icon at once.
        afterTextChanged(getText());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right-hand drawable. getTotalPaddingRight includes that icon's width, so
        // an x past getWidth() minus it lands on the icon.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void afterTextChanged(Editable s) {
        setCompoundDrawables(null, null, s != null && s.length() > 0 ? clearDrawable : null, null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
