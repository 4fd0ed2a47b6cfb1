/*
 * Shows a window 100 pixels narrower than the screen with a name field and two buttons. The right
 * button passes the trimmed name to the listener and closes the window; the left one only closes
 * it. A blank name keeps the window open with a toast and reaches no listener.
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
 * 创建家庭弹窗: asks for the new family's name.
 */
public class CreateFamilyDialog extends Dialog implements View.OnClickListener {
    private Activity mContext;
    private TextView cancel, define;
    private EditText et_name;

    OnItemClickListener onItemClickListener;

    public CreateFamilyDialog(Activity context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_create_family);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Width is in pixels, so a 1080-pixel display gives a 980-pixel dialog. The attributes are
        // set again so that the window takes the new width.
        p.width = (display.getWidth() - 100);
        getWindow().setAttributes(p);
        // The views exist only after setContentView, so the lookups in initView must come after
        // it.
        initView();
    }

    private void initView() {
        cancel = findViewById(R.id.left_btn);
        define = findViewById(R.id.right_btn);
        et_name = findViewById(R.id.et_name);
        define.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * The listener is read at click time, so it may be set after show().
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void create(String content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                dismiss();
                break;
            case R.id.right_btn:
                // Trimming first means that input of only spaces counts as empty and is refused
                // below.
                String content = et_name.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.toastLongMessage("请输入家庭名称");
                    return;
                }
                // With no listener set, a valid name still closes the dialog but goes nowhere.
                if (onItemClickListener != null) {
                    onItemClickListener.create(content);
                }
                dismiss();
                break;
        }
    }
}
