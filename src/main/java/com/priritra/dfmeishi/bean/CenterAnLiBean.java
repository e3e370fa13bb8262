/*
 * Holds the personal centre's case list, reached through getData().getCaseX(), with each case's
 * fields kept as strings.
 */
package com.priritra.dfmeishi.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * My cases as the personal centre lists them (reply data.case).
 */
public class CenterAnLiBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * "case" is a Java keyword, so the field takes another name and the annotation maps the
         * reply key onto it; changing the annotation value would leave the list null.
         */
        @SerializedName("case")
        private List<CaseBean> caseX;

        public List<CaseBean> getCaseX() {
            return caseX;
        }

        public static class CaseBean {
            /**
             * Only these four keys are mapped; any other keys in each case are dropped during
             * parsing.
             */
            private String id;
            private String image;
            private String title;
            // unix time in seconds, as TimeUtil.formatDate takes it
            private String create_time;

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
