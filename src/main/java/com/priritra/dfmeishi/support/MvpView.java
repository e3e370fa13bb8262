package com.priritra.dfmeishi.support;

//普通做限定
public interface MvpView {

}
