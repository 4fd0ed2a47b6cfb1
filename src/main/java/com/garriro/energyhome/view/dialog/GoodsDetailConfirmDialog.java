/*
 * Shows a bottom sheet that asks the user to confirm redeeming points for a chosen product
 * variant, with its image, unit price, stock and total cost. The constructor takes the selected
 * variant, a quantity, the chosen SKU entry and the parent product. It also restores the current
 * user by parsing the JSON stored under the "UserBean" preference key. onCreate sizes the window
 * and then initView fills the views from these inputs; skuGoodsBean, skuChildList and goodsBean
 * are dereferenced there, so they must be non-null when the dialog is shown. Two order buttons
 * pass an integral type code to the listener, while close and cancel only dismiss.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garriro.energyhome.R;
import com.garriro.energyhome.integral.bean.GoodsBean;
import com.garriro.energyhome.integral.bean.SkuChildList;
import com.garriro.energyhome.main.bean.UserBean;
import com.garriro.energyhome.util.GlideEngine;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.view.roundImageView.RoundImageView;

public class GoodsDetailConfirmDialog extends Dialog implements View.OnClickListener{
    private Activity mContext;
    OnItemClickListener onItemClickListener;
    /**
     * Supplies the image, unit price and stock of the selected variant, while goodsBean supplies
     * the product name and the family flag.
     */
    GoodsBean skuGoodsBean;
    RoundImageView iv_image;
    TextView tv_price_title,tv_name,tv_content;
    ImageView iv_close;
    TextView tv_quxiao;
    TextView tv_gr,tv_jt;
    int count;
    SkuChildList skuChildList;
    UserBean userBean;
    GoodsBean goodsBean;
    public GoodsDetailConfirmDialog(Activity context, GoodsBean skuGoodsBean,int count,SkuChildList skuChildList,GoodsBean goodsBean) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        this.skuGoodsBean = skuGoodsBean;
        this.count = count;
        this.skuChildList = skuChildList;
        this.goodsBean = goodsBean;
        // Parsed once at construction, so changes to the stored user after that are not seen by
        // this dialog.
        userBean = new Gson().fromJson(SPUtils.getString("UserBean"),UserBean.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goodsdetail_confirm);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        win.setWindowAnimations(R.style.mystyle);
        WindowManager.LayoutParams wl = win.getAttributes();         //获得窗口属性
        wl.width= ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height=ViewGroup.LayoutParams.WRAP_CONTENT;     //窗口高度
        win.setLayout(wl.width,wl.height);              //设置窗体大小
        initView();
    }

    private void initView() {
        iv_image = findViewById(R.id.iv_image);
        tv_price_title = findViewById(R.id.tv_price_title);
        tv_name = findViewById(R.id.tv_name);
        tv_content = findViewById(R.id.tv_content);
        iv_close = findViewById(R.id.iv_close);
        tv_quxiao = findViewById(R.id.tv_quxiao);
        tv_gr = findViewById(R.id.tv_gr);
        tv_jt = findViewById(R.id.tv_jt);

        iv_close.setOnClickListener(this);
        tv_quxiao.setOnClickListener(this);
        tv_gr.setOnClickListener(this);
        tv_jt.setOnClickListener(this);
        // Concatenating with "" lets the flag compare as text whatever its type. tv_jt appears
        // only when the product flag is 1 and the user's Htype is "1"; when the product flag is
        // not 1, userBean is not read at all.
        if ("1".equals(goodsBean.getIsFamily()+"")){
            if ("1".equals(userBean.getHtype())){
                tv_jt.setVisibility(View.VISIBLE);
            }else{
                tv_jt.setVisibility(View.GONE);
            }
        }else{
            tv_jt.setVisibility(View.GONE);
        }
        GlideEngine.createGlideEngine().loadImage(mContext,skuGoodsBean.getImage(),iv_image);
        tv_price_title.setText(skuGoodsBean.getPrice());
        tv_name.setText("已选 "+skuChildList.getSkuValue()+"(库存"+skuGoodsBean.getStock()+")");
        // Total cost is the unit price parsed as an int times the quantity, so price "50" with
        // count 3 gives "150". The price string must hold a plain integer or parseInt throws
        // NumberFormatException, and the product uses int arithmetic.
        String price = Integer.parseInt(skuGoodsBean.getPrice())*count+"";
        tv_content.setText("您将花费 "+price+" 积分 兑换属性为 "+skuChildList.getSkuValue()+" 的 "+goodsBean.getStoreName()+" "+count+" 件，请确认是否兑换？");
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
            this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
            case R.id.tv_quxiao:
                dismiss();
                break;
            case R.id.tv_gr:
                // The order callbacks do not dismiss, so the dialog stays on screen unless the
                // listener closes it.
                if (null != onItemClickListener){
                    // tv_gr always passes "2" and is always visible, while tv_jt passes "1" and is
                    // shown only for family-flagged products.
                    onItemClickListener.creatOrder("2");
                }
                break;
            case R.id.tv_jt:
                if (null != onItemClickListener){
                    onItemClickListener.creatOrder("1");
                }
                break;

        }
    }

    /**
     * Receives the integralType code chosen by the tapped order button, and can fire more than
     * once because tapping does not close the dialog.
     */
    public interface OnItemClickListener {
        void creatOrder(String integralType);

    }

}
