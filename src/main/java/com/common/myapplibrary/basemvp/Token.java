package com.common.myapplibrary.basemvp;

/**
 *  使用Mvp第二部，放置model 与 its presenter的class key 不可与BasePresenter修改
 */
public class Token {
    //存放model 与 its presenter
    //可以根据自己模板工程修改PACKAGE_NAME
    private static final String PACKAGE_NAME = "com.mvp.data.model.";
    //举例，要用根据自己的命名方式修改
    public static final String API_USER_DATA = PACKAGE_NAME + "UserDataModel";


}
