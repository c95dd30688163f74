/*
 * Inflates an on-screen keyboard layout, makes itself the click listener for its keys, and edits a
 * StringBuilder that it mirrors into a target TextView. Construction inflates the layout and binds
 * the keys. setText must run before any character or delete key is pressed, because onClick
 * appends to or trims inputText and writes it to textView. Character keys supply their text
 * through their view tag. Close and done both just hide the view.
 */
package com.tv.overseas.hltv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.overseas.hltv.R;

import java.lang.reflect.Field;

public class KeyboardView extends LinearLayout implements View.OnClickListener {
    public TextView textView;
    public StringBuilder inputText;
    public RelativeLayout deleteKey;
    public RelativeLayout closeKey;
    public TextView doneKey;

    public KeyboardView(Context context) {
        super(context);
        initView(context);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void bindKeys() {
        // Only bind keys that exist in the resources
        for (int i = 1; i <= 40; i++) {
            int resId = getResourceId("tv_" + i);
            if (resId > 0) {
                View key = findViewById(resId);
                if (key != null) {
                    key.setOnClickListener(this);
                }
            }
        }

        // These three are looked up directly, so the inflated layout has to contain them for the
        // listener calls below to succeed.
        deleteKey = findViewById(R.id.delete_key);
        closeKey = findViewById(R.id.close_key);
        doneKey = findViewById(R.id.done);

        deleteKey.setOnClickListener(this);
        closeKey.setOnClickListener(this);
        doneKey.setOnClickListener(this);
    }

    /**
     * Resolves an id name to its value by reflection on the static fields of R.id. Any failure,
     * such as there being no field of that name, is printed and yields 0.
     */
    public int getResourceId(String mResourceIdString) {
        int mResourceId = 0;
        try {
            Class<?> mClass = R.id.class;
            Field mField = mClass.getField(mResourceIdString);
            mField.setAccessible(true);
            mResourceId = mField.getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mResourceId;
    }

    public void initView(Context context) {
        // Inflating with this view as the root attaches the keys as children, which bindKeys needs
        // before it can find them.
        LayoutInflater.from(context).inflate(R.layout.keyboard_view, this);

        bindKeys();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_key:
                setVisibility(View.GONE);
                break;

            case R.id.delete_key:
                // Removes the last character and redraws. An empty buffer is left as it is.
                if (inputText.length() >= 1) {
                    inputText.deleteCharAt(inputText.length() - 1);
                    textView.setText(inputText);
                }
                break;

            case R.id.done:
                setVisibility(View.GONE);
                break;

            default:
                // Any other key appends its tag text, so a key without a tag does nothing.
                // Example: with inputText "ab", a key tagged "c" makes the target show "abc".
                if (view.getId() != R.id.delete_key && view.getId() != R.id.close_key && view.getId() != R.id.done) {
                    if (view.getTag() != null) {
                        String t = view.getTag().toString();
                        inputText.append(t);
                        textView.setText(inputText);
                    }
                }
                break;
        }
    }

    /**
     * Replaces the buffer with a fresh copy of text and stores the TextView to update. That
     * TextView is not written until the next key press.
     */
    public void setText(String text, TextView textView) {
        inputText = new StringBuilder();
        inputText.append(text);
        this.textView = textView;
    }

    public void setKeyBoardFinish(OnFinishListener onFinishListener) {

    }

    public interface OnFinishListener {
    }
}
