package com.priritra.dfmeishi.bean;

/**
 * Reply to publishing a recipe: code 1 done, 169/170 refused (see the screens), 1001 login expired;
 * data.cookbook_id is the new recipe.
 */
public class NewUpMenuBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cookbook_id;

        public String getCookbook_id() {
            return cookbook_id;
        }
    }
}
