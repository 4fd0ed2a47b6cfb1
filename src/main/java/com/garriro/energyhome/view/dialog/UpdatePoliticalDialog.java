/*
 * Lets the user pick a political status from a fixed list of 13 labels shown in a vertical
 * RecyclerView. initView fills the list, hands it to PoliticalAdapter and listens for child-view
 * clicks. Each such click reports the label at the clicked position to an optional listener and
 * closes the dialog. The window is sized to the screen width less 100 pixels.
 */
package com.garriro.energyhome.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garriro.energyhome.R;
import com.garriro.energyhome.mine.adapter.PoliticalAdapter;

import java.util.ArrayList;
import java.util.List;

public class UpdatePoliticalDialog extends Dialog implements View.OnClickListener {
    private Activity mContext;

    OnItemClickListener onItemClickListener;

    RecyclerView rv_list;
    /**
     * Shared with the adapter; the order of entries is the order of rows, so an adapter position
     * is also an index into this list.
     */
    List<String> datas = new ArrayList<>();
    PoliticalAdapter politicalAdapter;

    public UpdatePoliticalDialog(Activity context) {
        super(context , R.style.ActionSheetDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_update_political);
        //根据屏幕大小设置窗口大小
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        //获取对话框当前的参数值
        p.width = (display.getWidth() - 100);
        getWindow().setAttributes(p);
        initView();
    }

    /**
     * Appends to datas rather than replacing it, so it relies on running once per dialog, from
     * onCreate.
     */
    private void initView() {
        rv_list = findViewById(R.id.rv_list);
        datas.add("中共党员");
        datas.add("中共预备党员");
        datas.add("共青团员");
        datas.add("民革党员");
        datas.add("民盟盟员");
        datas.add("民建会员");
        datas.add("民进会员");
        datas.add("农工党党员");
        datas.add("致公党党员");
        datas.add("九三学社社员");
        datas.add("台盟盟员");
        datas.add("无党派人士");
        datas.add("群众");
        politicalAdapter = new PoliticalAdapter(mContext,datas);
        rv_list.setAdapter(politicalAdapter);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext() , LinearLayoutManager.VERTICAL , false));
        // BaseQuickAdapter reports clicks on row child views here, with the row's position; a
        // click on a row as a whole does not come through this listener.
        politicalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (onItemClickListener!=null){
                    // Position 0 reports the first entry added above, and position 12 the last.
                    onItemClickListener.insure(datas.get(position));
                }
                dismiss();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void insure(String political);
    }

    @Override
    public void onClick(View v) {

    }
}
