package com.garriro.energyhome.util;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

/**
 * Fills spinners from parallel name and code arrays. The names are shown, and the codes are kept
 * in the adapter so the selected code can be read back.
 */
public class BaseSpinner {
    private Context mContext;
    private int itemId = android.R.layout.simple_spinner_item;

    public BaseSpinner(Context context) {
        this.mContext = context;
    }

    /**
     * The row layout; its root must be a TextView. It is used for the list rows too.
     */
    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void initSpinnerByKey(Spinner spinner, int namesRes, int codesRes, String key) {
        initSpinnerByKey(spinner, mContext.getResources().getStringArray(namesRes),
                mContext.getResources().getStringArray(codesRes), key);
    }

    /**
     * Selects the entry whose code equals key; an unknown, empty or null key selects position 0.
     */
    public void initSpinnerByKey(Spinner spinner, String[] names, String[] codes, String key) {
        spinner.setAdapter(new KeyAdapter(mContext, itemId, names, codes));
        int position = 0;
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(key)) {
                position = i;
                break;
            }
        }
        spinner.setSelection(position);
    }

    /**
     * The code of the selected entry, or "" while the spinner has no list.
     */
    public String getSpinnerKey(Spinner spinner) {
        SpinnerAdapter adapter = spinner.getAdapter();
        int position = spinner.getSelectedItemPosition();
        if (!(adapter instanceof KeyAdapter) || position < 0) {
            return "";
        }
        return ((KeyAdapter) adapter).codes[position];
    }

    /**
     * The name of the selected entry, or "" while the spinner has no list.
     */
    public String getSpinnerValue(Spinner spinner) {
        Object item = spinner.getSelectedItem();
        return item == null ? "" : item.toString();
    }

    private static class KeyAdapter extends ArrayAdapter<String> {
        final String[] codes;

        KeyAdapter(Context context, int resource, String[] names, String[] codes) {
            super(context, resource, names);
            this.codes = codes;
        }
    }
}
