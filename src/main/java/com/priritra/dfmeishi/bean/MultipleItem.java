package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * One row of the work-detail image list: the layout type chosen from the image count (1, 2 or 3) and the
 * images it shows.
 */
public class MultipleItem {
    private int itemType;
    private List<WorkDetailBean.DataBean.ImageListBean> imageList;
    
    public MultipleItem(int itemType, List<WorkDetailBean.DataBean.ImageListBean> imageList) {
        this.itemType = itemType;
        this.imageList = imageList;
    }

    public int getItemType() {
        return itemType;
    }

    public List<WorkDetailBean.DataBean.ImageListBean> getImageList() {
        return imageList;
    }
}
