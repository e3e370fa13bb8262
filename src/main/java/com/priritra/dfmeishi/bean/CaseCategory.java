package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The case categories shown as tabs on the case list; the screen reads the public fields and puts a
 * "推荐" entry of its own in front.
 */
public class CaseCategory {
    public List<CaseCategoryBean> data;

    public static class CaseCategoryBean {
        public String id;
        public String name;
        public String image;
        public String create_time;
        public String parent_id;
        public String status;
        public boolean isSelected;

        public CaseCategoryBean() {
        }

        public CaseCategoryBean(String id, String name, String image, String create_time, String parent_id, String status, boolean isSelected) {
            this.id = id;
            this.name = name;
            this.image = image;
            this.create_time = create_time;
            this.parent_id = parent_id;
            this.status = status;
            this.isSelected = isSelected;
        }

        public String getId() {
            return id;
        }

        public String getParent_id() {
            return parent_id;
        }
    }
}
