/*
 * Centered, content-sized dialog built from the base_dialog layout, whose message text can be
 * changed through setPrompt.
 */
package com.garriro.energyhome.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garriro.energyhome.R;

public class LoadingDialog extends Dialog {
    TextView tv_message;

    public LoadingDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        tv_message=findViewById(R.id.tv_message);
    }

    /**
     * tv_message is looked up only in onCreate, so text passed before the dialog has been created
     * is dropped and is not applied later.
     */
    public void setPrompt(String text){
        if (tv_message!=null){
            tv_message.setText(text);
        }
    }
}
