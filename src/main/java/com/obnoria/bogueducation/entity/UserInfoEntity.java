/*
 * Holds the logged-in user's account, token, head image and VIP details, plus a nested StudentBean
 * with the student's profile. Every value is a read-only String, except the nested student, which
 * is a read-only object. Nothing here validates or converts the values, so callers parse VIP or
 * year values themselves.
 */
package com.obnoria.bogueducation.entity;

/**
 * The logged-in user: account, token, VIP state and the student profile.
 */
public class UserInfoEntity {

    private String account;
    /**
     * Both the account and the student profile carry a headImg. They are separate fields, so a
     * screen must choose which one it shows.
     */
    private String headImg;
    /**
     * VIP flag as the server's String; callers store it in preferences.
     */
    private String isVip;
    /**
     * Null until filled, so reading profile fields through getStudent() needs a null check first.
     */
    private StudentBean student;
    /**
     * Kept as plain text, with no expiry or format held here. Whatever stores or sends it must
     * treat it as the session's credential.
     */
    private String token;
    private String vipCardTypeId;
    private String vipCardTypeName;
    private String vipNumber;
    private String vipRange;
    private String vipType;

    public String getAccount() {
        return account;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIsVip() {
        return isVip;
    }

    public StudentBean getStudent() {
        return student;
    }

    public String getToken() {
        return token;
    }

    public String getVipCardTypeId() {
        return vipCardTypeId;
    }

    public String getVipCardTypeName() {
        return vipCardTypeName;
    }

    public String getVipNumber() {
        return vipNumber;
    }

    public String getVipRange() {
        return vipRange;
    }

    public String getVipType() {
        return vipType;
    }

    /**
     * The student's profile.
     */
    public static class StudentBean {

        private String area;
        private String city;
        private String classNumber;
        private String displayBigScreen;
        /**
         * examinationYear is text, so any arithmetic on the year needs it parsed first.
         */
        private String examinationYear;
        private String headImg;
        private String name;
        private String province;
        private String schoolId;
        private String schoolName;
        private String sex;

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public String getClassNumber() {
            return classNumber;
        }

        public String getDisplayBigScreen() {
            return displayBigScreen;
        }

        public String getExaminationYear() {
            return examinationYear;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getName() {
            return name;
        }

        public String getProvince() {
            return province;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getSex() {
            return sex;
        }
    }
}
