/*
 * Builds a product's attribute model by walking the reply with org.json. It reads the return code
 * and message into BaseBean, then goods_id and totalNum. Then, for each attrList entry, it reads
 * the name and the list of value strings and wraps each value in an Attr whose select flag is left
 * for the chooser. Nothing else fills these fields, so an instance holds exactly what the
 * constructor managed to read.
 */
package com.cyratro.mall.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A product's attributes, built by hand from the reply text in the constructor below, not by Gson:
 * attrList holds each attribute's name and its values as plain strings.
 */
public class ProductsAttr extends BaseBean {

    private String id;
    private String totalNum;
    private List<ProductsAttrDetails> attrList;

    /**
     * Exceptions are printed and swallowed; what was read before the failure stays.
     */
    public ProductsAttr(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString with a null fallback keeps a missing key as null rather than an empty
            // string.
            setRetCode(jsonObject.optString("retCode", null));
            setRetMessage(jsonObject.optString("retMessage", null));
            id = jsonObject.optString("goods_id", null);
            totalNum = jsonObject.optString("totalNum", null);
            JSONArray array = jsonObject.optJSONArray("attrList");
            if (array != null) {
                // Created only when attrList is present, so the getter returns null, not an empty
                // list, for a reply without it.
                attrList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws when an entry is not an object, which ends parsing and
                    // leaves attrList with the entries read so far.
                    JSONObject item = array.getJSONObject(i);
                    ProductsAttrDetails details = new ProductsAttrDetails();
                    // Without a fallback, optString gives an empty string for a missing name.
                    details.name = item.optString("name");
                    details.list = new ArrayList<>();
                    JSONArray values = item.optJSONArray("list");
                    // A missing list gives an attribute with no values; a list ["red","blue"]
                    // gives two Attr objects, both unselected.
                    for (int j = 0; values != null && j < values.length(); j++) {
                        Attr attr = new Attr();
                        // Each value is read as text, so a non-string value is turned into its
                        // string form.
                        attr.name = values.optString(j);
                        details.list.add(attr);
                    }
                    attrList.add(details);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public List<ProductsAttrDetails> getAttrList() {
        return attrList;
    }

    public static class ProductsAttrDetails {
        /**
         * Set only by the constructor above, since there are no setters.
         */
        private String name;
        private List<Attr> list;

        public String getName() {
            return name;
        }

        public List<Attr> getList() {
            return list;
        }
    }

    /**
     * One value of an attribute; select is the chooser's state and starts false.
     */
    public static class Attr {
        private String name;
        private boolean select = false;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
