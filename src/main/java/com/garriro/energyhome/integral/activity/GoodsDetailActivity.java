/*
 * Shows one points-store item and handles buying it, favouriting it and asking for a restock
 * reminder. init reads the item id from the launching intent, restores the user from stored JSON
 * and asks GoodsPresenter for the detail. The GoodsView callbacks then fill the screen and keep
 * goodsBean and skuGoodsBean current. Buying is a chain of requests and dialogs: the first sku's
 * detail is fetched as the sku dialog opens, and each sku picked there is fetched again.
 * Confirming opens a second dialog whose points type creates the order, after which the order
 * screen opens and this one closes.
 */
package com.garriro.energyhome.integral.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.sdk.WebView;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.integral.bean.GoodsBean;
import com.garriro.energyhome.integral.bean.SkuChildList;
import com.garriro.energyhome.integral.presenter.GoodsPresenter;
import com.garriro.energyhome.integral.view.GoodsView;
import com.garriro.energyhome.main.bean.UserBean;
import com.garriro.energyhome.mine.activity.OrderDetailActivity;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.view.banner.BannerViewPager;
import com.garriro.energyhome.view.dialog.GoodsDetailConfirmDialog;
import com.garriro.energyhome.view.dialog.GoodsDetailDialog;
import com.garriro.energyhome.view.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity implements GoodsView {

    //顶部状态栏填充布局
    @BindView(R.id.tv_topview)
    TextView tvTopview;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;

    //banner
    @BindView(R.id.banner)
    BannerViewPager banner;
    //商品名称
    @BindView(R.id.tv_name)
    TextView tv_name;
    //商品积分
    @BindView(R.id.tv_title)
    TextView tv_title;
    //商品购买按钮
    @BindView(R.id.ll_buy)
    LinearLayout ll_buy;
    //无库存时显示的布局
    @BindView(R.id.ll_notbuy)
    LinearLayout ll_notbuy;
    //商品预约按钮点击
    @BindView(R.id.ll_yuyue)
    LinearLayout ll_yuyue;
    //商品收藏按钮点击
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    //商品销量
    @BindView(R.id.tv_sales)
    TextView tv_sales;


    //webview
    @BindView(R.id.webView)
    WebView webView;
    //收藏图标
    @BindView(R.id.iv_collect)
    ImageView iv_collect;


    //商品id
    String id;

    /**
     * Created and attached in init. Every request goes through it, and every reply comes back
     * through the GoodsView methods below.
     */
    GoodsPresenter goodsPresenter;
    /**
     * Parsed from the stored UserBean JSON. Its id is sent with each new order.
     */
    UserBean userBean;

    /**
     * The item detail from the last getGoodsDetailSuccess. It is null until that arrives, which
     * the buy, collect and reserve clicks check before acting.
     */
    GoodsBean goodsBean;
    GoodsBean skuGoodsBean;

    /**
     * Replaced each time the buy button opens a dialog. getSkuProductDetailSuccess pushes sku
     * details into whichever dialog is current.
     */
    GoodsDetailDialog goodsDetailDialog;


    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * The id extra is the item whose detail init requests, and the same id is used for
     * favouriting.
     */
    public static void start(Context mContext, String id) {
        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void init() {
        // Sets a transparent status bar with light icons drawn over the layout. computeHight then
        // sizes the spacer view so the content starts below the bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        id = getIntent().getStringExtra("id");
        computeHight();
        userBean = new Gson().fromJson(SPUtils.getString("UserBean"), UserBean.class);
        goodsPresenter = new GoodsPresenter(this);
        goodsPresenter.attachView(this);
        // The reply arrives in getGoodsDetailSuccess, which stores goodsBean and then calls
        // initDatas.
        goodsPresenter.getGoodsdetail(id);
    }

    private void initDatas() {
        tv_name.setText(goodsBean.getStoreName());
        // With more than one sku group, a points range built from the min and max is shown, such
        // as 100-300. Otherwise the single integral value is shown.
        if (goodsBean.getSkuGroup() != null && goodsBean.getSkuGroup().size() > 1) {
            tv_title.setText(goodsBean.getMinIntegral() + "-" + goodsBean.getMaxIntegral());
        } else {
            tv_title.setText(goodsBean.getIntegral());
        }
        List<String> datas = new ArrayList<>();
        // sliderImage holds comma-separated image addresses; for example, "a.jpg,b.jpg" gives two
        // banner pages. A value that replaceNull turns into "" leaves the banner with no images.
        if (!"".equals(replaceNull(goodsBean.getSliderImage()))) {
            String array[] = goodsBean.getSliderImage().split(",");
            for (int i = 0; i < array.length; i++) {
                datas.add(array[i]);
            }
        }
        initBanner(datas);

        // Stock above zero shows the buy button. Zero or less shows both the reserve button and
        // the out-of-stock layout. Neither branch hides the other's views, so the rest keep their
        // layout defaults.
        if (Integer.parseInt(goodsBean.getStock()) > 0) {
            ll_buy.setVisibility(View.VISIBLE);
        } else {
            ll_yuyue.setVisibility(View.VISIBLE);
            ll_notbuy.setVisibility(View.VISIBLE);
        }
        tv_sales.setText("销量:" + goodsBean.getSales());

        // The description HTML is wrapped by setWebVIewImage so its media fits the screen width
        // before it loads.
        webView.loadData(setWebVIewImage(goodsBean.getDescription()), "text/html; charset=utf-8", "UTF-8");
        // A collect value of "1" means favourited. Any other value, including null, shows the
        // unfavourited icon.
        iv_collect.setBackgroundResource("1".equals(goodsBean.getCollect()) ? R.mipmap.collect_on : R.mipmap.collect_pre);
    }

    /**
     * Wraps an HTML fragment in a full page whose viewport fixes the width to the device and
     * blocks zooming, and whose styles cap img, table, iframe and video at 100% width. Every
     * closing section tag is dropped before the fragment is appended; for example,
     * "<section><p>x</p></section>" becomes "<section><p>x</p>".
     */
    public static String setWebVIewImage(String html) {

        StringBuilder content = new StringBuilder(
                "<html><head>" +
                        "<meta name=\"viewport\" " +
                        "content=\"width=device-width, " +
                        "initial-scale=1.0, " +
                        "user-scalable=no\"> " +
                        "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                        "<style>table{max-width: 100%; width:auto; height:auto;}</style>" +
                        "<style>iframe{max-width: 100%; width:auto; height:auto;}</style>" +
                        "<style>video{max-width: 100%; width:auto; height:auto;}</style>" +
                        "</head><body>");
        return content.append(html.replace("</section>", "")).append("</body></html>")
                .toString();
    }

    /**
     * Sets the spacer's height to the status bar height in pixels. The cast requires tvTopview's
     * parent to be a LinearLayout.
     */
    private void computeHight() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tvTopview.getLayoutParams(); //取控件textView当前的布局参数
        linearParams.height = ImmersionBar.getStatusBarHeight(this);
        tvTopview.setLayoutParams(linearParams);
    }

    /**
     * Forces the banner to be square, with both sides equal to the screen width in pixels, such as
     * 1080 by 1080 on a 1080-pixel-wide screen.
     */
    private void initBanner(List<String> datas) {
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;//获取屏幕宽度
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) banner.getLayoutParams(); //取控件当前的布局参数
        linearParams.width = screenWidth;// 控件的宽强制设成屏幕宽度
        linearParams.height = screenWidth;//控件的高强制设成屏幕宽度
        banner.setLayoutParams(linearParams);//使设置好的布局参数应用到控件

        List<String> images = new ArrayList<>();
        for (String data : datas) {
            images.add(data);
        }
        // Old pages are removed before the banner is set up again with the new images.
        banner.removeAllViews();
        // The page-selected and click listeners below are empty, so swiping or tapping a page
        // triggers nothing in this screen.
        banner.initBanner(images, false)
                .addPageMargin(0, 0)
                .addStartTimer(1000)
                .finishConfig()
                //viewpager切换监听
                .addOnPageSelected(new BannerViewPager.OnPageSelectedListener() {
                    @Override
                    public void onPageSelected(int position) {

                    }
                })
                //设置监听
                .addBannerListener(new BannerViewPager.OnClickBannerListener() {
                    @Override
                    public void onBannerClick(int position) {

                    }
                });
    }

    /**
     * iv_share and ll_share both open the same share dialog.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.ll_share, R.id.ll_buy, R.id.ll_collect, R.id.ll_yuyue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                new ShareDialog(this).show();
                break;
            case R.id.ll_share:
                new ShareDialog(this).show();
                break;
            case R.id.ll_buy:
                // Buying needs at least one sku group whose first group has at least one child.
                // Otherwise a toast asks the user to contact the administrator.
                if (goodsBean == null || goodsBean.getSkuGroup() == null || goodsBean.getSkuGroup().size() <= 0) {
                    ToastUtil.toastShortMessage("获取商品规格失败,请联系管理员");
                } else {
                    if (goodsBean.getSkuGroup().get(0).getChildList().size() > 0) {
                        // The first child sku of the first group is requested up front, so the
                        // dialog can show a default sku once getSkuProductDetailSuccess fills it
                        // in.
                        goodsPresenter.skuProductDetail(goodsBean.getId(), goodsBean.getSkuGroup().get(0).getChildList().get(0).getId());
                        goodsDetailDialog = new GoodsDetailDialog(this, goodsBean);
                        goodsDetailDialog.show();
                        goodsDetailDialog.setOnItemClickListener(new GoodsDetailDialog.OnItemClickListener() {
                            @Override
                            public void createOrder(SkuChildList skuChildList, int num) {
                                // skuGoodsBean is whichever sku detail arrived last; the dialog
                                // calls this only once the chosen sku's detail has come. Its
                                // productId goes into the order.
                                GoodsDetailConfirmDialog goodsDetailConfirmDialog = new GoodsDetailConfirmDialog(GoodsDetailActivity.this, skuGoodsBean, num, skuChildList, goodsBean);
                                goodsDetailConfirmDialog.setOnItemClickListener(new GoodsDetailConfirmDialog.OnItemClickListener() {
                                    @Override
                                    public void creatOrder(String integralType) {
                                        // The order uses the points type picked in the confirm
                                        // dialog, the product id from the latest sku detail, the
                                        // chosen child sku's id, the quantity as text and the
                                        // stored user's id. Success arrives in creatOrderSuccess.
                                        goodsPresenter.creatOrder(integralType,skuGoodsBean.getProductId(),skuChildList.getId(),num+"",userBean.getId());
                                        goodsDetailConfirmDialog.dismiss();
                                    }
                                });
                                goodsDetailConfirmDialog.show();
                            }

                            @Override
                            public void skuProductDetail(String skuId) {
                                // Each sku change in the dialog fetches detail again, which
                                // replaces skuGoodsBean.
                                goodsPresenter.skuProductDetail(goodsBean.getId(), skuId);
                            }
                        });
                    } else {
                        ToastUtil.toastShortMessage("获取商品规格失败,请联系管理员");
                    }
                }
                break;
            case R.id.ll_collect:
                if (goodsBean == null) {
                    break;
                }
                // Chooses the request from the locally cached collect flag. The two success
                // callbacks rewrite that flag, so the next tap sends the opposite request.
                if ("1".equals(goodsBean.getCollect())) {
                    goodsPresenter.collectProductCancel(id);
                } else {
                    goodsPresenter.collectProduct(id);
                }
                break;
            case R.id.ll_yuyue:
                if (goodsBean != null) {
                    // Asks for a restock reminder. The reserve button is made visible only when
                    // stock is zero or less.
                    goodsPresenter.remindProduct(goodsBean.getId());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getGoodsDetailSuccess(GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
        initDatas();
    }

    @Override
    public void getCollectProductSuccess() {
        // Updates the cached flag and the icon, then recolours the second child of ll_collect,
        // which must be a TextView.
        goodsBean.setCollect("1");
        iv_collect.setBackgroundResource(R.mipmap.collect_on);
        ((TextView)ll_collect.getChildAt(1)).setTextColor(Color.parseColor("#e20022"));
    }

    @Override
    public void getCollectProductCancelSuccess() {
        // Reverses getCollectProductSuccess: it clears the flag, restores the plain icon and
        // resets the label colour.
        goodsBean.setCollect("0");
        iv_collect.setBackgroundResource(R.mipmap.collect_pre);
        ((TextView)ll_collect.getChildAt(1)).setTextColor(Color.parseColor("#8C8C8C"));
    }

    @Override
    public void getSkuProductDetailSuccess(GoodsBean goodsBean) {
        skuGoodsBean = goodsBean;
        // Forwards the sku detail to the current dialog so it can show that sku's data.
        goodsDetailDialog.updateInfo(skuGoodsBean);
    }

    @Override
    public void creatOrderSuccess(String orderId) {
        // Opens the new order's detail and closes this screen, so going back does not return to
        // the item.
        OrderDetailActivity.start(this,orderId,"1");
        finish();
    }

    @Override
    public void remindProductSuccess() {
        ToastUtil.toastLongMessage("预约成功，待商品库存补充后，系统将推送消息告知您");
    }

    @Override
    public void onFailed(String msg) {
        // Every failed request shows its message as a long toast.
        ToastUtil.toastLongMessage(msg);
    }
}
