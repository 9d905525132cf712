/*
 * Shows a bottom dialog with three linked wheels for province, city and area, filled from the
 * city.json asset. build() reads and parses the file into a province array plus two name-keyed
 * maps (province to cities, city to areas), wires the wheels and restores a saved selection;
 * show() then displays it. Wheel changes cascade downward: a province change refills the city
 * wheel and, through onCityChanged, the area wheel, each from index 0, while the selected* fields
 * track the names shown. Confirm passes the joined names to the CityPickListener when one is set
 * and dismisses; cancel only dismisses.
 */
package com.teldevia.passenger.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.teldevia.passenger.R;
import com.teldevia.view.wheel.hh.WheelView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.WheelArrayAdapter;
import listener.WheelChangeListener;

/**
 * 城市选择器
 */
public class CityPickerDialog implements WheelChangeListener, View.OnClickListener {

    private Context context;
    private Display display;
    private Dialog dialog;

    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView areaWheel;

    private String[] provinces;
    /**
     * cityMap is keyed by province name and areaMap by city name, so two cities with the same name
     * in different provinces share one areaMap entry and the one parsed last wins.
     */
    private Map<String, String[]> cityMap = new HashMap<String, String[]>();
    private Map<String, String[]> areaMap = new HashMap<String, String[]>();

    private JSONObject cityJson;

    /**
     * Names currently shown on the three wheels; onChanged clears the lower levels before the
     * cascade recomputes them.
     */
    private String selectedProvince;
    private String selectedCity;
    private String selectedArea;

    /**
     * Names that restoreSelection tries to reselect; a null or unmatched name falls back to the
     * first entry of its list.
     */
    private String savedProvince;
    private String savedCity;
    private String savedArea;

    private CityPickListener listener;

