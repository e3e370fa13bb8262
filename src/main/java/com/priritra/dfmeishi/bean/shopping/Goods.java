package com.priritra.dfmeishi.bean.shopping;

/** Body of the goods call in ServerApi.getGoodsModel; no field is read yet. */
public class Goods {
}
