/*
 * Holds one recipe reached through two nested result levels, so callers read
 * getResult().getResult() to get the name, picture, description and the two lists. Materials pair
 * a name with an amount, and process steps pair text with a picture. Both lists keep the order in
 * which they were stored.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * A recipe from the whole-network recipe search, in full (result.result): picture, name, description,
 * the materials and the process steps.
 */
public class WholenetworkDetailBean {
    private ResultBeanX result;

    public ResultBeanX getResult() {
        return result;
    }

    public static class ResultBeanX {
        /**
         * Either result level may be null. A null at the outer level makes the inner call throw,
         * so callers check the two levels in order.
         */
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {
            private String name;
            private String pic;
            // description; may hold "<br />" tags
            private String content;
            private List<MaterialBean> material;
            /**
             * Steps are read in list order. A step's pcontent and pic are separate fields, so a
             * step can be shown with its text, its picture or both.
             */
            private List<ProcessBean> process;

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getContent() {
                return content;
            }

            public List<MaterialBean> getMaterial() {
                return material;
            }

            public List<ProcessBean> getProcess() {
                return process;
            }

            public static class MaterialBean {
                private String mname;
                /**
                 * Amount is free text kept next to mname, not a number, so it is shown as it
                 * comes.
                 */
                private String amount;

                public String getMname() {
                    return mname;
                }

                public String getAmount() {
                    return amount;
                }
            }

            public static class ProcessBean {
                private String pcontent;
                private String pic;

                public String getPcontent() {
                    return pcontent;
                }

                public String getPic() {
                    return pic;
                }
            }
        }
    }
}
