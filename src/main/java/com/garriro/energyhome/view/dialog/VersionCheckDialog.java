/*
 * Shows a version string, a block of update notes and up to two buttons, centred at full screen
 * width. Callers set the version, notes and listeners before the dialog is created, because
 * onCreate reads those fields once to fill the views and decide which buttons to show. Taps go
 * straight to the caller's listeners, and the dialog does not dismiss itself.
 */
package com.garriro.energyhome.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garriro.energyhome.R;

public class VersionCheckDialog extends Dialog {

    /**
     * Empty by default, so an unset version shows blank and unset notes show only the header line.
     */
    private String versionCode = "";
    private String versionHitn = "";
    private View.OnClickListener onNegateClickListener;
    private View.OnClickListener onPositiveClickListener;

    public VersionCheckDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_version_check);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView tv_version = findViewById(R.id.tv_version);
        // Each "##" in the notes becomes a line break under a fixed header line, e.g. "a##b" shows
        // the header, then a, then b, each on its own line.
        String str_hitn = String.format("更新内容\n%1$s", versionHitn.replace("##", "\n"));
        TextView tv_hitn = findViewById(R.id.tv_hitn);
        tv_version.setText(versionCode);
        tv_hitn.setText(str_hitn);

        TextView tv_no = findViewById(R.id.tv_no);
        // A button is shown only when its listener was set before creation; otherwise it is
        // removed from the layout with GONE.
        if (onNegateClickListener != null) {
            tv_no.setVisibility(View.VISIBLE);
            tv_no.setOnClickListener(onNegateClickListener);
        } else {
            tv_no.setVisibility(View.GONE);
        }
        TextView tv_yes = findViewById(R.id.tv_yes);
        if (onPositiveClickListener != null) {
            tv_yes.setVisibility(View.VISIBLE);
            tv_yes.setOnClickListener(onPositiveClickListener);
        } else {
            tv_yes.setVisibility(View.GONE);
        }
    }

    public void setVersionCode(String code) {
        this.versionCode = code;
    }

    public void setVersionHitn(String hitn) {
        this.versionHitn = hitn;
    }

    public void setOnPositiveListener(View.OnClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

    public void setOnNegateListener(View.OnClickListener onNegateClickListener) {
        this.onNegateClickListener = onNegateClickListener;
    }
}
