/*
 * Bottom sheet with three tappable labels: one only closes it, and the other two report a share
 * code to an optional listener and then close it. onCreate sets the content and pins the window to
 * the bottom at full screen width with its own animation. It then wires all three labels to the
 * dialog's single onClick.
 */
package com.garriro.energyhome.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garriro.energyhome.R;

/**
 *  底部弹窗
 * */

public class ShareDialog extends Dialog implements View.OnClickListener {
    private Activity mContext;
    private TextView tv_close,tv_wx,tv_pyq;

    /**
     * Optional; when it is null, the two share labels still dismiss the dialog.
     */
    OnItemClickListener onItemClickListener;

    public ShareDialog(Activity context) {
        super(context , R.style.ActionSheetDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_share);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.mystyle);
        // Full screen width, with the height wrapping the layout.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Must follow setContentView, since the labels are found in that layout.
        initView();
    }

    private void initView() {
        tv_close = findViewById(R.id.tv_close);
        tv_close.setOnClickListener(this);
        tv_wx = findViewById(R.id.tv_wx);
        tv_wx.setOnClickListener(this);
        tv_pyq = findViewById(R.id.tv_pyq);
        tv_pyq.setOnClickListener(this);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        /**
         * Receives "1" for tv_wx and "2" for tv_pyq.
         */
        void insure(String type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_close:
                dismiss();
                break;
            // The listener runs before dismiss, so it sees the dialog still showing.
            case R.id.tv_wx:
                if (onItemClickListener!=null){
                    onItemClickListener.insure("1");
                }
                dismiss();
                break;
            case R.id.tv_pyq:
                if (onItemClickListener!=null){
                    onItemClickListener.insure("2");
                }
                dismiss();
                break;
        }
    }
}
