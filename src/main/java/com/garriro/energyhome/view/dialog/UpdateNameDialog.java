/*
 * Asks for a new name and reports it to an optional listener. The left button closes without
 * reporting. The right button shows a toast and keeps the dialog open when the input is blank;
 * otherwise it passes the text on and closes. The window spans the screen width less 100 pixels.
 */
package com.garriro.energyhome.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garriro.energyhome.R;
import com.garriro.energyhome.util.ToastUtil;

/**
 *  修改姓名弹窗
 * */

public class UpdateNameDialog extends Dialog implements View.OnClickListener {
    private Activity mContext;
    private TextView cancel,define;
    private EditText et_name;
    private String type = "1";

    OnItemClickListener onItemClickListener;

    public UpdateNameDialog(Activity context) {
        super(context , R.style.ActionSheetDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_update_name);
        //根据屏幕大小设置窗口大小
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        //获取对话框当前的参数值
        p.width = (display.getWidth() - 100);
        getWindow().setAttributes(p);
        initView();
    }

    private void initView() {
        // left_btn is the cancel button and right_btn the confirm button; both use this dialog's
        // onClick.
        cancel = findViewById(R.id.left_btn);
        define = findViewById(R.id.right_btn);
        et_name = findViewById(R.id.et_name);
        define.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void insure(String newName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_btn:
                dismiss();
                break;
            case R.id.right_btn:
                // Whitespace counts as empty: "   " trims to "" and is rejected here without
                // dismissing.
                if (TextUtils.isEmpty(et_name.getText().toString().trim())){
                    ToastUtil.toastLongMessage("请输入修改的新姓名");
                    return;
                }
                if (onItemClickListener!=null){
                    // Passes the text untrimmed, so " abc " arrives with its spaces.
                    onItemClickListener.insure(et_name.getText().toString());
                }
                // Reached only after valid input, whether or not a listener is set.
                dismiss();
                break;
        }
    }
}
