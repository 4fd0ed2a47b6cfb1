/*
 * Holds the four texts given at construction and puts them on the layout's views in onCreate, with
 * the window 100 pixels narrower than the screen. Clicks on the left and right buttons share one
 * handler, which closes the dialog before calling the listener.
 */
package com.garriro.energyhome.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.garriro.energyhome.R;

/**
 * A confirmation dialog with a title, a message and two buttons. Either button closes the dialog,
 * then tells the listener.
 */
public class PromptDialog extends Dialog implements View.OnClickListener {
    private String title, content, insureText, cancelText;
    OnItemClickListener onItemClickListener;

    /**
     * type is accepted for the callers, which all pass 0; it changes nothing.
     */
    public PromptDialog(Context context, int type, String title, String content, String insureText, String cancelText) {
        super(context, R.style.ActionSheetDialogStyle);
        this.title = title;
        this.content = content;
        this.insureText = insureText;
        this.cancelText = cancelText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // On a 1080-pixel display this gives a 980-pixel dialog.
        p.width = d.getWidth() - 100;
        getWindow().setAttributes(p);
        initView();
    }

    private void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_content = findViewById(R.id.tv_content);
        TextView cancel = findViewById(R.id.left_btn);
        TextView define = findViewById(R.id.right_btn);
        // A null text leaves that view empty rather than failing.
        tv_title.setText(title);
        tv_content.setText(content);
        cancel.setText(cancelText);
        define.setText(insureText);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Closing comes first, so the dialog goes away whichever button was pressed, even when no
        // listener is set.
        dismiss();
        if (null != onItemClickListener) {
            // Only the right button counts as confirming; any other clicked view, here the left
            // button, reaches cancel.
            if (v.getId() == R.id.right_btn) {
                onItemClickListener.insure();
            } else {
                onItemClickListener.cancel();
            }
        }
    }

    public interface OnItemClickListener {
        void insure();

        void cancel();
    }
}
