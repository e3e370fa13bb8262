package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * Cases the user collected or bought; data is the list itself, items being the same cases the case
 * lists show (CaseDataBean.CaseBean).
 */
public class CollectionCaseBean {
    private List<CaseDataBean.CaseBean> data;

    public List<CaseDataBean.CaseBean> getData() {
        return data;
    }
}
