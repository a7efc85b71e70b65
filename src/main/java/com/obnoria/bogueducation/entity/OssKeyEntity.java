/*
 * Holds a credentials response as plain beans: a request id, an AssumedRoleUserBean, a
 * CredentialsBean with key id, key secret, security token and expiration, plus msg and desc text.
 * Nothing is validated or parsed, and every value is a String that stays null until its setter
 * runs.
 */
package com.obnoria.bogueducation.entity;

public class OssKeyEntity {

    /**
     * Field names start with a capital while the getters use the usual bean form, so a mapper that
     * reads fields sees RequestId and one that reads getters sees requestId.
     */
    private String RequestId;
    private AssumedRoleUserBean AssumedRoleUser;
    private CredentialsBean Credentials;
    private String msg;
    private String desc;

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public AssumedRoleUserBean getAssumedRoleUser() {
        return AssumedRoleUser;
    }

    public void setAssumedRoleUser(AssumedRoleUserBean AssumedRoleUser) {
        this.AssumedRoleUser = AssumedRoleUser;
    }

    public CredentialsBean getCredentials() {
        return Credentials;
    }

    public void setCredentials(CredentialsBean Credentials) {
        this.Credentials = Credentials;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public static class AssumedRoleUserBean {

        private String Arn;
        private String AssumedRoleId;

        public String getArn() {
            return Arn;
        }

        public void setArn(String Arn) {
            this.Arn = Arn;
        }

        public String getAssumedRoleId() {
            return AssumedRoleId;
        }

        public void setAssumedRoleId(String AssumedRoleId) {
            this.AssumedRoleId = AssumedRoleId;
        }
    }

    public static class CredentialsBean {

        private String SecurityToken;
        /**
         * Kept as text; deciding whether these credentials have expired means parsing it first,
         * which nothing here does.
         */
        private String Expiration;
        private String AccessKeyId;
        /**
         * Held as an ordinary String and returned as is by its getter.
         */
        private String AccessKeySecret;

        public String getSecurityToken() {
            return SecurityToken;
        }

        public void setSecurityToken(String SecurityToken) {
            this.SecurityToken = SecurityToken;
        }

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public void setAccessKeyId(String AccessKeyId) {
            this.AccessKeyId = AccessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public void setAccessKeySecret(String AccessKeySecret) {
            this.AccessKeySecret = AccessKeySecret;
        }

        public String getExpiration() {
            return Expiration;
        }

        public void setExpiration(String Expiration) {
            this.Expiration = Expiration;
        }
    }
}
