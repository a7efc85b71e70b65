/*
 * Holds one major's descriptive record as a plain serializable bean: ids, a creation time, degree
 * and study-length data, arts/science and gender fields, long text sections, its place in the
 * catalogue and a view count, the names of its two enclosing categories, and a favourite flag with
 * its record id. Every value except isCollect is a String, so years, counts and sort numbers come
 * in and go out as text, and any arithmetic or numeric ordering needs the caller to parse them.
 * There is no logic: each setter stores its argument unchanged, nulls included, and each getter
 * returns the stored reference.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that value, and earlier serialized instances then fail to
 * deserialize with InvalidClassException.
 */
public class MajorInfoEntity implements Serializable {


    private String id;
    private String createTime;
    /**
     * typeId is the one field that points at the category by id. upName and topName below carry
     * only names, so the category hierarchy cannot be walked from this object alone.
     */
    private String typeId;//原类型id
    private String year;//年份
    private String degree;//学位
    private String graduationScale;//学制
    private String atrsPro;//文理
    private String sciPro;//科类
    private String boyPro;//男生
    private String girlPro;//女生
    private String intro;//专业简介
    private String trainAsk;//培养要求
    private String trainTarget;//培养目标
    private String subjecAsk;//知识能力要求
    private String knowledge;//知识结构
    private String peeDirection;//能力方向
    private String course;//学科课程
    private String jobDirection;//工作方向
    private String celebrity;//著名人物
    private String careerDirection;//职业发展方向
    private String industrialDistribution;//行业分布
    /**
     * This sort key is stored as text, and string comparison puts "10" before "9". Parse it before
     * ordering numerically.
     */
    private String number;//排序
    private String name;//名称
    private String type;//类型
    /**
     * The view count is held as a String, so incrementing it means parsing, adding and writing
     * text back. A null or non-numeric value makes Integer.parseInt throw.
     */
    private String views;//浏览数
    private String isImport;//是否高考控制类专业
    private String upName;//上级专业门类的名称
    private String topName;//上上级专业门类的名称

    /**
     * This is a primitive, so it starts false and can never be null. It is set independently of
     * collectId, and nothing here keeps the two consistent: a true flag with a null collectId is
     * accepted.
     */
    private boolean isCollect;//是否收藏
    private String collectId;//收藏id

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getGraduationScale() {
        return graduationScale;
    }

    public void setGraduationScale(String graduationScale) {
        this.graduationScale = graduationScale;
    }

    public String getAtrsPro() {
        return atrsPro;
    }

    public void setAtrsPro(String atrsPro) {
        this.atrsPro = atrsPro;
    }

    public String getSciPro() {
        return sciPro;
    }

    public void setSciPro(String sciPro) {
        this.sciPro = sciPro;
    }

    public String getBoyPro() {
        return boyPro;
    }

    public void setBoyPro(String boyPro) {
        this.boyPro = boyPro;
    }

    public String getGirlPro() {
        return girlPro;
    }

    public void setGirlPro(String girlPro) {
        this.girlPro = girlPro;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTrainAsk() {
        return trainAsk;
    }

    public void setTrainAsk(String trainAsk) {
        this.trainAsk = trainAsk;
    }

    public String getTrainTarget() {
        return trainTarget;
    }

    public void setTrainTarget(String trainTarget) {
        this.trainTarget = trainTarget;
    }

    public String getSubjecAsk() {
        return subjecAsk;
    }

    public void setSubjecAsk(String subjecAsk) {
        this.subjecAsk = subjecAsk;
    }

    public String getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    public String getPeeDirection() {
        return peeDirection;
    }

    public void setPeeDirection(String peeDirection) {
        this.peeDirection = peeDirection;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getJobDirection() {
        return jobDirection;
    }

    public void setJobDirection(String jobDirection) {
        this.jobDirection = jobDirection;
    }

    public String getCelebrity() {
        return celebrity;
    }

    public void setCelebrity(String celebrity) {
        this.celebrity = celebrity;
    }

    public String getCareerDirection() {
        return careerDirection;
    }

    public void setCareerDirection(String careerDirection) {
        this.careerDirection = careerDirection;
    }

    public String getIndustrialDistribution() {
        return industrialDistribution;
    }

    public void setIndustrialDistribution(String industrialDistribution) {
        this.industrialDistribution = industrialDistribution;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getIsImport() {
        return isImport;
    }

    public void setIsImport(String isImport) {
        this.isImport = isImport;
    }

    /**
     * Under JavaBeans naming, this getter and setIsCollect define a boolean property named
     * isCollect, which matches the field. Renaming either method changes the property name that
     * bean-based mappers see.
     */
    public boolean isIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getUpName() {
        return upName;
    }

    public void setUpName(String upName) {
        this.upName = upName;
    }

    public String getTopName() {
        return topName;
    }

    public void setTopName(String topName) {
        this.topName = topName;
    }
}
