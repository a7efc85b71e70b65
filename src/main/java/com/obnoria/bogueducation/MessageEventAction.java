/*
 * Integer codes naming which screen or list should refresh. Every value is distinct, but the codes
 * are not in numeric order (1020 and 1030 sit among the 1000s), so check a new code against all
 * twelve before adding it.
 */
package com.obnoria.bogueducation;

public class MessageEventAction {
    public static final int REFRESH_HOME = 1001;//刷新首页
    public static final int REFRESH_ZNTB_MAJOR = 1002;//智能填报-专业
    public static final int REFRESH_ZNTB_ZXSCHOOL = 1003;//智能填报-自选院校
    public static final int REFRESH_VOLUNTEER_LIST = 1004;//填报志愿列表刷新
    public static final int REFRESH_SCHOOL = 1005;//刷新院校列表
    public static final int REFRESH_SCORE = 1006;//刷新成绩录入页面
    public static final int REFRESH_HOME_USE = 1007;//刷新首页- 用户情况
    public static final int REFRESH_HOME_USE_ALL = 1020;//刷新首页- 用户全部情况
    public static final int REFRESH_INTRODUCE = 1008;//刷新院校介绍
    public static final int REFRESH_VIDEO = 1009;//刷新院校视频
    public static final int REFRESH_VIDEO_LOG = 1010;//日志刷新
    public static final int REFRESH_PXZY_NUM = 1030;//培训专业填报刷新数量
}
