/*
 * Read-only model of a reply whose data groups four lists: artist, case, cookbook and manager.
 * ArtistBean and ManagerBean share cover_pic, id and name, while CaseXBean and CookbookBean use
 * image together with title or name. No type has a setter, so only reflective deserialization
 * fills them, and absent keys leave lists null.
 */
package com.priritra.dfmeishi.bean.mine;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ExperiencedBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ArtistBean> artist;
        /**
         * case is a Java keyword, so the field is named caseX and this annotation binds it to the
         * JSON key case; without the annotation this list would stay null.
         */
        @SerializedName("case")
        private List<CaseXBean> caseX;
        private List<CookbookBean> cookbook;
        private List<ManagerBean> manager;

        public List<ArtistBean> getArtist() {
            return artist;
        }

        public List<CaseXBean> getCaseX() {
            return caseX;
        }

        public List<CookbookBean> getCookbook() {
            return cookbook;
        }

        public List<ManagerBean> getManager() {
            return manager;
        }

        /**
         * Has the same fields as ManagerBean but is a distinct class, so entries cannot move
         * between the two lists without copying.
         */
        public static class ArtistBean {

            private String cover_pic;
            private String id;
            private String name;

            public String getCover_pic() {
                return cover_pic;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Uses image and title where the person entries use cover_pic and name.
         */
        public static class CaseXBean {

            private String id;
            private String image;
            private String title;

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class CookbookBean {

            private String id;
            private String image;
            private String name;

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }
        }

        public static class ManagerBean {

            private String cover_pic;
            private String id;
            private String name;

            public String getCover_pic() {
                return cover_pic;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
