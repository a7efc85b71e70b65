/*
 * App-wide constants and shared static state: server and image base URLs, preference and intent
 * key names, share and H5 page prefixes, and the type keys that pick which search mode a search
 * screen runs. tempActivity and majorsList are static mutable lists that live as long as the
 * process and are shared by any code that uses them. EVCODE and the URL strings are not final and
 * can be reassigned at run time.
 */
package com.obnoria.bogueducation;

import android.app.Activity;

import com.obnoria.bogueducation.entity.MajorLevel3Entity;

import java.util.ArrayList;
import java.util.List;

public class Contents {
    public static final String APP_BASE_URL = "https://www.service.example/bg/";//接口地址
    public static final String APP_IMAGE_BASE_URL = "https://oss.service.example/";//图片前缀
    public static final String SPNAME = "sxbinfo";
    public static final String LOGIN_FROM_TYPE = "loginFromType";//登录跳转页面
    public static final String MAIN_PAGER_POSITION = "mainPagePosition";//主页跳转位置
    public static final List<Activity> tempActivity = new ArrayList<>();
    public static String EVCODE = "";//新的邀请码
    public static String EVCBURL = "https://www.service.example/personalrefer/myTest"; //统一推广
    /**
     * The share and H5 prefixes end in '?', so callers append query parameters to them directly.
     */
    public static String SHARE_NEW = "https://sys.service.example/bg_share/#/pages/info?"; //传的分享地址
    public static String SHARE_MAJOR = "https://sys.service.example/bg_share/#pages/major?";//专业分享
    public static String SHARE_SCHOOL = "https://sys.service.example/bg_share/#/?";//学校分享
    public static final String SCHOOLSEARCH = "school";//模拟设置-搜索-学校
    public static final String MAJORSEARCH = "major";//模拟填报-搜索-选择专业
    public static final String ALLSEARCH = "all";//模拟填报总搜索
    public static final String ZHIYESEARCH = "zhiye";//模拟填报-搜索-查找更多职业
    public static final String FSXIAN = "fenshuxian";//模拟填报-搜索-分数线
    public static final String YXDBI = "yuanxiaoduibi";//模拟填报-搜索-院校对比
    public static final String DXXKE = "daxuexuanke";//模拟填报-搜索-大学选科
    public static final String ZSJHUA = "zhaoshenjihua";//模拟填报-搜索-招生计划
    public static final String ZYXK = "zhuanyexuanke";//模拟填报-搜索-专业选科
    public static final List<MajorLevel3Entity.ListBean> majorsList = new ArrayList<>();//模拟填报院校专业数据缓存
    public static String H5_URL = "https://www.service.example/bgSell/#/pages/volunte/loading/loading?";//在线成绩单地址传参前
    public static String H5_URL_XGK = "https://www.service.example/bgSell/#/pages/classcheduling/index/index?";
}
