/*
 * Loads a three-level tree of provinces, cities and districts from the cities.json file and
 * answers name lookups on it. getInstance creates the single instance on first call, and the
 * private constructor parses the file right there, so that first call bears the cost. The
 * index-based getters pick nodes by position, in the order the JSON keys were iterated, while
 * getAreaName finds them by id. The province list is static and rebuilt by the constructor; the
 * static city and district fields serve only as working references during parsing.
 */
package com.cyratro.mall.bean;

import android.text.TextUtils;

import io.zcg.lib.util.FileUtil;
import io.zcg.lib.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class CityModel {
    /**
     * Created lazily with a plain null check and no locking.
     */
    private static CityModel instance = null;
    private static List<Province> provinces;
    /**
     * Both this and districts are reassigned to a fresh list for every province or city parsed, so
     * each node keeps its own list; afterwards they point at the last lists built.
     */
    private static List<City> cities;
    private static List<District> districts;

    public static CityModel getInstance() {
        if (instance == null) {
            instance = new CityModel();
        }
        return instance;
    }

    private CityModel() {
        // A new empty list is set before parsing, so the instance starts from nothing.
        provinces = new ArrayList<>();
        parseCityData();
    }

    private void parseCityData() {
        // A failure anywhere in reading or parsing is printed and leaves provinces holding
        // whatever was added before it.
        InputStream is = FileUtil.getInputStream("cities.json");
        BufferedReader in = null;
        try {
            StringBuffer sb = new StringBuffer();
            in = new BufferedReader(new InputStreamReader(is));
            String aLine = null;
            // Lines are joined without separators; JSON treats newlines between tokens as
            // whitespace, so the text still parses.
            while (null != ((aLine = in.readLine()))) {
                sb.append(aLine);
            }
            if (null != sb && sb.length() > 0) {
                JSONObject object = new JSONObject(sb.toString());
                // Expected layout: a data object whose values are provinces, each with region_id,
                // region_name and an optional child object of cities, which nest districts the
                // same way; the keys themselves are ignored and only the values are read.
                JSONObject data = (JSONObject) object.opt("data");
                Iterator keys = data.keys();
                while (keys.hasNext()) {
                    JSONObject provinceItem = data.optJSONObject(keys.next().toString());
                    Province province = new Province();
                    if (provinceItem.has("region_id")) {
                        province.setId(provinceItem.optString("region_id"));
                    }
                    if (provinceItem.has("region_name")) {
                        province.setName(provinceItem.optString("region_name"));
                    }
                    // Logs each name, indented by depth, as the tree is built.
                    LogUtil.debug("it.hasNext() + == ", "" + provinceItem.optString("region_name"));
                    // A province without child keeps cities null, and a city without child keeps
                    // districts null.
                    if (provinceItem.has("child")) {
                        JSONObject child = (JSONObject) provinceItem.opt("child");
                        Iterator childKeys = child.keys();
                        cities = new ArrayList<>();
                        while (childKeys.hasNext()) {
                            JSONObject cityItem = child.optJSONObject(childKeys.next().toString());
                            City city = new City();
                            if (cityItem.has("region_id")) {
                                city.setId(cityItem.optString("region_id"));
                            }
                            if (cityItem.has("region_name")) {
                                city.setName(cityItem.optString("region_name"));
                            }
                            LogUtil.debug("it.hasNext() + == ", "       -- " + cityItem.optString("region_name"));
                            if (cityItem.has("child")) {
                                JSONObject childChild = (JSONObject) cityItem.opt("child");
                                Iterator childChildKeys = childChild.keys();
                                districts = new ArrayList<>();
                                while (childChildKeys.hasNext()) {
                                    JSONObject districtItem = childChild.optJSONObject(childChildKeys.next().toString());
                                    District district = new District();
                                    if (districtItem.has("region_id")) {
                                        district.setId(districtItem.optString("region_id"));
                                    }
                                    if (districtItem.has("region_name")) {
                                        district.setName(districtItem.optString("region_name"));
                                    }
                                    LogUtil.debug("it.hasNext() + == ", "               -- " + districtItem.optString("region_name"));
                                    districts.add(district);
                                }
                                city.setDistricts(districts);
                            }
                            cities.add(city);
                        }
                        province.setCities(cities);
                    }
                    provinces.add(province);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (null != is) {
                    is.close();
                }
                if (null != in) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns the static list itself, not a copy.
     */
    public List<Province> getProvinces() {
        return provinces;
    }

    /**
     * Appending "" turns a null name into the text "null" instead of a null entry.
     */
    public List<String> getProvinceNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < provinces.size(); i++) {
            names.add(provinces.get(i).getName() + "");
        }
        return names;
    }

    /**
     * provinceIndex must be from 0 to size minus 1, or List.get throws IndexOutOfBoundsException.
     */
    public List<City> getCities(int provinceIndex) {
        return provinces.get(provinceIndex).getCities();
    }

    public List<String> getCityNames(int provinceIndex) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < provinces.get(provinceIndex).getCities().size(); i++) {
            names.add(provinces.get(provinceIndex).getCities().get(i).getName() + "");
        }
        return names;
    }

    public List<District> getDistricts(int provinceIndex, int cityIndex) {
        return provinces.get(provinceIndex).getCities().get(cityIndex).getDistricts();
    }

    /**
     * Checks for a null district list, so a city parsed without child data yields an empty list.
     */
    public List<String> getDistrictNames(int provinceIndex, int cityIndex) {
        List<String> names = new ArrayList<>();
        List<District> districts = provinces.get(provinceIndex).getCities().get(cityIndex).getDistricts();
        if (null != districts) {
            for (int i = 0; i < districts.size(); i++) {
                names.add(provinces.get(provinceIndex).getCities().get(cityIndex).getDistricts().get(i).getName() + "");
            }
        }
        return names;
    }

    /**
     * The three node types hold the id and name read from region_id and region_name, plus their
     * child list where one exists.
     */
    public static class Province {
        private String id;
        private String name;
        private List<City> cities;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<City> getCities() {
            return cities;
        }

        public void setCities(List<City> cities) {
            this.cities = cities;
        }

    }

    public static class City {
        private String id;
        private String name;
        private List<District> districts;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<District> getDistricts() {
            return districts;
        }

        public void setDistricts(List<District> districts) {
            this.districts = districts;
        }
    }

    public static class District {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Joins the matched names with no separator. An empty provinceID returns "" at once. cityID is
     * searched only among the matched province's cities, and districtID only within the matched
     * city's districts. For province A, city B and an unknown district id the result is "AB". An
     * unknown province id gives "" even with a valid city id, because cities stays null.
     */
    public String getAreaName(String provinceID, String cityID, String districtID) {
        String areaName = "";
        String provinceName = "";
        String cityName = "";
        String districtName = "";
        List<City> cities = null;
        List<District> districtsList = null;
        if (TextUtils.isEmpty(provinceID)) {
            return areaName;
        }
        for (Province province : provinces) {
            if (TextUtils.equals(province.getId(), provinceID)) {
                provinceName = province.getName();
                cities = province.getCities();
                break;
            }
        }
        if (!TextUtils.isEmpty(cityID) && null != cities) {
            for (City city : cities) {
                if (TextUtils.equals(city.getId(), cityID)) {
                    cityName = city.getName();
                    districtsList = city.getDistricts();
                    break;
                }
            }
            if (!TextUtils.isEmpty(districtID) && null != districtsList) {
                for (District district : districtsList) {
                    if (TextUtils.equals(district.getId(), districtID)) {
                        districtName = district.getName();
                        break;
                    }
                }
            }
        }
        areaName = provinceName + cityName + districtName;
        return areaName;
    }
}
