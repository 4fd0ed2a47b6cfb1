/*
 * Sizes the window to the screen width less 100 pixels, finds its two labels in onCreate and
 * routes both taps to one onClick. That onClick hands a code string to the optional listener.
 * Without a listener, a tap still closes the dialog.
 */
package com.garriro.energyhome.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.garriro.energyhome.R;

/**
 * Two-choice dialog. Female reports "2" and man reports "1", and either tap dismisses the dialog.
 */
public class UpdateSexDialog extends Dialog implements View.OnClickListener {
    private Activity mContext;
    private TextView tv_female,tv_man;

    OnItemClickListener onItemClickListener;

    public UpdateSexDialog(Activity context) {
        super(context , R.style.ActionSheetDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_update_sex);
        //根据屏幕大小设置窗口大小
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        // Width becomes the display width in pixels minus 100, e.g. 1080 gives 980, and applies
        // only through the setAttributes call below.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        //获取对话框当前的参数值
        p.width = (display.getWidth() - 100);
        getWindow().setAttributes(p);
        initView();
    }

    /**
     * Only the two labels get this dialog as their click listener.
     */
    private void initView() {
        tv_man = findViewById(R.id.tv_man);
        tv_female = findViewById(R.id.tv_female);
        tv_female.setOnClickListener(this);
        tv_man.setOnClickListener(this);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        /**
         * Receives a code string rather than the label text.
         */
        void insure(String sex);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; any id without a case leaves the dialog open.
        switch (v.getId()){
            case R.id.left_btn:
                dismiss();
                break;
            case R.id.tv_female:
                if (onItemClickListener!=null){
                    onItemClickListener.insure("2");
                }
                dismiss();
                break;
            case R.id.tv_man:
                if (onItemClickListener!=null){
                    onItemClickListener.insure("1");
                }
                dismiss();
                break;
        }
    }
}
