/*
 * Lets the user pick one of six education levels; each tapped label sends its Chinese text to an
 * optional listener and then closes the dialog. onCreate sizes the window to the screen width less
 * 100 pixels. initView then routes all six labels to the one onClick.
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

public class UpdateEducationDialog extends Dialog implements View.OnClickListener {
    private Activity mContext;

    private TextView tv_yjs,tv_bk,tv_dz,tv_gz,tv_cz,tv_xx;

    /**
     * Optional; when it is unset, a tap on a level only dismisses the dialog.
     */
    OnItemClickListener onItemClickListener;

    public UpdateEducationDialog(Activity context) {
        super(context , R.style.ActionSheetDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_update_education);
        //根据屏幕大小设置窗口大小
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        // Width becomes the display width in pixels minus 100, e.g. 720 gives 620; the change
        // takes effect only through the setAttributes call that follows.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        //获取对话框当前的参数值
        p.width = (display.getWidth() - 100);
        getWindow().setAttributes(p);
        // Must come after setContentView, since the labels live in that layout.
        initView();
    }

    private void initView() {
        tv_yjs = findViewById(R.id.tv_yjs);
        tv_bk = findViewById(R.id.tv_bk);
        tv_dz = findViewById(R.id.tv_dz);
        tv_gz = findViewById(R.id.tv_gz);
        tv_cz = findViewById(R.id.tv_cz);
        tv_xx = findViewById(R.id.tv_xx);

        // Every label uses this dialog as its listener, so onClick tells them apart by view id.
        tv_yjs.setOnClickListener(this);
        tv_bk.setOnClickListener(this);
        tv_dz.setOnClickListener(this);
        tv_gz.setOnClickListener(this);
        tv_cz.setOnClickListener(this);
        tv_xx.setOnClickListener(this);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        /**
         * Receives the level as its display text, not as a numeric code.
         */
        void insure(String education);
    }

    @Override
    public void onClick(View v) {
        // Ids without a case are ignored and leave the dialog open.
        switch (v.getId()){
            case R.id.left_btn:
                dismiss();
                break;
            // Each level case follows the same order: report the label, then dismiss, so the
            // listener runs while the dialog is still showing.
            case R.id.tv_yjs:
                if (onItemClickListener!=null){
                    onItemClickListener.insure("研究生以上");
                }
                dismiss();
                break;
            case R.id.tv_bk:
                if (onItemClickListener!=null){
                    onItemClickListener.insure("本科");
                }
                dismiss();
                break;
            case R.id.tv_dz:
                if (onItemClickListener!=null){
                    onItemClickListener.insure("大专");
                }
                dismiss();
                break;
            case R.id.tv_gz:
                if (onItemClickListener!=null){
                    onItemClickListener.insure("高中");
                }
                dismiss();
                break;
            case R.id.tv_cz:
                if (onItemClickListener!=null){
                    onItemClickListener.insure("初中");
                }
                dismiss();
                break;
            case R.id.tv_xx:
                if (onItemClickListener!=null){
                    onItemClickListener.insure("小学");
                }
                dismiss();
                break;
        }
    }
}
