/*
 * Read-only aggregate of one home page response: banners, notices, hot videos, news, stories and
 * an exam time, each read by its own getter. Only BannerApiVosBean is tied to a library: it
 * extends XBanner's SimpleBannerInfo, so the banner view can take the list directly, and
 * getXBannerUrl supplies the image. The news and story rows are shared with their list entities,
 * so a change to those classes changes the home page too.
 */
package com.obnoria.bogueducation.entity;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.util.List;

/**
 * Everything the home page shows: banners, notices, hot videos, news and success stories.
 * newsApiVos and successStoryVos reuse the rows of NewsListEntity and CaseListEntity.
 */
public class HomeInfoEntity {

    private List<BannerApiVosBean> bannerApiVos;
    /**
     * A String; nothing here turns it into a date or a countdown.
     */
    private String examTime;
    private List<CurriculumVoBean> hotVideos;
    private List<NewsListEntity.ListBean> newsApiVos;
    private List<NoticeApiVosBean> noticeApiVos;
    private List<CaseListEntity.ListBean> successStoryVos;

    public List<BannerApiVosBean> getBannerApiVos() {
        return bannerApiVos;
    }

    public String getExamTime() {
        return examTime;
    }

    public List<CurriculumVoBean> getHotVideos() {
        return hotVideos;
    }

    public List<NewsListEntity.ListBean> getNewsApiVos() {
        return newsApiVos;
    }

    public List<NoticeApiVosBean> getNoticeApiVos() {
        return noticeApiVos;
    }

    public List<CaseListEntity.ListBean> getSuccessStoryVos() {
        return successStoryVos;
    }

    /**
     * A home banner. It is XBanner's model (SimpleBannerInfo): getXBannerUrl() gives the image.
     * jumpWay says what a tap opens, with content as its argument: "1" a news article (content =
     * id), "2" a success story (content = id), "3" a web page (content).
     */
    public static class BannerApiVosBean extends SimpleBannerInfo {

        private String content;
        private String image;
        /**
         * A String code, so compare with "1".equals(jumpWay) and the like, which is false when the
         * value is null.
         */
        private String jumpWay;

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        /**
         * The only setter in the class; changing image also changes what getXBannerUrl returns,
         * since both read this field.
         */
        public void setImage(String image) {
            this.image = image;
        }

        public String getJumpWay() {
            return jumpWay;
        }

        /**
         * Returns the raw image String, null if never set, typed as Object; the banner library
         * decides how to load it.
         */
        @Override
        public Object getXBannerUrl() {
            return image;
        }
    }

    /**
     * A hot course video.
     */
    public static class CurriculumVoBean {

        private String cover;
        private String goodsId;
        /**
         * A String, so format or sort it only after parsing.
         */
        private String playCount;
        private String teacherName;
        private String videoId;
        private String videoName;

        public String getCover() {
            return cover;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getPlayCount() {
            return playCount;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getVideoName() {
            return videoName;
        }
    }

    /**
     * A notice: id and title. Also the row of the notice list.
     */
    public static class NoticeApiVosBean {

        private String id;
        private String title;
        /**
         * The notice body (rich text), shown by the detail screen.
         */
        private String content;
        /**
         * createTime and views are Strings; nothing here parses them.
         */
        private String createTime;
        private String views;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getViews() {
            return views;
        }
    }
}
