/*
 * Plain model, not read from JSON, that pairs a question with its answer and a select flag.
 */
package com.cyratro.mall.bean;

/**
 * A question and its answer; select marks the row that shows its answer.
 */
public class FAQ {
    private String title;
    private String des;
    /**
     * Defaults to false, so every new entry starts with its answer hidden.
     */
    private boolean select;

    public FAQ(String title, String des) {
        this.title = title;
        this.des = des;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
