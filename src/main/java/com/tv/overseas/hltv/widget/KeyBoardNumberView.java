/*
 * A numeric keypad, laid out as a 4 × 3 grid of buttons, that edits a text field: digit keys
 * append, one key clears and one key deletes the last character. buttonIds, NUM_LABELS and buttons
 * share the same index order, so index 9 is clear and index 11 is delete. initView inflates the
 * layout, makes this view the click and focus listener of every button, and labels the digit keys.
 * onClick then maps each button id to an edit of inputEdit.
 */
package com.tv.overseas.hltv.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.overseas.hltv.R;

public class KeyBoardNumberView extends RelativeLayout implements Runnable, View.OnFocusChangeListener, View.OnClickListener {
    /**
     * The blank entries at 9 and 11 line up with the clear and delete buttons, which initView
     * leaves unlabelled.
     */
    public static final String[] NUM_LABELS = new String[]{
            "1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "", "0", ""};
    public final Context context;
    public int[] buttonIds = new int[]{R.id.fl_key_num_root_1, R.id.fl_key_num_root_2, R.id.fl_key_num_root_3,
            R.id.fl_key_num_root_4, R.id.fl_key_num_root_5, R.id.fl_key_num_root_6,
            R.id.fl_key_num_root_7, R.id.fl_key_num_root_8, R.id.fl_key_num_root_9,
            R.id.fl_key_num_root_cls, R.id.fl_key_num_root_0, R.id.fl_key_num_root_del};
    /**
     * The array is sized from buttonIds, which must be declared above it because field
     * initialisers run in order.
     */
    public FrameLayout[] buttons = new FrameLayout[buttonIds.length];
    public EditText inputEdit;
    public TextView errorTipView;
    public TextPaint textPaint;

    public interface InputListener {

    }

    public KeyBoardNumberView(Context context) {
        super(context);
        // context must be set before initView, which inflates the layout with it.
        this.context = context;
        initView();
    }

    public KeyBoardNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void setOnInputListener(InputListener listener) {
    }

    @Override
    public void run() {

    }

    private void setNumClick(String num) {
        // Appends only if the new text plus the field's horizontal padding stays narrower than the
        // field. With width 300 and 20 px padding on each side, the text must measure under 260
        // px. Before layout the width is 0, so nothing is appended.
        StringBuilder input = new StringBuilder(inputEdit.getText().toString());

        input.append(num);
        if (textPaint.measureText(input.toString()) + inputEdit.getPaddingLeft() + inputEdit.getPaddingRight() < inputEdit.getWidth()) {
            inputEdit.setText(input.toString());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_key_num_root_del:
                StringBuilder ori = new StringBuilder(inputEdit.getText().toString());
                // Deleting from empty text does nothing.
                if (ori.length() > 0) {
                    ori.deleteCharAt(ori.length() - 1);
                    inputEdit.setText(ori.toString());
                }
                break;
            case R.id.fl_key_num_root_cls:
                inputEdit.setText("");
                break;
            case R.id.fl_key_num_root_0:
                setNumClick("0");
                break;
            case R.id.fl_key_num_root_1:
                setNumClick("1");
                break;
            case R.id.fl_key_num_root_2:
                setNumClick("2");
                break;
            case R.id.fl_key_num_root_3:
                setNumClick("3");
                break;
            case R.id.fl_key_num_root_4:
                setNumClick("4");
                break;
            case R.id.fl_key_num_root_5:
                setNumClick("5");
                break;
            case R.id.fl_key_num_root_6:
                setNumClick("6");
                break;
            case R.id.fl_key_num_root_7:
                setNumClick("7");
                break;
            case R.id.fl_key_num_root_8:
                setNumClick("8");
                break;
            case R.id.fl_key_num_root_9:
                setNumClick("9");
                break;
            default:
                break;
        }

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

    }

    public final void setFocusLinks() {
        for (int i = 0; i < buttons.length; i++) {
            // Pointing each top-row button's up focus at itself keeps focus on the keypad when up
            // is pressed there.
            buttons[0].setNextFocusUpId(buttons[0].getId());
            buttons[1].setNextFocusUpId(buttons[1].getId());
            buttons[2].setNextFocusUpId(buttons[2].getId());
        }
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_key_num, this);
        for (int i = 0; i < buttonIds.length; i++) {
            buttons[i] = view.findViewById(buttonIds[i]);
            buttons[i].setOnFocusChangeListener(this);
            buttons[i].setOnClickListener(this);
        }
        inputEdit = view.findViewById(R.id.et_input);
        errorTipView = view.findViewById(R.id.tv_error_tip1);
        // Uses the field's own paint so that measured widths match how the text is drawn.
        textPaint = inputEdit.getPaint();
        // textWatcher is initialised with the other fields, before the constructor body runs, so
        // it is not null here.
        inputEdit.addTextChangedListener(textWatcher);

        for (int i = 0; i < buttons.length; i++) {
            // Skips the clear and delete keys, which have no digit label.
            if (i != 9 && i != 11) {
                TextView numTv = buttons[i].findViewById(R.id.tv_num_label);
                numTv.setText(NUM_LABELS[i]);
            }
        }
        setFocusLinks();
    }

    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public FrameLayout[] getFrameLayouts() {
        // Returns this view's own array, so changes the caller makes to it affect this view.
        return buttons;
    }

    public void setInputHint(String hint) {
        if (inputEdit == null) {
            return;
        }

        inputEdit.setHint(hint);
    }

    public void setErrorTip(String tip) {
        if (errorTipView == null) {
            return;
        }

        errorTipView.setText(tip);
    }
}
