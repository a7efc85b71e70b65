/*
 * Read-only tree of one course: getGoods() gives the course product and getList() its chapters,
 * each holding VideoListBean rows. A caller walks chapter by chapter, then video by video, to find
 * or show a video. Ids and names are Strings as received.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * The catalogue of one course: the course it belongs to and its chapters, each with its videos.
 * CurriculumCatalogFragment shows the chapters as groups and the videos as children, and hands the
 * whole entity to CurriculumDetailsActivity.setInfo.
 */
public class CourseVideoEntity {

    /**
     * Nothing here sets goods, so it is null unless the response had it, and then no course name
     * is available for unnamed chapters.
     */
    private GoodsBean goods;
    private List<CatalogList> list;

    public GoodsBean getGoods() {
        return goods;
    }

    public List<CatalogList> getList() {
        return list;
    }

    /**
     * The course as a product. Only its name is read: it titles a chapter whose own name is empty.
     */
    public static class GoodsBean {

        private String goodsName;

        public String getGoodsName() {
            return goodsName;
        }
    }

    /**
     * One chapter. name may be empty; the screen then shows the course name instead.
     */
    public static class CatalogList {

        private String name;
        /**
         * Null unless the response filled it, so a chapter may have no list to iterate.
         */
        private List<VideoListBean> videoList;

        public String getName() {
            return name;
        }

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        /**
         * One video of a chapter. videoId is compared with the playing video's id to mark the
         * current row, and introduction is posted to the introduction tab (MessageEvent 1008).
         */
        public static class VideoListBean {

            private String introduction;
            /**
             * A String, so matching against the playing video must use equals, not ==.
             */
            private String videoId;
            private String videoName;

            public String getIntroduction() {
                return introduction;
            }

            public String getVideoId() {
                return videoId;
            }

            public String getVideoName() {
                return videoName;
            }
        }
    }
}
