/*
 * doInBackground parses the asset into Province, City and County objects off the main thread, and
 * onPostExecute builds the dialog from that tree on the main thread. The three columns are
 * chained: the province value chooses the cities fillCities shows, and the city value chooses the
 * counties fillCounties shows, so refills always run top down. The setters must be called before
 * execute, because the later steps read them. Any read or parse failure produces an empty list,
 * which is reported through onAddressInitFailed instead of a dialog.
 */
package com.haibin.spaceman.customview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

/**
 * Loads the region tree (province, city, county) from assets/city.json in the background, then
 * shows three picker columns with the names given to execute(province, city, county)
 * preselected (a name matches an entry that starts with it, so "北京" selects "北京市").
 * 确定 reports the choice to the Callback; county is null when the county column is hidden.
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {
    /**
     * Used for the asset, the pickers and the dialog, and held for the task's whole lifetime.
     */
    private Activity activity;
    private Callback callback;
    /**
     * Hiding only sets visibility to GONE; the province value is still used and still reported.
     */
    private boolean hideProvince = false;
    /**
     * When true the column is hidden and the callback gets null, but counties are still loaded and
     * filled.
     */
    private boolean hideCounty = false;
    /**
     * An empty name means no preselection: fill then selects index 0.
     */
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";
    /**
     * Set in onPostExecute; the listeners and the OK handler index into it with picker values.
     */
    private ArrayList<Province> provinces;
    private NumberPicker provincePicker, cityPicker, countyPicker;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Missing arguments keep the empty defaults, so execute() with no names opens every column
        // at its first entry.
        if (params.length > 0) selectedProvince = params[0];
        if (params.length > 1) selectedCity = params[1];
        if (params.length > 2) selectedCounty = params[2];
        ArrayList<Province> data = new ArrayList<>();
        try {
            InputStream in = activity.getAssets().open("city.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads the whole asset into memory in 4 KB chunks, because JSONArray parses from
            // complete text.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Expects a top-level array of provinces, each with areaName and cities, each city
            // with areaName and counties; getString and getJSONArray throw on a missing key.
            JSONArray provinceArray = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject p = provinceArray.getJSONObject(i);
                Province province = new Province();
                province.setAreaName(p.getString("areaName"));
                JSONArray cityArray = p.getJSONArray("cities");
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject c = cityArray.getJSONObject(j);
                    City city = new City();
                    city.setAreaName(c.getString("areaName"));
                    JSONArray countyArray = c.getJSONArray("counties");
                    for (int k = 0; k < countyArray.length(); k++) {
                        County county = new County();
                        county.setAreaName(countyArray.getJSONObject(k).getString("areaName"));
                        city.getCounties().add(county);
                    }
                    province.getCities().add(city);
                }
                data.add(province);
            }
        } catch (IOException | JSONException e) {
            // A partly built tree is discarded, so the result is either complete or empty, and
            // empty is the failure signal onPostExecute checks.
            data.clear();
        }
        return data;
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        // Also true when the file parsed but held no provinces; both cases end in
        // onAddressInitFailed.
        if (result.isEmpty()) {
            if (callback != null) {
                callback.onAddressInitFailed();
            }
            return;
        }
        // Stored so the listeners and the OK button, which run later, can index into it.
        provinces = result;
        LinearLayout layout = new LinearLayout(activity);
        // Added left to right with equal weight, so the visible columns share the width evenly and
        // a GONE column takes no space.
        provincePicker = addPicker(layout);
        cityPicker = addPicker(layout);
        countyPicker = addPicker(layout);
        provincePicker.setVisibility(hideProvince ? View.GONE : View.VISIBLE);
        countyPicker.setVisibility(hideCounty ? View.GONE : View.VISIBLE);
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getAreaName();
        }
        // Province goes first, because fillCities reads the province picker's value to choose the
        // city list.
        fill(provincePicker, names, selectedProvince);
        // Fills cities, then counties, from the requested names; later changes refill with empty
        // names and so reset to index 0.
        fillCities(selectedCity, selectedCounty);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new province resets city and county to their first entries instead of keeping
                // the old names.
                fillCities("", "");
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only the counties change; the province column keeps its value.
                fillCounties("");
            }
        });
        // Cancel has a null listener, so dismissing sends no callback.
        new AlertDialog.Builder(activity)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picker values index the same lists used to fill the columns, which holds
                        // because every column change refills the columns below it.
                        Province province = provinces.get(provincePicker.getValue());
                        City city = province.getCities().get(cityPicker.getValue());
                        // With hideCounty set, the county picker's value is ignored and null is
                        // passed, even though counties were filled.
                        County county = hideCounty ? null
                                : city.getCounties().get(countyPicker.getValue());
                        if (callback != null) {
                            callback.onAddressPicked(province, city, county);
                        }
                    }
                })
                .show();
    }

    private NumberPicker addPicker(LinearLayout layout) {
        NumberPicker picker = new NumberPicker(activity);
        // Keeps the picker's inner text field from taking focus, so no keyboard opens and values
        // are chosen only by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Width 0 with weight 1 lets LinearLayout split the row by weight.
        layout.addView(picker,
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void fillCities(String selected, String selectedCounty) {
        // Reads the current province value, so provincePicker must already be filled.
        List<City> cities = provinces.get(provincePicker.getValue()).getCities();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getAreaName();
        }
        fill(cityPicker, names, selected);
        // Counties depend on the city just selected, so they are refilled every time the cities
        // are.
        fillCounties(selectedCounty);
    }

    private void fillCounties(String selected) {
        List<County> counties = provinces.get(provincePicker.getValue()).getCities()
                .get(cityPicker.getValue()).getCounties();
        String[] names = new String[counties.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = counties.get(i).getAreaName();
        }
        fill(countyPicker, names, selected);
    }

    /**
     * Shows names in the column and selects the first one starting with selected (else the first).
     */
    private static void fill(NumberPicker picker, String[] names, String selected) {
        // Stays at the first entry when nothing matches or selected is empty; with names {"Abc
        // City", "Xyz City"} and selected "Xyz", the loop stops at i = 1.
        int value = 0;
        for (int i = 0; i < names.length; i++) {
            // Prefix match where the first hit wins, so a short name can match an earlier, longer
            // entry.
            if (selected.length() > 0 && names[i].startsWith(selected)) {
                value = i;
                break;
            }
        }
        // Old displayed values shorter than the new range would be read out of bounds, so they go
        // first.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // The range is 0 to names.length - 1, so every value is an index into names and into the
        // entity list behind them.
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // Called after the range is set, since NumberPicker clamps a value to the current min and
        // max.
        picker.setValue(value);
        // Set after the range, so the ends of the list stop the wheel instead of wrapping around.
        picker.setWrapSelectorWheel(false);
    }

    /**
     * Both methods run on the main thread, from onPostExecute or from the dialog button.
     */
    public interface Callback {
        void onAddressInitFailed();

        /**
         * county is null only when hideCounty is set; province and city come from the parsed
         * lists.
         */
        void onAddressPicked(Province province, City city, County county);
    }
}
