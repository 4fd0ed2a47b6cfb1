/*
 * Lets the user pick a new address through four cascading spinners for city, county, street and
 * village, then confirms it in a second step. Each level is filled by selectPosition, which posts
 * a parent code and a level type from "2" to "5" and hands the returned list to getAreaSuccess.
 * initAreaSpinner then rebuilds the matching spinner and passes that level's stored id as the key.
 * initInfo seeds the four ids from the stored user info and requests all four levels at once, so
 * the responses may land in any order. Picking a different entry resets every lower level and
 * requests the next one.
 */
package com.garriro.energyhome.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garriro.energyhome.R;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.user.bean.AreaBean;
import com.garriro.energyhome.user.bean.UserInfoBean;
import com.garriro.energyhome.util.BaseSpinner;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class ModifyAddressDialog extends Dialog implements View.OnClickListener {
    TextView tv_title,tv_cancel,tv_insure,tv_modify,tv_address,tv_new_address;
    LinearLayout ll_address,ll_prompt;
    Spinner sp_city,sp_county,sp_street,sp_village;
    private Activity mContext;
    BaseSpinner bs;
    UserInfoBean userInfoBean;
    /**
     * Placeholder entry with an empty code, placed at index 0 of every list. The same instance is
     * shared by all four lists, and onClick treats an empty key as a level left unchosen.
     */
    AreaBean baseBean=new AreaBean();
    List<AreaBean> cityList=new ArrayList<>();
    /**
     * Each id holds the chosen code of its level. It is passed as the key when that spinner is
     * rebuilt, and the selection listeners compare against it to tell a real change from a repeat.
     */
    String cityId="";
    List<AreaBean> countyList=new ArrayList<>();
    String countyId="";
    List<AreaBean> streetList=new ArrayList<>();
    String streetId="";
    List<AreaBean> villageList=new ArrayList<>();
    String villageId="";
    /**
     * Current address, shown in tv_address and compared with the new text so that an unchanged
     * address cannot be confirmed.
     */
    String addressStr="";
    OnModifyListener onModifyListener;

    public ModifyAddressDialog(Activity context,String addressStr) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        this.addressStr=addressStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_address);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        tv_title=findViewById(R.id.tv_title);
        tv_cancel=findViewById(R.id.tv_cancel);
        tv_insure=findViewById(R.id.tv_insure);
        tv_modify=findViewById(R.id.tv_modify);
        ll_address=findViewById(R.id.ll_address);
        ll_prompt=findViewById(R.id.ll_prompt);
        tv_cancel.setOnClickListener(this);
        tv_insure.setOnClickListener(this);
        tv_modify.setOnClickListener(this);
        tv_address=findViewById(R.id.tv_address);
        tv_new_address=findViewById(R.id.tv_new_address);
        sp_city=findViewById(R.id.sp_city);
        sp_county=findViewById(R.id.sp_county);
        sp_street=findViewById(R.id.sp_street);
        sp_village=findViewById(R.id.sp_village);
        initInfo();
    }

    private void initInfo() {
        bs = new BaseSpinner(mContext);
        bs.setItemId(R.layout.area_spinner_item);
        // The stored user info JSON supplies the ids that the spinners start from.
        userInfoBean=new Gson().fromJson(SPUtils.getString("userInfo"),UserInfoBean.class);
        tv_address.setText(addressStr);
        baseBean.setCode("");
        baseBean.setName("请选择");
        cityId = userInfoBean.getCityId();
        countyId = userInfoBean.getCountyId();
        streetId=userInfoBean.getTownId();
        villageId = userInfoBean.getVillageId();
        // Listeners are attached before any request goes out, so whatever selection events the
        // rebuilt spinners raise pass through the change checks below.
        initSpinnerChange();
        // The city list is requested with a fixed parent code. Each lower level uses the stored id
        // of the level above, so a saved address is rebuilt without user input.
        selectPosition("43","2");
        selectPosition(cityId,"3");
        selectPosition(countyId,"4");
        selectPosition(streetId,"5");
    }

    private void initSpinnerChange() {
        sp_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and is ignored. The null test comes first, so
                // equals is only called on a non-null id. An event for the entry whose code is
                // already stored leaves everything as it is; only a different city, say code B
                // while cityId is A, sets cityId to B and carries on.
                if ((position != 0 && cityId == null) || (position != 0 && !cityId.equals(cityList.get(position).getCode()))) {
                    cityId = cityList.get(position).getCode();
                    // Lower levels are cut back to the placeholder and their ids cleared at once,
                    // so entries of the old city are not shown or submitted while the county
                    // request is pending.
                    countyId="";
                    countyList.clear();
                    countyList.add(baseBean);
                    initAreaSpinner(countyList, "3");
                    streetId="";
                    streetList.clear();
                    streetList.add(baseBean);
                    initAreaSpinner(streetList, "4");
                    villageId="";
                    villageList.clear();
                    villageList.add(baseBean);
                    initAreaSpinner(villageList, "5");
                    // The city spinner's key now equals the new cityId, so the counties of the new
                    // city are requested.
                    selectPosition(bs.getSpinnerKey(sp_city), "3");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_county.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same check as for the city, one level down: street and village are reset and the
                // streets of the new county are requested.
                if ((position != 0 && countyId == null) || (position != 0 && !countyId.equals(countyList.get(position).getCode()))) {
                    countyId = countyList.get(position).getCode();
                    streetId="";
                    streetList.clear();
                    streetList.add(baseBean);
                    initAreaSpinner(streetList, "4");
                    villageId="";
                    villageList.clear();
                    villageList.add(baseBean);
                    initAreaSpinner(villageList, "5");
                    selectPosition(bs.getSpinnerKey(sp_county), "4");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_street.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same check again; only the village level is reset before the villages of the new
                // street are requested.
                if ((position != 0 && streetId == null) || (position != 0 && !streetId.equals(streetList.get(position).getCode()))) {
                    streetId = streetList.get(position).getCode();
                    villageId="";
                    villageList.clear();
                    villageList.add(baseBean);
                    initAreaSpinner(villageList, "5");
                    selectPosition(bs.getSpinnerKey(sp_street), "5");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sp_village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The village is the last level, so a pick only records its id and triggers no
                // request.
                if (position != 0){
                    villageId=villageList.get(position).getCode();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * An empty list is skipped, but the lists built by getAreaSuccess and the listeners always
     * hold the placeholder, so they reach a spinner. Names and codes are split into parallel
     * arrays, with index i of each taken from entry i. The type picks the spinner and the id
     * passed as its key; any other type does nothing.
     */
    private void initAreaSpinner(List<AreaBean> areaList, String type) {
        if (areaList.size() == 0) {
            return;
        }
        String[] names = new String[areaList.size()];
        String[] codes = new String[areaList.size()];
        for (int i = 0; i < areaList.size(); i++) {
            names[i] = areaList.get(i).getName();
            codes[i] = areaList.get(i).getCode();
        }
        if ("2".equals(type)) {
            bs.initSpinnerByKey(sp_city, names, codes,cityId);
        } else if ("3".equals(type)) {
            bs.initSpinnerByKey(sp_county, names, codes,countyId);
        } else if ("4".equals(type)) {
            bs.initSpinnerByKey(sp_street, names, codes,streetId);
        } else if ("5".equals(type)) {
            bs.initSpinnerByKey(sp_village, names, codes,villageId);
        }
    }

    public void setOnModifyListener(OnModifyListener onModifyListener){
        this.onModifyListener=onModifyListener;
    }
    public interface OnModifyListener{
        void modify(String villageId,String address);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_insure:
                // Levels are checked from city down to village, and the first one still on the
                // placeholder stops the step with its own message.
                if ("".equals(bs.getSpinnerKey(sp_city))) {
                    ToastUtil.toastLongMessage("请选择所在市州");
                    return;
                } else if ("".equals(bs.getSpinnerKey(sp_county))) {
                    ToastUtil.toastLongMessage("请选择县市区");
                    return;
                } else if ("".equals(bs.getSpinnerKey(sp_street))) {
                    ToastUtil.toastLongMessage("请选择街道");
                    return;
                } else if ("".equals(bs.getSpinnerKey(sp_village))) {
                    ToastUtil.toastLongMessage("请选择村/社区");
                    return;
                }
                // The new address is a fixed province prefix followed by the four chosen labels in
                // order.
                tv_new_address.setText("湖南省"+bs.getSpinnerValue(sp_city)+bs.getSpinnerValue(sp_county)+bs.getSpinnerValue(sp_street)+bs.getSpinnerValue(sp_village));
                if (tv_address.getText().toString().equals(tv_new_address.getText().toString())){
                    ToastUtil.toastLongMessage("请选择新的生活地址");
                    return;
                }
                // Second stage: the picker is hidden, the prompt is shown, and tv_insure is
                // swapped for tv_modify, whose click submits.
                tv_title.setText("新地址确认");
                ll_address.setVisibility(View.GONE);
                ll_prompt.setVisibility(View.VISIBLE);
                tv_insure.setVisibility(View.GONE);
                tv_modify.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_modify:
                if (onModifyListener!=null){
                    // The key is read from the village spinner, not from villageId, and the dialog
                    // closes whether or not a listener is set.
                    onModifyListener.modify(bs.getSpinnerKey(sp_village),tv_new_address.getText().toString());
                }
                dismiss();
                break;
        }
    }

    /**
     * Inserts the placeholder at index 0 of the list it is given, so the response list itself is
     * changed. The level's list is cleared before copying, so a later response for the same level
     * replaces the earlier one instead of adding to it. An unknown type is ignored.
     */
    public void getAreaSuccess(List<AreaBean> areaList, String type){
        areaList.add(0,baseBean);
        if ("2".equals(type)){
            cityList.clear();
            cityList.addAll(areaList);
            initAreaSpinner(cityList, type);
        }else if ("3".equals(type)){
            countyList.clear();
            countyList.addAll(areaList);
            initAreaSpinner(countyList, type);
        }else if ("4".equals(type)){
            streetList.clear();
            streetList.addAll(areaList);
            initAreaSpinner(streetList, type);
        }else if ("5".equals(type)){
            villageList.clear();
            villageList.addAll(areaList);
            initAreaSpinner(villageList, type);
        }
    }

    /**
     * On success the list under data.list is parsed into AreaBean entries and passed on with the
     * same type. Service errors show the response's msg text, and an exception while building the
     * request is only printed.
     */
    public void selectPosition(String pid, final String type) {
        try {
            JSONObject param = new JSONObject();
            param.put("pid", pid);
            param.put("type", type);
            ApiHelper.generalApi("https://api.example/home-api/api/app/anonymous/selectPosition", param, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    Type List_type = new TypeToken<Collection<AreaBean>>() {
                    }.getType();
                    List<AreaBean> areaList = new Gson().fromJson(data.optJSONArray("list").toString(), List_type);
                    getAreaSuccess(areaList,type);
                }

                @Override
                public void onError(Call call, Exception e, JSONObject response) {
                  ToastUtil.toastLongMessage(response.optString("msg"));
                }

                @Override
                public void onOtherStatus(int errCode, JSONObject response) {
                    ToastUtil.toastLongMessage(response.optString("msg"));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