    public CityPickerDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The default display's width is read in build() so the dialog content spans the screen.
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Reads the whole city.json asset line by line into one string and parses it into cityJson. On
     * an I/O or JSON error the stack trace is printed and cityJson keeps its prior value.
     */
    private void readCityFile() {
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = context.getAssets().open("city.json");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line + "\r\n");
            }

            br.close();
            cityJson = new JSONObject(sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks citylist: each entry's "p" becomes a province name, its "c" array the city list, and
     * each city's "a" array its areas, read from "s". A province without a "c" array gets a name
     * slot but no cityMap entry; a city without an "a" array keeps its name but gets no areaMap
     * entry. A JSON error ends the walk and keeps whatever was stored so far.
     */
    private void parseCityJson() {
        try {
            JSONArray provinceJsonArray = cityJson.getJSONArray("citylist");
            provinces = new String[provinceJsonArray.length()];
            for (int i = 0; i < provinceJsonArray.length(); i++) {
                JSONObject province = provinceJsonArray.getJSONObject(i);

                String provinceName = province.getString("p");
                provinces[i] = provinceName;
                JSONArray cityJsonArray;
                try {
                    cityJsonArray = province.getJSONArray("c");
                } catch (Exception e) {
                    continue;
                }

                String[] cities = new String[cityJsonArray.length()];
                for (int j = 0; j < cityJsonArray.length(); j++) {
                    JSONObject city = cityJsonArray.getJSONObject(j);

                    String cityName = city.getString("n");
                    cities[j] = cityName;

                    JSONArray areaJsonArray;
                    try {
                        areaJsonArray = city.getJSONArray("a");
                    } catch (Exception e) {
                        continue;
                    }

                    String[] areas = new String[areaJsonArray.length()];
                    for (int k = 0; k < areaJsonArray.length(); k++) {
                        JSONObject area = areaJsonArray.getJSONObject(k);

                        String areaName = area.getString("s");
                        areas[k] = areaName;
                    }

                    areaMap.put(cityName, areas);
                }

                cityMap.put(provinceName, cities);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The parsed tree is dropped once its names live in provinces, cityMap and areaMap, so
        // parsing again would need readCityFile first.
        cityJson = null;
    }

    /**
     * Used only by restoreSelection. Any failure, such as an unknown province or an index out of
     * range, is swallowed and leaves the area wheel unchanged. It sets selectedArea to the area shown.
     */
    private void updateAreas(int pCurrent) {
        try {
            // pCurrent indexes the city list of selectedProvince, so that field must already be
            // set.
            String citySelected = cityMap.get(selectedProvince)[pCurrent];
            this.selectedCity = citySelected;
            String[] areas = areaMap.get(citySelected);

            // A city with no area list shows a single blank item rather than an empty wheel.
            if (areas == null) {
                areas = new String[]{""};
            }
            WheelArrayAdapter<String> areaAdapter = new WheelArrayAdapter<String>(context,
                    areas);
            areaWheel.setViewAdapter(areaAdapter);

            int pCurrentArea = indexOfItem(savedArea, areas);
            areaWheel.setCurrentItem(pCurrentArea);
            this.selectedArea = areas[pCurrentArea];
        } catch (Exception e) {

        }
    }

    /**
     * Selects the saved province (or index 0), fills the city wheel from it, selects the saved
     * city (or index 0) and hands that index to updateAreas. For example, with an unmatched
     * savedProvince and provinces starting with "A", the wheel sits at 0 and selectedProvince
     * becomes "A".
     */
    private void restoreSelection() {
        int pc = indexOfItem(savedProvince, provinces);
        provinceWheel.setCurrentItem(pc);
        this.selectedProvince = provinces[pc];

        String[] cities = cityMap.get(this.selectedProvince);
        if (cities == null) {
            cities = new String[]{""};
        }
        WheelArrayAdapter<String> cityAdapter = new WheelArrayAdapter<String>(context,
                cities);
        cityWheel.setViewAdapter(cityAdapter);
        int cc = indexOfItem(savedCity, cities);
        cityWheel.setCurrentItem(cc);
        updateAreas(cc);
    }

    /**
     * Linear search by equals; returns 0 when item is null or absent. With items {"A","B"}, "B"
     * gives 1 and "C" gives 0.
     */
    private int indexOfItem(String item, String[] items) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(item))
                return i;
        }
        return 0;
    }

    /**
     * Reads the city index from the wheel, refills the area wheel for that city and resets it to
     * 0. selectedArea is then taken from areaMap; a city without an entry there makes that lookup
     * throw, which is swallowed and leaves selectedArea unchanged.
     */
    private void onCityChanged() {
        try {
            String[] areas;
            int pCurrent = cityWheel.getCurrentItem();
            String citySelected = cityMap.get(this.selectedProvince)[pCurrent];
            this.selectedCity = citySelected;

            areas = areaMap.get(citySelected);
            if (areas == null) {
                areas = new String[]{""};
            }
            WheelArrayAdapter<String> areaAdapter = new WheelArrayAdapter<String>(context,
                    areas);
            areaWheel.setViewAdapter(areaAdapter);
            areaWheel.setCurrentItem(0);

            this.selectedArea = areaMap.get(this.selectedCity)[0];
        } catch (Exception e) {

        }
    }

    /**
     * Resets the city wheel to index 0 and then lets onCityChanged rebuild the areas, so the three
     * wheels stay consistent with the new province.
     */
    private void onProvinceChanged() {
        int pc = provinceWheel.getCurrentItem();
        String selectedProvince = provinces[pc];
        this.selectedProvince = selectedProvince;

        String[] cities = cityMap.get(selectedProvince);
        if (cities == null) {
            cities = new String[]{""};
        }
        WheelArrayAdapter<String> cityAdapter = new WheelArrayAdapter<String>(context,
                cities);
        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.setCurrentItem(0);

        onCityChanged();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceWheel) {
            selectedCity = "";
            selectedArea = "";
            onProvinceChanged();
        } else if (wheel == cityWheel) {
            selectedArea = "";
            onCityChanged();
        } else if (wheel == areaWheel) {
            try {
                String selectedArea = areaMap.get(this.selectedCity)[newValue];
                this.selectedArea = selectedArea;
            } catch (Exception e) {

            }
        }
    }

    /**
     * Must run before show(), since the Dialog is created here. The JSON is read before parsing,
     * the wheels are looked up before adapters are set, and restoreSelection runs last because it
     * needs provinces, both maps and all three wheels.
     */
    public CityPickerDialog build() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_city, null);
        // With left|bottom gravity and a zero offset, this minimum width makes the content fill
        // the bottom edge of the screen.
        view.setMinimumWidth(display.getWidth());
        dialog = new Dialog(context, R.style.WheelDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        window.setAttributes(wl);

        ((TextView) dialog.findViewById(R.id.tv_cancel)).setOnClickListener(this);
        ((TextView) dialog.findViewById(R.id.tv_confirm)).setOnClickListener(this);

        readCityFile();
        provinceWheel = (WheelView) dialog.findViewById(R.id.id_province);
        cityWheel = (WheelView) dialog.findViewById(R.id.id_city);
        areaWheel = (WheelView) dialog.findViewById(R.id.id_area);
        parseCityJson();

        WheelArrayAdapter<String> provinceAdapter = new WheelArrayAdapter<String>(context,
                provinces);
        provinceWheel.setViewAdapter(provinceAdapter);

        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        areaWheel.addChangingListener(this);

        provinceWheel.setVisibleItems(5);
        cityWheel.setVisibleItems(5);
        areaWheel.setVisibleItems(5);

        restoreSelection();

        return this;
    }

    public CityPickerDialog setCityPickListener(CityPickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Cancel and confirm both reach dismiss; any other view returns early and leaves the
        // dialog open.
        switch (v.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.tv_confirm:
                if (this.listener != null) {
                    // Names are joined without separators. selectedArea stays null only when
                    // restoreSelection failed, and then province plus city is returned.
                    this.listener.onCitySelected(selectedArea != null ? (selectedProvince + selectedCity + selectedArea) : (selectedProvince + selectedCity));
                }
                break;
            default:
                return;
        }
        dialog.dismiss();
    }

    public static interface CityPickListener {

        /**
         * 选择地址之后的回调
         */
        void onCitySelected(String city);

    }

}
