/*
 * Holds a paged chef-list response: an int code, a message and a DataBean that groups four parts,
 * namely the chef_list entries, the filters, the available_filters and the pagination counters.
 * AvailableFiltersBean nests LevelsBean pairs of an int code and a name, while each ChefListBean
 * carries its own int level_code and level_name beside a ColorsBean of strings; the code does not
 * cross-check these against each other. All fields are public and every accessor passes its value
 * straight through, so pagination numbers are stored as given rather than derived.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

public class ListArtistsBean {
    public int code;
    /**
     * Null until set; readers must check it before reaching chef_list or pagination.
     */
    public DataBean data;
    public String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it holds no reference to an enclosing ListArtistsBean.
     */
    public static class DataBean {
        /**
         * Kept separate from filters below: this one nests a list of LevelsBean, while that one
         * holds four single values.
         */
        public AvailableFiltersBean available_filters;
        /**
         * The setter keeps the caller's list reference, so null, empty and shared lists are all
         * stored as passed.
         */
        public List<ChefListBean> chef_list;
        public FiltersBean filters;
        public PaginationBean pagination;

        public AvailableFiltersBean getAvailable_filters() {
            return available_filters;
        }

        public List<ChefListBean> getChef_list() {
            return chef_list;
        }

        public FiltersBean getFilters() {
            return filters;
        }

        public PaginationBean getPagination() {
            return pagination;
        }

        public void setAvailable_filters(AvailableFiltersBean available_filters) {
            this.available_filters = available_filters;
        }

        public void setChef_list(List<ChefListBean> chef_list) {
            this.chef_list = chef_list;
        }

        public void setFilters(FiltersBean filters) {
            this.filters = filters;
        }

        public void setPagination(PaginationBean pagination) {
            this.pagination = pagination;
        }

        /**
         * Wraps a single list; the setter stores the caller's reference unchanged, null included.
         */
        public static class AvailableFiltersBean {
            public List<LevelsBean> levels;

            public List<LevelsBean> getLevels() {
                return levels;
            }

            public void setLevels(List<LevelsBean> levels) {
                this.levels = levels;
            }
            /**
             * A code and name pair; nothing checks that codes are unique within the list, so
             * duplicates are kept as given.
             */
            public static class  LevelsBean{

                public int code;
                public String name;

                public int getCode() {
                    return code;
                }

                public String getName() {
                    return name;
                }

                public void setCode(int code) {
                    this.code = code;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

        }

        /**
         * Three of the filters are text and application_level is Object, so that one may hold any
         * type and needs an instanceof check before casting.
         */
        public static class FiltersBean {
            public Object application_level;
            public String cuisine;
            public String master;
            /**
             * year is a String here while ChefListBean.year is an int, so comparing a filter to an
             * entry needs a conversion, for example the text "5" parsed to the int 5.
             */
            public String year;

            public Object getApplication_level() {
                return application_level;
            }

            public String getCuisine() {
                return cuisine;
            }

            public String getMaster() {
                return master;
            }

            public String getYear() {
                return year;
            }

            public void setApplication_level(Object application_level) {
                this.application_level = application_level;
            }

            public void setCuisine(String cuisine) {
                this.cuisine = cuisine;
            }

            public void setMaster(String master) {
                this.master = master;
            }

            public void setYear(String year) {
                this.year = year;
            }
        }

        /**
         * Four plain ints with no relation enforced between them: total_pages is stored as set,
         * not computed from total and page_size. A caller computing it as (total + page_size - 1)
         * / page_size gets (45 + 19) / 20 = 3 for 45 items at 20 per page, and that formula
         * divides by zero when page_size is 0.
         */
        public static class PaginationBean {
            /**
             * Not range-checked against total_pages; any int is accepted, and an unset page reads
             * as 0.
             */
            public int page;
            public int page_size;
            public int total;
            public int total_pages;

            public int getPage() {
                return page;
            }

            public int getPage_size() {
                return page_size;
            }

            public int getTotal() {
                return total;
            }

            public int getTotal_pages() {
                return total_pages;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public void setPage_size(int page_size) {
                this.page_size = page_size;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setTotal_pages(int total_pages) {
                this.total_pages = total_pages;
            }
        }

        /**
         * One list entry; its id is an int, unlike the String ids used by the other beans.
         */
        public static class ChefListBean {
            public String avatar_text;
            public String avatar_url;
            /**
             * A primitive boolean, so its getter follows the isCertified naming and an unset value
             * reads as false.
             */
            public boolean certified;
            /**
             * Null until set; readers must check it before taking any of the five strings from it.
             */
            public ColorsBean colors;
            public String cuisine;
            public String detail_url;
            public String gender;
            public int id;
            /**
             * level_code and level_name are stored independently; nothing keeps them in step with
             * each other or with the LevelsBean list.
             */
            public int level_code;
            public String level_name;
            public String master;
            public String name;
            /**
             * An int, so an unset year reads as 0 rather than null and cannot be told apart from
             * an explicit 0.
             */
            public int year;

            public String getAvatar_text() {
                return avatar_text;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public boolean isCertified() {
                return certified;
            }

            public ColorsBean getColors() {
                return colors;
            }

            public String getCuisine() {
                return cuisine;
            }

            public String getDetail_url() {
                return detail_url;
            }

            public String getGender() {
                return gender;
            }

            public int getId() {
                return id;
            }

            public int getLevel_code() {
                return level_code;
            }

            public String getLevel_name() {
                return level_name;
            }

            public String getMaster() {
                return master;
            }

            public String getName() {
                return name;
            }

            public int getYear() {
                return year;
            }

            public void setAvatar_text(String avatar_text) {
                this.avatar_text = avatar_text;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public void setCertified(boolean certified) {
                this.certified = certified;
            }

            public void setColors(ColorsBean colors) {
                this.colors = colors;
            }

            public void setCuisine(String cuisine) {
                this.cuisine = cuisine;
            }

            public void setDetail_url(String detail_url) {
                this.detail_url = detail_url;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLevel_code(int level_code) {
                this.level_code = level_code;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public void setMaster(String master) {
                this.master = master;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setYear(int year) {
                this.year = year;
            }

            /**
             * Five strings with no format check, so any text, including empty or null, is stored
             * as given.
             */
            public static class ColorsBean {
                public String accent;
                public String avatar_from;
                public String avatar_to;
                public String bg;
                public String color;

                public String getAccent() {
                    return accent;
                }

                public String getAvatar_from() {
                    return avatar_from;
                }

                public String getAvatar_to() {
                    return avatar_to;
                }

                public String getBg() {
                    return bg;
                }

                public String getColor() {
                    return color;
                }

                public void setAccent(String accent) {
                    this.accent = accent;
                }

                public void setAvatar_from(String avatar_from) {
                    this.avatar_from = avatar_from;
                }

                public void setAvatar_to(String avatar_to) {
                    this.avatar_to = avatar_to;
                }

                public void setBg(String bg) {
                    this.bg = bg;
                }

                public void setColor(String color) {
                    this.color = color;
                }
            }
        }
    }
}
