/*
 * A dialog with one text field for editing a bubble's text. setBubbleTextView copies the bubble's
 * current text into the field. The done button hands that same bubble and the field's text to the
 * callback, then dismisses the dialog. The dialog never writes the text to the bubble itself.
 */
package com.syvafen.pipcameraedit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Edits the text of a bubble: the field starts with the bubble's text, and done hands the bubble
 * and the entered text to the callback.
 */
public class BubbleInputDialog extends Dialog {

    private final EditText input;
    private TextView bubbleTextView;
    private CompleteCallBack completeCallBack;

    public BubbleInputDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_bubble_input);
        input = (EditText) findViewById(R.id.bubble_input);
        findViewById(R.id.bubble_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both setters must have run before done is tapped, because the callback and the
                // bubble are only read here.
                completeCallBack.onComplete(bubbleTextView, input.getText().toString());
                dismiss();
            }
        });
    }

    public void setBubbleTextView(TextView bubbleTextView) {
        this.bubbleTextView = bubbleTextView;
        input.setText(bubbleTextView.getText());
    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        this.completeCallBack = completeCallBack;
    }

    public interface CompleteCallBack {
        void onComplete(View bubbleTextView, String text);
    }
}
