/*
 * Builds screening groups from a JSONObject by hand rather than through Gson. The constructor
 * walks the top-level list and makes one ScreenData per entry. It hands each entry's nested list
 * text to one of two ScreenData parsers chosen by the text's shape. Both parsers produce a list of
 * ScreenStringData values, each with its own selection flag. PostScreen is a separate shape
 * holding an attribute map and brand and area strings, with no hand-written parsing.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryScreen extends BaseBean {

    @SerializedName("list")
    private List<ScreenData> screenDatas;

    public List<ScreenData> getScreenDatas() {
        return screenDatas;
    }

    public void setScreenDatas(List<ScreenData> screenDatas) {
        this.screenDatas = screenDatas;
    }

    /**
     * Entries are read only when the top-level list key exists; retCode and retMessage are copied
     * afterwards. The result list is assigned only at the end, so an exception thrown mid-parse is
     * printed and leaves screenDatas null, and retCode and retMessage unset if they had not been
     * reached.
     */
    public CategoryScreen(JSONObject jsonObject) {
        List<ScreenData> screenDatas = new ArrayList<>();
        try {
            if (jsonObject.has("list")) {
                JSONArray array = jsonObject.optJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    ScreenData screenData = new ScreenData();
                    JSONObject item = (JSONObject) array.opt(i);
                    if (item.has("name")) {
                        screenData.setName(item.optString("name"));
                    }
                    // The id must be set before the list below, because setStrList copies getId()
                    // into every value it creates; with no id key those values get a null id.
                    if (item.has("id")) {
                        screenData.setId(item.optString("id"));
                    }
                    if (item.has("flag")) {
                        screenData.setFlag(item.optString("flag"));
                    }
                    // An entry is added only when it has a list key; entries without one are
                    // dropped from the result.
                    if (item.has("list")) {
                        String listString = item.optString("list");
                        // The nested list is fetched as text and routed by prefix:
                        // [{"id":"7","value":"Red"}] starts with [{ and is parsed as objects,
                        // while ["S","M"] starts with [ only and becomes plain values. Any other
                        // text leaves screenList null but still adds the entry.
                        if (listString.startsWith("[{")) {
                            screenData.setScreenList(listString);
                        } else if (listString.startsWith("[")) {
                            screenData.setStrList(listString);
                        }
                        screenDatas.add(screenData);
                    }
                }
            }
            if (jsonObject.has("retCode")) {
                setRetCode(jsonObject.optString("retCode"));
            }
            if (jsonObject.has("retMessage")) {
                setRetMessage(jsonObject.optString("retMessage"));
            }
            setScreenDatas(screenDatas);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Carries attrList as a string-to-string map and brandList and areaList as single strings;
     * only the SerializedName keys map it.
     */
    public static class PostScreen extends BaseBean {
        @SerializedName("attrList")
        private Map<String, String> map;

        @SerializedName("brandList")
        private String brandList;

        @SerializedName("areaList")
        private String areaList;

        public String getBrandList() {
            return brandList;
        }

        public void setBrandList(String brandList) {
            this.brandList = brandList;
        }

        public String getAreaList() {
            return areaList;
        }

        public void setAreaList(String areaList) {
            this.areaList = areaList;
        }

        public Map<String, String> getMap() {
            return map;
        }

        public void setMap(Map<String, String> map) {
            this.map = map;
        }
    }

    public static class ScreenStringData extends BaseBean {
        @SerializedName("id")
        private String id;
        @SerializedName("value")
        private String value;

        /**
         * Neither constructor sets this; it starts false and changes only through setSelect.
         */
        private boolean isSelect = false;

        public ScreenStringData() {

        }

        /**
         * Copies value and id when their keys exist, leaving missing ones null. A null jsonObject
         * throws inside the try, is printed, and leaves both fields null.
         */
        public ScreenStringData(JSONObject jsonObject) {
            try {
                if (jsonObject.has("value")) {
                    setValue(jsonObject.optString("value"));
                }
                if (jsonObject.has("id")) {
                    setId(jsonObject.optString("id"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * One group with an id, name and flag, plus the values parsed from its list by one of the two
     * string overloads below.
     */
    public static class ScreenData extends BaseBean {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("flag")
        private String flag;

        private List<ScreenStringData> screenList;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<ScreenStringData> getScreenList() {
            return screenList;
        }

        public void setScreenList(List<ScreenStringData> screenList) {
            this.screenList = screenList;
        }

        /**
         * Turns a JSON array of plain strings into values that all share this group's current id,
         * so ["S","M"] with id 5 yields (5,S) and (5,M). Unparseable text is printed and gives an
         * empty list, not null, since setScreenList runs after the catch.
         */
        public void setStrList(String strArrString) {
            List<ScreenStringData> screenStringDatas = new ArrayList<>();
            try {
                JSONArray arrayList = new JSONArray(strArrString);
                for (int i = 0; i < arrayList.length(); i++) {
                    ScreenStringData stringData = new ScreenStringData();
                    stringData.setId(getId());
                    stringData.setValue(arrayList.optString(i));
                    screenStringDatas.add(stringData);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setScreenList(screenStringDatas);
        }

        /**
         * Builds one ScreenStringData per element from that element's own id and value keys. A
         * non-object element gives null from optJSONObject, which the constructor catches, leaving
         * an entry with null fields. Unparseable text gives an empty list.
         */
        public void setScreenList(String arrString) {
            List<ScreenStringData> screenStringDatas = new ArrayList<>();
            try {
                JSONArray arrayList = new JSONArray(arrString);
                for (int i = 0; i < arrayList.length(); i++) {
                    JSONObject jsonObject = arrayList.optJSONObject(i);
                    ScreenStringData stringData = new ScreenStringData(jsonObject);
                    screenStringDatas.add(stringData);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setScreenList(screenStringDatas);
        }
    }
}
