/*
 * Runs a two-step registration screen. Step one finds the device location through NavUtil; the
 * coordinates arrive as a LocationEvent over EventBus, and the presenter turns them into an
 * address. The presenter then loads the city, county, street and village spinners level by level,
 * each list returning through getAreaSuccess. Step two collects personal details and an optional
 * SMS code, then posts them through the presenter; on success the session is stored in SPUtils and
 * a dialog leads to MainActivity. The four area lists and their selected ids are shared by the
 * spinner listeners, the click handler and the presenter callbacks.
 */
package com.garriro.energyhome.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.event.LocationEvent;
import com.garriro.energyhome.user.bean.AreaBean;
import com.garriro.energyhome.user.bean.LocationAddressBean;
import com.garriro.energyhome.user.bean.UserInfoBean;
import com.garriro.energyhome.user.presenter.RegisterPresenter;
import com.garriro.energyhome.user.view.RegisterView;
import com.garriro.energyhome.util.BaseSpinner;
import com.garriro.energyhome.util.NavUtil;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.util.UIUtils;
import com.garriro.energyhome.view.ClearEditText;
import com.garriro.energyhome.view.CountDownTimerView;
import com.garriro.energyhome.view.dialog.SuccessDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as the RegisterView for RegisterPresenter: the presenter reports results back through
 * getAddressSuccess, getAreaSuccess, registerSuccess and onFailed.
 */
