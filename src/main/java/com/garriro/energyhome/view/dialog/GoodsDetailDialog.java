/*
 * Shows a bottom sheet where the user picks one variant of a goods item and a quantity, then asks
 * the listener to create an order. initView fills a three-column grid from only the first SKU
 * group and preselects its first child. Each tap on a child records it, clears the stored variant
 * detail and asks the listener for that child's detail through skuProductDetail. The caller
 * answers by calling updateInfo, which shows the image and price and stores the detail. The send
 * button depends on that stored detail, and the preselected first child sends no request of its
 * own.
 */
package com.garriro.energyhome.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garriro.energyhome.R;
import com.garriro.energyhome.integral.adapter.GoodsSkuAdapter;
import com.garriro.energyhome.integral.bean.GoodsBean;
import com.garriro.energyhome.integral.bean.SkuChildList;
import com.garriro.energyhome.integral.bean.SkuGroup;
import com.garriro.energyhome.util.GlideEngine;
import com.garriro.energyhome.view.roundImageView.RoundImageView;

public class GoodsDetailDialog extends Dialog implements View.OnClickListener {
    TextView tv_price_title,btn_send,tv_skuValue,tv_count,tv_name;
    RoundImageView iv_image;
    ImageView iv_close,iv_less,iv_add;
    RecyclerView rv_cc;
    /**
     * Quantity to order: iv_less keeps it at 1 or more, iv_add has no upper bound, and tv_count is
     * set from it after each change.
     */
    int count=1;
    String skuValue="";
    private Activity mContext;
    OnItemClickListener onItemClickListener;
    /**
     * goodsBean supplies the SKU groups; skuGoodsBean is the detail last passed to updateInfo for
     * the current choice and is null until then.
     */
    GoodsBean goodsBean,skuGoodsBean;
    /**
     * Child of the first SKU group that is currently chosen; this is what createOrder receives.
     */
    SkuChildList skuChildList;
    GoodsSkuAdapter goodsSkuAdapter;
    public GoodsDetailDialog(Activity context,GoodsBean goodsBean) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        this.goodsBean=goodsBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_detail);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.mystyle);
        // The sheet spans the full screen width, takes the height of its content and sits at the
        // bottom through the gravity set above.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        iv_image=findViewById(R.id.iv_image);
        tv_price_title=findViewById(R.id.tv_price_title);
        iv_close=findViewById(R.id.iv_close);
        iv_less=findViewById(R.id.iv_less);
        tv_name=findViewById(R.id.tv_name);
        iv_add=findViewById(R.id.iv_add);
        tv_count=findViewById(R.id.tv_count);
        btn_send=findViewById(R.id.btn_send);
        tv_skuValue=findViewById(R.id.tv_skuValue);
        rv_cc=findViewById(R.id.rv_cc);
        iv_close.setOnClickListener(this);
        iv_less.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        // Without any SKU group the grid stays empty and no child is chosen. The first group's
        // child list is read at index 0 below, so it needs at least one entry.
        if (goodsBean!=null&&goodsBean.getSkuGroup()!=null&&goodsBean.getSkuGroup().size()>0){
            SkuGroup skuGroup=goodsBean.getSkuGroup().get(0);
            tv_skuValue.setText(skuGroup.getSkuValue());
            goodsSkuAdapter=new GoodsSkuAdapter(getContext(),skuGroup.getChildList());
            rv_cc.setAdapter(goodsSkuAdapter);
            rv_cc.setLayoutManager(new GridLayoutManager(getContext(), 3));
            goodsSkuAdapter.selected(0);
            skuChildList=skuGroup.getChildList().get(0);
            tv_name.setText("已选 "+skuChildList.getSkuValue());
            goodsSkuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    goodsSkuAdapter.selected(position);
                    skuChildList=skuGroup.getChildList().get(position);
                    tv_name.setText("已选 "+skuChildList.getSkuValue());
                    // Dropping the old detail means a detail for the previous child can no longer
                    // enable sending; the gate reopens only when updateInfo runs again.
                    skuGoodsBean=null;
                    if (onItemClickListener!=null){
                        onItemClickListener.skuProductDetail(skuChildList.getId());
                    }
                }
            });
        }
    }

    /**
     * A null argument is ignored and the stored detail stays as it was, which may be null right
     * after a tap.
     */
    public void updateInfo(GoodsBean goodsBean_new){
        if (goodsBean_new!=null){
            skuGoodsBean=goodsBean_new;
            GlideEngine.createGlideEngine().loadImage(mContext,goodsBean_new.getImage(),iv_image);
            tv_price_title.setText(goodsBean_new.getPrice());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    /**
     * createOrder gets the chosen child and the quantity; skuProductDetail gets the id of a newly
     * tapped child.
     */
    public interface OnItemClickListener{
        void createOrder(SkuChildList skuChildList,int num);
        void skuProductDetail(String skuId);
    }

    /**
     * 商品数量
     */
    private void updateLessIcon() {
        // Reads the count back from the text that onClick sets from count, so a count of 1 uses
        // the first icon and anything higher uses the other.
        if (Integer.parseInt(tv_count.getText().toString())==1){
            iv_less.setBackgroundResource(R.mipmap.iv_less);
        }else {
            iv_less.setBackgroundResource(R.mipmap.iv_less_pre);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_less:
                // At 1 the click is ignored, so the quantity never reaches 0.
                if (count>1){
                    count--;
                    tv_count.setText(""+count);
                    updateLessIcon();
                }
                break;
            case R.id.iv_add:
                count++;
                tv_count.setText(""+count);
                updateLessIcon();
                break;
            case R.id.btn_send:
                // Without a listener, or before the chosen SKU's detail has come through
                // updateInfo, the send button does nothing and the dialog stays open.
                if (onItemClickListener!=null&&skuGoodsBean!=null){
                    onItemClickListener.createOrder(skuChildList,count);
                    dismiss();
                }
                break;
        }
    }
}
