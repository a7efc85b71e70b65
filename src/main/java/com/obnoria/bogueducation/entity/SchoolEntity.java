/*
 * Models a page of school records: the outer object carries first-page and last-page flags and a
 * list of ListBean rows, and each row carries descriptive text fields, a logo string, an id and a
 * collect flag. Both levels implement Serializable, so a whole page can be written as one object
 * graph. Each row also implements the picker library's IPickerViewData, so a list of rows can feed
 * a picker directly, labelled by the name field. Apart from that label method, every member is a
 * plain getter or setter.
 */
package com.obnoria.bogueducation.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also serializes the list it holds, so the list instance itself must be
 * serializable, such as an ArrayList, or writing fails with NotSerializableException.
 */
public class SchoolEntity implements Serializable {

    /**
     * isFirstPage and isLastPage default to false, so an object never filled reads as neither the
     * first nor the last page.
     */
    private boolean isFirstPage;
    private boolean isLastPage;
    /**
     * null until setList is called; the reference is stored as given, not copied.
     */
    private List<ListBean> list;

    public boolean isIsFirstPage() {
        return isFirstPage;
    }

    public void setIsFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Neither this class nor the outer one declares serialVersionUID, so the JVM computes one from
     * the class shape. Adding, removing or retyping a field changes it, and rows serialized before
     * the change then fail to read back with InvalidClassException.
     */
    public static class ListBean implements Serializable, IPickerViewData {

        /**
         * All descriptive fields are Strings, including counts such as majorNum, doctorNum and
         * masterNum, so any numeric use needs a parse and a null check.
         */
        private String allCountry;
        private String assess;
        private String assessDesc;
        private String departmentNum;
        private String doctorNum;
        private String education;
        private String foundTime;
        private String id;
        /**
         * isCollect is exposed through two accessor pairs, isCollect/setCollect and
         * isIsCollect/setIsCollect, which read and write this one field. Under JavaBeans naming
         * they form properties called collect and isCollect, so a change through either pair is
         * visible through the other.
         */
        private boolean isCollect;
        private String logo;
        private String majorNum;
        private String masterNum;
        private String name;
        private String nature;
        private String province;
        private String qs;
        private String recruitCode;
        private String rk;
        private String satisfaction;
        private String subjection;
        private String tag;
        private String type;
        private String usnews;
        private String wsl;
        private String xyh;

        public String getRecruitCode() {
            return recruitCode;
        }

        public void setRecruitCode(String recruitCode) {
            this.recruitCode = recruitCode;
        }

        public boolean isCollect() {
            return isCollect;
        }

        /**
         * Writes the same field as setIsCollect; because the parameter is named collect, the
         * assignment needs no this prefix.
         */
        public void setCollect(boolean collect) {
            isCollect = collect;
        }

        public String getXyh() {
            return xyh;
        }

        public void setXyh(String xyh) {
            this.xyh = xyh;
        }

        public String getWsl() {
            return wsl;
        }

        public void setWsl(String wsl) {
            this.wsl = wsl;
        }

        public String getRk() {
            return rk;
        }

        public void setRk(String rk) {
            this.rk = rk;
        }

        public String getQs() {
            return qs;
        }

        public void setQs(String qs) {
            this.qs = qs;
        }

        public String getUsnews() {
            return usnews;
        }

        public void setUsnews(String usnews) {
            this.usnews = usnews;
        }

        public String getFoundTime() {
            return foundTime;
        }

        public void setFoundTime(String foundTime) {
            this.foundTime = foundTime;
        }

        public String getDepartmentNum() {
            return departmentNum;
        }

        public void setDepartmentNum(String departmentNum) {
            this.departmentNum = departmentNum;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getAllCountry() {
            return allCountry;
        }

        public void setAllCountry(String allCountry) {
            this.allCountry = allCountry;
        }

        public String getAssess() {
            return assess;
        }

        public void setAssess(String assess) {
            this.assess = assess;
        }

        public String getAssessDesc() {
            return assessDesc;
        }

        public void setAssessDesc(String assessDesc) {
            this.assessDesc = assessDesc;
        }

        public String getDoctorNum() {
            return doctorNum;
        }

        public void setDoctorNum(String doctorNum) {
            this.doctorNum = doctorNum;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isIsCollect() {
            return isCollect;
        }

        public void setIsCollect(boolean isCollect) {
            this.isCollect = isCollect;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getMajorNum() {
            return majorNum;
        }

        public void setMajorNum(String majorNum) {
            this.majorNum = majorNum;
        }

        public String getMasterNum() {
            return masterNum;
        }

        public void setMasterNum(String masterNum) {
            this.masterNum = masterNum;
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

        public void setNature(String nature) {
            this.nature = nature;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getSatisfaction() {
            return satisfaction;
        }

        public void setSatisfaction(String satisfaction) {
            this.satisfaction = satisfaction;
        }

        public String getSubjection() {
            return subjection;
        }

        public void setSubjection(String subjection) {
            this.subjection = subjection;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Called by the picker to label each row; it returns name unchanged, so a row whose name
         * was never set supplies null as its label.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