public class RegisterActivity extends BaseActivity implements RegisterView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_first)
    LinearLayout ll_first;
    @BindView(R.id.ll_second)
    LinearLayout ll_second;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.sp_city)
    Spinner sp_city;
    @BindView(R.id.sp_county)
    Spinner sp_county;
    @BindView(R.id.sp_street)
    Spinner sp_street;
    @BindView(R.id.sp_village)
    Spinner sp_village;
    @BindView(R.id.et_name)
    ClearEditText et_name;
    @BindView(R.id.et_idCard)
    ClearEditText et_idCard;
    @BindView(R.id.et_password)
    ClearEditText et_password;
    @BindView(R.id.rb_man)
    RadioButton rb_man;
    @BindView(R.id.rb_woman)
    RadioButton rb_woman;
    @BindView(R.id.sp_education)
    Spinner sp_education;
    @BindView(R.id.sp_political_status)
    Spinner sp_political_status;
    @BindView(R.id.et_phone)
    ClearEditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    @BindView(R.id.tv_user_pact)
    TextView tv_user_pact;
    @BindView(R.id.et_address)
    ClearEditText et_address;
    BaseSpinner bs;
    /**
     * Shared placeholder row ("请选择" with an empty code) placed at index 0 of every area list, so
     * spinner position 0 always means nothing chosen and its empty code fails the tv_next check.
     */
    AreaBean baseBean = new AreaBean();
    RegisterPresenter registerPresenter;
    LocationAddressBean locationAddressBean;
    List<AreaBean> cityList = new ArrayList<>();
    /**
     * The selected code at each level serves two purposes: it is the preselect key when that
     * spinner is rebuilt, and it lets a listener skip an item that is already current.
     */
    String cityId = "";
    List<AreaBean> countyList = new ArrayList<>();
    String countyId = "";
    List<AreaBean> streetList = new ArrayList<>();
    String streetId = "";
    List<AreaBean> villageList = new ArrayList<>();
    String villageId = "";
    CountDownTimerView countDownTimerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
        setWhiteBar();
        // The dialog stays up until the first area list arrives in getAreaSuccess or location
        // fails, because both paths dismiss it.
        progressDialog.show();
        progressDialog.setPrompt("初始化...");
        NavUtil.location(this);
        EventBus.getDefault().register(this);
        registerPresenter = new RegisterPresenter(this);
        registerPresenter.attachView(this);
        // The placeholder must be filled in before any presenter callback, because getAreaSuccess
        // inserts this same object into every list.
        baseBean.setCode("");
        baseBean.setName("请选择");
        bs = new BaseSpinner(this);
        bs.setItemId(R.layout.area_spinner_item);
        // An empty preselect key leaves both fixed-choice spinners unselected, which register()
        // rejects until the user picks a value.
        bs.initSpinnerByKey(sp_education, R.array.education_name, R.array.education_code, "");
        bs.initSpinnerByKey(sp_political_status, R.array.political_status_name, R.array.political_status_code, "");
        initSpinnerChange();
        initUI();
    }

    private void initUI() {
        // The code button starts disabled; the watcher below enables it only once the phone field
        // holds 11 characters.
        tv_code.setTextColor(Color.parseColor("#6F6F6F"));
        tv_code.setEnabled(false);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here, so typing the 11th digit enables the button and
                // deleting one disables it again. The number's format is checked later, when the
                // button is clicked.
                if (getTextStr(et_phone).length() == 11) {
                    tv_code.setTextColor(Color.parseColor("#E20022"));
                    tv_code.setEnabled(true);
                } else {
                    tv_code.setTextColor(Color.parseColor("#6F6F6F"));
                    tv_code.setEnabled(false);
                }
            }
        });
    }

    /**
     * Uses request code 1; showSuccessDialog sets RESULT_OK before finishing, so the caller can
     * tell a completed registration from a back-out.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, RegisterActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    private void initSpinnerChange() {
        sp_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Position 0 is the placeholder, so choosing it does nothing and leaves the lower
                // levels as they are.
                if (arg2 != 0) {
                    // Rebuilding a spinner with its current id preselected can report the same
                    // item again; comparing codes stops that from wiping the lower levels and
                    // reloading them.
                    if (!cityId.equals(cityList.get(arg2).getCode())) {
                        et_address.setText(bs.getSpinnerValue(sp_city));
                        et_address.setSelection(getTextStr(et_address).length());
                        cityId = cityList.get(arg2).getCode();
                        // The lower levels are reset to placeholder-only lists at once, so a
                        // previous city's counties, streets or villages cannot stay selectable
                        // while the new county list is being fetched.
                        countyId = "";
                        countyList.clear();
                        countyList.add(baseBean);
                        initAreaSpinner(countyList, "3");
                        streetId = "";
                        streetList.clear();
                        streetList.add(baseBean);
                        initAreaSpinner(streetList, "4");
                        villageId = "";
                        villageList.clear();
                        villageList.add(baseBean);
                        initAreaSpinner(villageList, "5");
                        // Type "3" asks for the counties under the chosen city code; the answer
                        // comes back through getAreaSuccess and refills countyList.
                        registerPresenter.selectPosition(bs.getSpinnerKey(sp_city), "3");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        sp_county.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (arg2 != 0) {
                    if (!countyId.equals(countyList.get(arg2).getCode())) {
                        // The address text is rebuilt from the spinner names of every level chosen
                        // so far, city plus county here, and the cursor is moved to its end.
                        et_address.setText(bs.getSpinnerValue(sp_city) + bs.getSpinnerValue(sp_county));
                        et_address.setSelection(getTextStr(et_address).length());
                        countyId = countyList.get(arg2).getCode();
                        streetId = "";
                        streetList.clear();
                        streetList.add(baseBean);
                        initAreaSpinner(streetList, "4");
                        villageId = "";
                        villageList.clear();
                        villageList.add(baseBean);
                        initAreaSpinner(villageList, "5");
                        // Type "4" loads the streets under this county once the old street and
                        // village choices have been cleared.
                        registerPresenter.selectPosition(bs.getSpinnerKey(sp_county), "4");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        sp_street.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (arg2 != 0) {
                    if (!streetId.equals(streetList.get(arg2).getCode())) {
                        et_address.setText(bs.getSpinnerValue(sp_city) + bs.getSpinnerValue(sp_county) + bs.getSpinnerValue(sp_street));
                        et_address.setSelection(getTextStr(et_address).length());
                        streetId = streetList.get(arg2).getCode();
                        villageId = "";
                        villageList.clear();
                        villageList.add(baseBean);
                        initAreaSpinner(villageList, "5");
                        registerPresenter.selectPosition(bs.getSpinnerKey(sp_street), "5");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        sp_village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (arg2 != 0) {
                    // Village is the last level, so nothing below it is reset and no code check is
                    // needed; a reselection just rewrites the same text.
                    et_address.setText(bs.getSpinnerValue(sp_city) + bs.getSpinnerValue(sp_county) + bs.getSpinnerValue(sp_street) + bs.getSpinnerValue(sp_village));
                    et_address.setSelection(getTextStr(et_address).length());
                    villageId = villageList.get(arg2).getCode();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Splits the beans into parallel name and code arrays and sends them to the spinner chosen by
     * key ("2" city through "5" village). The stored id for that level is used as the
     * preselection. An empty list or an unknown key does nothing. Example: [placeholder, bean(name
     * "A", code "x")] gives names ["请选择","A"] and codes ["","x"].
     */
    private void initAreaSpinner(List<AreaBean> areaBeanList, String key) {
        if (areaBeanList.size() == 0) {
            return;
        }
        String[] name = new String[areaBeanList.size()];
        String[] code = new String[areaBeanList.size()];
        for (int i = 0; i < areaBeanList.size(); i++) {
            name[i] = areaBeanList.get(i).getName();
            code[i] = areaBeanList.get(i).getCode();
        }
        if ("2".equals(key)) {
            bs.initSpinnerByKey(sp_city, name, code, cityId);
        } else if ("3".equals(key)) {
            bs.initSpinnerByKey(sp_county, name, code, countyId);
        } else if ("4".equals(key)) {
            bs.initSpinnerByKey(sp_street, name, code, streetId);
        } else if ("5".equals(key)) {
            bs.initSpinnerByKey(sp_village, name, code, villageId);
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_register, R.id.tv_code, R.id.tv_next, R.id.tv_re_locate, R.id.tv_set_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // The toolbar back button behaves like the hardware back key in onKeyDown: from
                // step two it returns to step one, and from step one it closes the screen.
                if (ll_second.getVisibility() == View.VISIBLE) {
                    tv_title.setText("注册-乡村/区域选择");
                    ll_first.setVisibility(View.VISIBLE);
                    ll_second.setVisibility(View.GONE);
                } else if (ll_first.getVisibility() == View.VISIBLE) {
                    finish();
                }
                break;
            case R.id.tv_re_locate:
                NavUtil.location(this);
                progressDialog.show();
                progressDialog.setPrompt("定位中...");
                // Clearing the ids means the lists reloaded by the new lookup appear without
                // preselection until tv_set_address applies the located ids.
                et_address.setText("");
                cityId = "";
                countyId = "";
                streetId = "";
                break;
            case R.id.tv_set_address:
                // Applies only after a lookup has returned a non-empty id.
                if (locationAddressBean != null && !"".equals(locationAddressBean.getId())) {
                    et_address.setText(getTextStr(tv_address));
                    et_address.setSelection(getTextStr(et_address).length());
                    // cityId is set before the city spinner is rebuilt, so when the preselected
                    // city is reported again the listener's equality check skips it instead of
                    // resetting the lower levels.
                    cityId = locationAddressBean.getCityId();
                    initAreaSpinner(cityList, "2");
                    // The lower ids are set before their lists are requested, so each list
                    // preselects the located entry as it arrives in getAreaSuccess.
                    countyId = locationAddressBean.getCountyId();
                    streetId = locationAddressBean.getTownId();
                    villageId = locationAddressBean.getVillageId();
                    registerPresenter.selectPosition(cityId, "3");
                    registerPresenter.selectPosition(countyId, "4");
                    registerPresenter.selectPosition(streetId, "5");
                }
                break;
            case R.id.tv_next:
                // All four levels must hold a non-empty key; a spinner left on the placeholder
                // stops step two from opening.
                if ("".equals(bs.getSpinnerKey(sp_city)) || "".equals(bs.getSpinnerKey(sp_county))
                        || "".equals(bs.getSpinnerKey(sp_street)) || "".equals(bs.getSpinnerKey(sp_village))) {
                    ToastUtil.toastLongMessage("请选择生活地址");
                    return;
                }
                tv_title.setText("用户注册");
                ll_first.setVisibility(View.GONE);
                ll_second.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_register:
                register();
                break;
            case R.id.tv_code:
                if ("".equals(getTextStr(et_phone))) {
                    ToastUtil.toastLongMessage("请输入手机号");
                    return;
                }
                // The 11-character rule from the watcher only enables the button; the actual
                // number format is checked here before a code is requested.
                if (!UIUtils.checkPhone(getTextStr(et_phone))) {
                    ToastUtil.toastLongMessage("请输入正确的手机号");
                    return;
                }
                registerPresenter.getCode(getTextStr(et_phone));
                // The 60-second countdown with 1-second ticks starts as soon as the request is
                // sent, whatever its outcome. A new phone number enables the button again, so a
                // countdown still running is cancelled first.
                if (countDownTimerView != null) {
                    countDownTimerView.cancel();
                }
                countDownTimerView = new CountDownTimerView(tv_code, 60000L, 1000L);
                countDownTimerView.start();
                break;
        }
    }

    private void register() {
        // Checks run in screen order, and the first failure shows a toast and stops, so only one
        // message appears per attempt.
        if ("".equals(getTextStr(et_name))) {
            ToastUtil.toastLongMessage("请输入您的姓名");
            return;
        }
        if ("".equals(getTextStr(et_idCard))) {
            ToastUtil.toastLongMessage("请输入您的身份证号码");
            return;
        }
        // checkIDCode returns "1" for a valid number, otherwise a message that is shown to the
        // user as is.
        if (!"1".equals(UIUtils.checkIDCode(getTextStr(et_idCard)))) {
            ToastUtil.toastLongMessage(UIUtils.checkIDCode(getTextStr(et_idCard)));
            return;
        }
        if ("".equals(getTextStr(et_password))) {
            ToastUtil.toastLongMessage("请输入您的登录密码");
            return;
        }
        // Accepts 6 to 18 characters inclusive: a 5-character password is rejected and an
        // 18-character one passes.
        if (!(getTextStr(et_password).length() >= 6 && getTextStr(et_password).length() <= 18)) {
            ToastUtil.toastLongMessage("请输入6-18位密码");
            return;
        }
        if (!(rb_man.isChecked() || rb_woman.isChecked())) {
            ToastUtil.toastLongMessage("请选择性别");
            return;
        }
        if ("".equals(bs.getSpinnerKey(sp_education))) {
            ToastUtil.toastLongMessage("请选择学历");
            return;
        }
        if ("".equals(bs.getSpinnerKey(sp_political_status))) {
            ToastUtil.toastLongMessage("请选择政治面貌");
            return;
        }
        // The phone is optional, but a filled-in phone number requires a verification code.
        if (!"".equals(getTextStr(et_phone))) {
            if ("".equals(getTextStr(et_code))) {
                ToastUtil.toastLongMessage("请输入验证码");
                return;
            }
        }
        if (!cb_agree.isChecked()) {
            ToastUtil.toastLongMessage("请阅读并同意用户协议");
            return;
        }
        progressDialog.show();
        progressDialog.setPrompt("正在注册...");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("realName", getTextStr(et_name));
            jsonObject.put("idCard", getTextStr(et_idCard));
            jsonObject.put("password", getTextStr(et_password));
            // Sex is sent as "2" when woman is checked, otherwise "1"; the check above ensures one
            // of the two is selected.
            jsonObject.put("sex", rb_woman.isChecked() ? "2" : "1");
            // Education and political status are sent as display names, while the area is sent as
            // the village key.
            jsonObject.put("education", bs.getSpinnerValue(sp_education));
            jsonObject.put("political", bs.getSpinnerValue(sp_political_status));
            jsonObject.put("vid", bs.getSpinnerKey(sp_village));
            // Phone and code are added only as a pair; the earlier check already guarantees a code
            // whenever a phone is given.
            if (!"".equals(getTextStr(et_phone))) {
                if (!"".equals(getTextStr(et_code))) {
                    jsonObject.put("phone", getTextStr(et_phone));
                    jsonObject.put("code", getTextStr(et_code));
                }
            }
            registerPresenter.register(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The dialog cannot be cancelled, so its finish listener is the only way out of it: it opens
     * MainActivity, sets RESULT_OK and closes this screen.
     */
    private void showSuccessDialog() {
        SuccessDialog dialog = new SuccessDialog(this, "注册成功");
        dialog.setOnFinishListener(new SuccessDialog.OnFinishListener() {
            @Override
            public void finish() {
                MainActivity.start(RegisterActivity.this);
                setResult(RESULT_OK);
                RegisterActivity.this.finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void getAddressSuccess(LocationAddressBean result) {
        // An empty id means the coordinates did not resolve to a known address, so only the city
        // list is loaded, from the fixed code "43", and the user picks every level by hand.
        if ("".equals(result.getId())) {
            registerPresenter.selectPosition("43", "2");
        } else {
            // The bean is kept for tv_set_address. All four levels are requested from the resolved
            // ids (province to cities, city to counties, and so on), but no level is preselected
            // yet because the stored ids are still empty.
            locationAddressBean = result;
            tv_address.setText(result.getCityName() + result.getCountyName() + result.getTownName() + result.getVillageName());
            registerPresenter.selectPosition(result.getProvinceId(), "2");
            registerPresenter.selectPosition(result.getCityId(), "3");
            registerPresenter.selectPosition(result.getCountyId(), "4");
            registerPresenter.selectPosition(result.getTownId(), "5");
        }
    }

    @Override
    public void getAreaSuccess(List<AreaBean> areaBeanList, String type) {
        // Every area response ends the progress dialog, including the first one after startup or
        // re-locating.
        progressDialog.dismiss();
        // Inserts the placeholder into the received list itself, so the list's index 0 matches
        // spinner position 0.
        areaBeanList.add(0, baseBean);
        if ("2".equals(type)) {
            // The field list is cleared and refilled rather than replaced, because the spinner
            // listeners read this list by the selected position.
            cityList.clear();
            cityList.addAll(areaBeanList);
            initAreaSpinner(cityList, type);
        } else if ("3".equals(type)) {
            countyList.clear();
            countyList.addAll(areaBeanList);
            initAreaSpinner(countyList, type);
        } else if ("4".equals(type)) {
            streetList.clear();
            streetList.addAll(areaBeanList);
            initAreaSpinner(streetList, type);
        } else if ("5".equals(type)) {
            villageList.clear();
            villageList.addAll(areaBeanList);
            initAreaSpinner(villageList, type);
        }
    }

    @Override
    public void registerSuccess(UserInfoBean result) {
        progressDialog.dismiss();
        // The login flag, token, user id and the full user object as Gson JSON are saved before
        // the dialog is shown, so the session exists by the time MainActivity opens.
        SPUtils.setBoolean(this, "is_login", true);
        SPUtils.saveString("token", result.getToken());
        SPUtils.saveString("userId", result.getId());
        SPUtils.saveString("userInfo", new Gson().toJson(result));
        showSuccessDialog();
    }

    @Override
    public void onFailed(String msg) {
        // This is the failure path for every presenter request, so it also clears whatever
        // progress prompt was showing.
        progressDialog.dismiss();
        ToastUtil.toastLongMessage(msg);
    }

    /**
     * 获取定位位置
     * 0.0,0.0表示定位失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationEvent locationEvent) {
        // Either coordinate being exactly 0.0 counts as a failure, not only both together; a null
        // event does too.
        if (locationEvent == null || 0.0 == locationEvent.latitude || 0.0 == locationEvent.longitude) {
            locationFaild();
        } else {
            Log.e("获取定位经纬度", "经度：" + locationEvent.longitude + " 纬度：" + locationEvent.latitude);
            // The coordinates are passed to the presenter as strings, longitude first.
            registerPresenter.getLocationAddress(locationEvent.longitude + "", locationEvent.latitude + "");
        }
    }

    /**
     * 定位失败
     */
    private void locationFaild() {
        progressDialog.dismiss();
        ToastUtil.toastShortMessage("定位失败,请开启定位服务或权限");
        // Falls back to the same fixed city list as an unresolved address, so the user can still
        // choose an area by hand.
        registerPresenter.selectPosition("43", "2");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes sticky events from the default bus for all subscribers, not only this one,
        // before unregistering this activity.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        // Cancelling the timer stops it from updating tv_code after the activity is gone.
        if (countDownTimerView != null) {
            countDownTimerView.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Runtime permission results only exist from M onward, so older versions return here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Only the first result is checked. A grant with request code 123 retries the location
        // lookup, and any denial takes the failure path whatever the request code.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 123) {
                // 用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
                NavUtil.location(this);
            }
        } else {
            locationFaild();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // From step two the key is consumed (true) and step one is shown again. From step one
        // finish() is called and the event still goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ll_second.getVisibility() == View.VISIBLE) {
                tv_title.setText("注册-乡村/区域选择");
                ll_first.setVisibility(View.VISIBLE);
                ll_second.setVisibility(View.GONE);
                return true;
            } else if (ll_first.getVisibility() == View.VISIBLE) {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
