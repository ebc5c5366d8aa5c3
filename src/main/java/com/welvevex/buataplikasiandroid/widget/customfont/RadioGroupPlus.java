/*
 * Hooks every RadioButton found in the tree of each added direct child to one shared listener.
 * When a button is checked, that listener unchecks the previously checked one and reports the new
 * id to a group listener. The protectFromCheckedChange flag silences the shared listener while the
 * group changes a button itself, so that change does not loop back into it.
 */
package com.welvevex.buataplikasiandroid.widget.customfont;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose radio buttons may sit anywhere below it, not only as its direct children.
 */
public class RadioGroupPlus extends LinearLayout {

    /**
     * -1 until a hooked button is checked; after that it holds the id of the last button checked.
     */
    public int checkedId = -1;
    public OnCheckedChangeListener onCheckedChangeListener;
    /**
     * While true, childListener ignores every callback.
     */
    public boolean protectFromCheckedChange = false;
    public final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Uncheck events are ignored, so the group reacts only when a button becomes checked.
            if (protectFromCheckedChange || !isChecked) {
                return;
            }
            protectFromCheckedChange = true;
            // For example, with button 7 checked, checking button 9 unchecks 7, then sets
            // checkedId to 9 and notifies the listener.
            if (checkedId != -1 && checkedId != buttonView.getId()) {
                setCheckedStateForView(checkedId, false);
            }
            protectFromCheckedChange = false;
            setCheckedId(buttonView.getId());
        }
    };

    public RadioGroupPlus(Context context) {
        super(context);
        // Only this constructor forces vertical orientation; the XML constructor takes the
        // orientation from attributes.
        setOrientation(VERTICAL);
        init();
    }

    public RadioGroupPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        // Only direct children trigger this listener, and attach reaches deeper buttons by
        // recursion.
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                attach(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (child instanceof RadioButton) {
                    ((RadioButton) child).setOnCheckedChangeListener(null);
                }
            }
        });
    }

    /** Hooks every radio button in the added view's tree to this group. */
    public void attach(View child) {
        if (child instanceof RadioButton) {
            RadioButton button = (RadioButton) child;
            // Each button needs an id because checkedId and setCheckedStateForView find buttons by
            // id.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            // A button that is already checked in the layout takes over the selection and unchecks
            // the previous one, so the last checked button attached wins.
            if (button.isChecked()) {
                protectFromCheckedChange = true;
                if (checkedId != -1) {
                    setCheckedStateForView(checkedId, false);
                }
                protectFromCheckedChange = false;
                setCheckedId(button.getId());
            }
            button.setOnCheckedChangeListener(childListener);
        } else if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;
            for (int i = 0; i < group.getChildCount(); i++) {
                attach(group.getChildAt(i));
            }
        }
    }

    public void setCheckedId(int id) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checkedId);
        }
    }

    public void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches this group's whole tree, so nested buttons are found. A missing
        // view, or one that is not a RadioButton, is left as it is.
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            // The flag stops childListener from reacting to this programmatic change.
            protectFromCheckedChange = true;
            ((RadioButton) checkedView).setChecked(checked);
            protectFromCheckedChange = false;
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroupPlus group, int checkedId);
    }
}
