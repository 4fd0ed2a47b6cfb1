/*
 * Shows one exchange order's detail and lets the user confirm receipt or delete it. A caller
 * starts the screen with an order id, and optionally a flag that first shows a success dialog.
 * init asks OrderPresenter for the detail, and the presenter answers through the OrderView
 * callbacks. getOrderDetailSuccess stores the bean and initdata paints the text, image and a
 * three-step progress row chosen by status. A confirmed receipt reloads the detail to repaint the
 * new status; a successful delete closes the screen. orderBean stays null until the first detail
 * arrives.
 */
package com.garriro.energyhome.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.integral.activity.GoodsDetailActivity;
import com.garriro.energyhome.mine.bean.OrderBean;
import com.garriro.energyhome.mine.presenter.OrderPresenter;
import com.garriro.energyhome.mine.view.OrderView;
import com.garriro.energyhome.util.DateTimeHelper;
import com.garriro.energyhome.util.GlideEngine;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.view.dialog.PromptDialog;
import com.garriro.energyhome.view.dialog.SuccessDialog;
import com.garriro.energyhome.view.roundImageView.RoundImageView;

import java.util.List;

public class OrderDetailActivity extends BaseActivity implements OrderView {
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_status1)
    TextView tv_status1;
    @BindView(R.id.tv_status2)
    TextView tv_status2;
    @BindView(R.id.tv_status_line)
    ImageView tv_status_line;
    @BindView(R.id.tv_status_line1)
    ImageView tv_status_line1;
    @BindView(R.id.iv_image)
    RoundImageView iv_image;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_orderId)
    TextView tv_orderId;
    @BindView(R.id.tv_dhdate)
    TextView tv_dhdate;
    @BindView(R.id.tv_cgdate)
    TextView tv_cgdate;
    @BindView(R.id.tv_sddate)
    TextView tv_sddate;
    @BindView(R.id.iv_zcdh)
    ImageView iv_zcdh;
    @BindView(R.id.iv_qrqs)
    ImageView iv_qrqs;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    /**
     * Kept so the same order can be requested again after a receipt is confirmed.
     */
    String id;
    /**
     * Any non-empty value, whatever its content, makes init show the success dialog.
     */
    String isDialog;
    OrderBean orderBean;
    OrderPresenter orderPresenter;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Use this overload right after an exchange; passing any non-empty isDialog shows the success
     * dialog on arrival.
     */
    public static void start(Context context, String id, String isDialog) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isDialog", isDialog);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        setWhiteBar();
        id = getIntent().getStringExtra("id");
        isDialog = getIntent().getStringExtra("isDialog");
        // Absent or empty extras both count as no dialog.
        if (!TextUtils.isEmpty(isDialog)) {
            showDialog();
        }
        orderPresenter = new OrderPresenter(this);
        // The view is attached before the first request so the presenter's callbacks have
        // somewhere to land.
        orderPresenter.attachView(this);
        orderPresenter.getOrderDetail(id);
    }

    private void showDialog() {
        SuccessDialog dialog = new SuccessDialog(this, "兑换成功，请耐心等待！");
        dialog.show();
        dialog.setOnFinishListener(new SuccessDialog.OnFinishListener() {
            @Override
            public void finish() {

            }
        });
    }

    /**
     * Requires orderBean to be set; it is called only from getOrderDetailSuccess after the field
     * is assigned.
     */
    private void initdata() {
        GlideEngine.createGlideEngine().loadImage(mContext, orderBean.getImage(), iv_image);
        tv_title.setText(orderBean.getStoreName());
        tv_num.setText(orderBean.getIntegral());
        tv_orderId.setText("订单编号: " + orderBean.getOrderId());
        tv_dhdate.setText("兑换时间: " + DateTimeHelper.formatStringTime(orderBean.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
        tv_cgdate.setText(orderBean.getIntegral());
        // Each optional date is shown only when present; a null or empty value leaves the view's
        // visibility as the layout set it.
        if (!TextUtils.isEmpty(orderBean.getPurchTime())) {
            tv_cgdate.setText("采购日期: " + DateTimeHelper.formatStringTime(orderBean.getPurchTime(), "yyyy-MM-dd"));
            tv_cgdate.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(orderBean.getReceiptTime())) {
            tv_sddate.setText("送达日期: " + DateTimeHelper.formatStringTime(orderBean.getReceiptTime(), "yyyy-MM-dd"));
            tv_sddate.setVisibility(View.VISIBLE);
        }
        // Status is compared as a string, so a null status matches no branch and changes nothing.
        // Worked mapping: "1" leaves all three steps gray; "2" marks the first red; "3" marks two
        // steps and the first arrow and shows the confirm-receipt button; "4" marks all three
        // steps and both arrows, shows the exchange-again and delete buttons and hides confirm.
        // Any other value leaves the views as they were.
        if ("1".equals(orderBean.getStatus())) {
            tv_status.setBackgroundResource(R.drawable.gray_draw_cirle);
            tv_status1.setBackgroundResource(R.drawable.gray_draw_cirle);
            tv_status2.setBackgroundResource(R.drawable.gray_draw_cirle);
        } else if ("2".equals(orderBean.getStatus())) {
            tv_status.setBackgroundResource(R.drawable.red_draw_cirle);
            // 0xffe10022 is an ARGB value with alpha 0xff, so the red text is fully opaque.
            tv_status.setTextColor(0xffe10022);
            tv_status1.setBackgroundResource(R.drawable.gray_draw_cirle);
            tv_status2.setBackgroundResource(R.drawable.gray_draw_cirle);
        } else if ("3".equals(orderBean.getStatus())) {
            tv_status.setBackgroundResource(R.drawable.red_draw_cirle);
            tv_status.setTextColor(0xffe10022);
            tv_status1.setBackgroundResource(R.drawable.red_draw_cirle);
            tv_status1.setTextColor(0xffe10022);
            tv_status2.setBackgroundResource(R.drawable.gray_draw_cirle);
            tv_status_line.setBackgroundResource(R.mipmap.icon_order_jiantou_pre);
            iv_qrqs.setVisibility(View.VISIBLE);
        } else if ("4".equals(orderBean.getStatus())) {
            tv_status.setBackgroundResource(R.drawable.red_draw_cirle);
            tv_status.setTextColor(0xffe10022);
            tv_status1.setBackgroundResource(R.drawable.red_draw_cirle);
            tv_status1.setTextColor(0xffe10022);
            tv_status2.setBackgroundResource(R.drawable.red_draw_cirle);
            tv_status2.setTextColor(0xffe10022);
            tv_status_line.setBackgroundResource(R.mipmap.icon_order_jiantou_pre);
            tv_status_line1.setBackgroundResource(R.mipmap.icon_order_jiantou_pre);
            iv_zcdh.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.VISIBLE);
            // Needed because a reload after confirming receipt repaints a screen first drawn as
            // status "3", where this button was made visible.
            iv_qrqs.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Handles the five click targets that OrderDetailActivity_ViewBinding attaches.
     */
    @OnClick({R.id.tv_back, R.id.iv_zcdh, R.id.iv_delete, R.id.iv_qrqs, R.id.rl_goods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // The goods row and iv_zcdh both open the product page for this order, once its detail
            // has arrived.
            case R.id.rl_goods:
            case R.id.iv_zcdh:
                if (orderBean != null) {
                    GoodsDetailActivity.start(this, orderBean.getProductId());
                }
                break;
            case R.id.iv_qrqs:
                // iv_qrqs becomes visible only in initdata, so orderBean is already set when this
                // dialog's confirm runs.
                PromptDialog qrqsDialog = new PromptDialog(this, 0, "提示", "是否确认收货！", "确认", "取消");
                qrqsDialog.setOnItemClickListener(new PromptDialog.OnItemClickListener() {
                    @Override
                    public void insure() {
                        // Sends the bean's id, not its order number; success comes back through
                        // confirmOrderSuccess.
                        orderPresenter.confirmOrder(orderBean.getId());
                    }

                    @Override
                    public void cancel() {

                    }
                });
                // The dialog can be dismissed only through its buttons, not by tapping outside it.
                qrqsDialog.setCanceledOnTouchOutside(false);
                qrqsDialog.show();
                break;
            case R.id.iv_delete:
                PromptDialog deleteDialog = new PromptDialog(this, 0, "提示", "是否删除订单！", "确认", "取消");
                deleteDialog.setOnItemClickListener(new PromptDialog.OnItemClickListener() {
                    @Override
                    public void insure() {
                        orderPresenter.delOrder(orderBean.getId());
                    }

                    @Override
                    public void cancel() {

                    }
                });
                deleteDialog.setCanceledOnTouchOutside(false);
                deleteDialog.show();
                break;
        }
    }

    @Override
    public void onFailed(String msg) {
        ToastUtil.toastLongMessage(msg);
    }

    @Override
    public void getOrderListSuccess(List<OrderBean> orderBeanList, int totalPages) {

    }

    @Override
    public void getOrderDetailSuccess(OrderBean orderBean) {
        this.orderBean = orderBean;
        initdata();
    }

    @Override
    public void confirmOrderSuccess() {
        // Fetches the same order again so initdata repaints it with the status after confirmation.
        orderPresenter.getOrderDetail(id);
    }

    @Override
    public void delOrderSuccess() {
        finish();
    }
}
