/*
 * Shows a confirmation dialog about one family member, with wording that depends on an integer
 * mode fixed at construction. Mode 0 asks the user to confirm removing the member, and any other
 * value asks them to confirm making that member the new household head. The confirm button reports
 * the choice through a listener, calling delete for mode 0 and confirm otherwise. Both buttons
 * close the dialog. The listener may be set before or after showing, because it is only read on
 * click.
 */
package com.garriro.energyhome.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.garriro.energyhome.R;

public class EditFamilyDialog extends Dialog implements View.OnClickListener{
    private Activity mContext;
    private TextView tv_title,tv_content;
    private TextView cancel;
    private TextView define;
    OnItemClickListener onItemClickListener;
    /**
     * 0 selects the removal wording and the delete callback; every other value selects the
     * head-assignment wording and the confirm callback.
     */
    int type = 0;
    String name;
    public EditFamilyDialog(Activity context, String name,int type) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        this.name = name;
        this.type = type;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_family);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Width is the default display width minus 100 pixels, so a 1080-pixel display gives a
        // 980-pixel dialog; this runs after setContentView so the window already carries its
        // attributes.
        p.width = d.getWidth() - 100;
        getWindow().setAttributes(p);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        cancel = findViewById(R.id.left_btn);
        define = findViewById(R.id.right_btn);

        define.setOnClickListener(this);
        cancel.setOnClickListener(this);

        if (type == 0){
            tv_title.setText("家庭成员移除");
            // The name is wrapped in a red font tag so Html.fromHtml highlights it, and br moves
            // the re-confirmation question onto its own line.
            String html = "家庭成员<font color='#FF0000' size='20px'> "+name+" </font>将从现有的家庭单位中移除<br>请再次确认是否移除";
            tv_content.setText(Html.fromHtml(html));
        }else{
            tv_title.setText("新家庭户主指定");
            String html = "家庭成员<font color='#FF0000' size='20px'> "+name+" </font>将被指定成为新的户主<br>请再次确认是否指定";
            tv_content.setText(Html.fromHtml(html));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
            this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_btn:
                dismiss();
                break;
            case R.id.right_btn:
                // Without a listener, confirming only closes the dialog and no callback fires.
                if (null != onItemClickListener){
                    if (type == 0){
                        onItemClickListener.delete();
                    }else{
                        onItemClickListener.confirm();
                    }

                }
                dismiss();
                break;
        }
    }

    /**
     * Only one of the two methods is called per confirm, chosen by the type passed to the
     * constructor.
     */
    public interface OnItemClickListener {
        void delete();
        void confirm();
    }

}
