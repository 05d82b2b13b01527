// Stand-in for the GummyButton library: a clickable text view that runs its action on a tap.
package com.gummybutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class GummyButton extends AppCompatTextView {
    public OnClickListener action;
    /** Copy of the ACTION_UP that led to the pending click, or null. */
    public MotionEvent upEvent;

    public interface OnClickListener {
        void onClick(MotionEvent event);
    }

    public GummyButton(Context context) {
        this(context, null);
    }

    public GummyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setAction(OnClickListener action) {
        this.action = action;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        upEvent = event.getActionMasked() == MotionEvent.ACTION_UP ? MotionEvent.obtain(event) : null;
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        MotionEvent event = upEvent;
        upEvent = null;
        if (action == null) return handled;
        action.onClick(event);
        return true;
    }
}
