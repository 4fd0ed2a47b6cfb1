/*
 * Presents an action sheet anchored to the bottom of the screen with three choices for managing
 * family membership: add, assign and delete. Each tapped choice calls the matching listener method
 * and then closes the sheet, so the caller gets exactly one action per showing. The window is
 * stretched to full width, sized to its content, and uses a custom enter and exit animation style.
 */
package com.garriro.energyhome.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garriro.energyhome.R;

public class EditFamilySelectDialog extends Dialog implements View.OnClickListener{
    private Activity mContext;
    private TextView tv_add,tv_assign,tv_delete;
    OnItemClickListener onItemClickListener;
    public EditFamilySelectDialog(Activity context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_select_family);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Gravity is applied through the window attributes before the layout call, so the sheet
        // sits at the bottom of the screen instead of the centre.
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        win.setWindowAnimations(R.style.mystyle);
        WindowManager.LayoutParams wl = win.getAttributes();         //获得窗口属性
        wl.width= ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height=ViewGroup.LayoutParams.WRAP_CONTENT;     //窗口高度
        // MATCH_PARENT width with WRAP_CONTENT height makes the sheet span the screen while being
        // only as tall as its three options.
        win.setLayout(wl.width,wl.height);              //设置窗体大小
        initView();
    }

    private void initView() {
        tv_add = findViewById(R.id.tv_add);
        tv_assign = findViewById(R.id.tv_assign);
        tv_delete = findViewById(R.id.tv_delete);

        // All three options share this dialog as their click handler, and onClick routes them by
        // view id.
        tv_add.setOnClickListener(this);
        tv_assign.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
            this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_add:
                // With no listener set, each option acts as a plain dismiss.
                if (null != onItemClickListener){
                    onItemClickListener.add();
                }
                dismiss();
                break;
            case R.id.tv_assign:
                if (null != onItemClickListener){
                    onItemClickListener.assign();
                }
                dismiss();
                break;

            case R.id.tv_delete:
                if (null != onItemClickListener){
                    onItemClickListener.delete();
                }
                dismiss();
                break;
        }
    }

    /**
     * One of these three methods fires per tap, always before the dialog is dismissed.
     */
    public interface OnItemClickListener {
        void delete();
        void add();
        void assign();
    }

}
