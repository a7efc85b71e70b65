/*
 * Carries everything shown about one school: scalar details as Strings, a follow flag, and lists
 * of nested beans for special majors, employment reports, brochure articles and departments. The
 * class and every nested bean implement Serializable, so the whole object graph can be written out
 * in one piece, as long as the list implementations are serializable too. A nested type without
 * Serializable would make that write fail at runtime with NotSerializableException. Only id and
 * name have setters, so they are the only values code can change after the object is filled.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Full details of one school. Passed whole in Bundles, so it and all its nested beans are
 * Serializable.
 */
public class SchoolInfoEntity implements Serializable {

    /**
     * countrySpecial and provinceSpecial share MajorBean, so both kinds of special major are read
     * the same way and differ only in which list holds them.
     */
    private List<MajorBean> countrySpecial;
    private String doctorNum;
    private String education;
    private List<QualityReportBean> employmentQualityReport;
    private String foundTime;
    private String id;
    /**
     * Image paths in one String, comma-separated when there are several; callers split it.
     */
    private String images;
    /**
     * Whether the user follows the school; read through isIsCollect().
     */
    private boolean isCollect;
    private String logo;
    private String masterNum;
    private String name;
    private String nature;
    private String profile;
    private String province;
    private List<MajorBean> provinceSpecial;
    private String qs;
    private List<RecruitProfileListsBean> recruitProfileLists;
    private String rk;
    private String subjection;
    private String tag;
    private String type;
    /**
     * Holds only department names. The majors of each department are not part of this object.
     */
    private List<UniversityMajorsBean> universityMajors;
    private String usnews;
    /**
     * video, videoImg and viewUrl are separate Strings with no check that they match one another,
     * and any one of them can be null on its own.
     */
    private String video;
    private String videoImg;
    private String viewUrl;
    private String wsl;
    private String xyh;

    public List<MajorBean> getCountrySpecial() {
        return countrySpecial;
    }

    public String getDoctorNum() {
        return doctorNum;
    }

    public String getEducation() {
        return education;
    }

    public List<QualityReportBean> getEmploymentQualityReport() {
        return employmentQualityReport;
    }

    public String getFoundTime() {
        return foundTime;
    }

    public String getId() {
        return id;
    }

    /**
     * This is one of only two setters. Together with setName it lets code build an object that
     * carries just an id and a name, with every other field left null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getImages() {
        return images;
    }

    /**
     * Reads a primitive boolean, so a school whose follow state was never set reads as false, not
     * null.
     */
    public boolean isIsCollect() {
        return isCollect;
    }

    public String getLogo() {
        return logo;
    }

    public String getMasterNum() {
        return masterNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNature() {
        return nature;
    }

    public String getProfile() {
        return profile;
    }

    public String getProvince() {
        return province;
    }

    public List<MajorBean> getProvinceSpecial() {
        return provinceSpecial;
    }

    public String getQs() {
        return qs;
    }

    public List<RecruitProfileListsBean> getRecruitProfileLists() {
        return recruitProfileLists;
    }

    public String getRk() {
        return rk;
    }

    public String getSubjection() {
        return subjection;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public List<UniversityMajorsBean> getUniversityMajors() {
        return universityMajors;
    }

    public String getUsnews() {
        return usnews;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public String getWsl() {
        return wsl;
    }

    public String getXyh() {
        return xyh;
    }

    /**
     * A special (country or province level) major: id and name.
     */
    public static class MajorBean implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * An employment quality report file of one year.
     */
    public static class QualityReportBean implements Serializable {

        private String name;
        /**
         * ossUrl is kept apart from name and reportName, so showing a report and opening its file
         * use different fields.
         */
        private String ossUrl;
        private String reportName;
        private String year;

        public String getName() {
            return name;
        }

        public String getOssUrl() {
            return ossUrl;
        }

        public String getReportName() {
            return reportName;
        }

        public String getYear() {
            return year;
        }
    }

    /**
     * One admission brochure article.
     */
    public static class RecruitProfileListsBean implements Serializable {

        /**
         * createTime is plain text that nothing here parses, so ordering by date works either on
         * the String itself or after the caller parses it.
         */
        private String createTime;
        private String id;
        private String title;

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * A department of the school.
     */
    public static class UniversityMajorsBean implements Serializable {

        private String departmentName;

        public String getDepartmentName() {
            return departmentName;
        }
    }
}
