/*
 * Holds a nested set of plain beans: the outer object carries header values such as province,
 * batch, score and ranking, plus two lists, volunteerGroups of UniversityBean and volunteerMajors
 * of VolunteerMajorsBean. Each UniversityBean in turn holds its own MajorsBean list. Both
 * UniversityBean and MajorsBean can also carry HList rows. Every value is written and read through
 * plain setters and getters, so nothing is checked, parsed or defaulted here. Unset strings and
 * lists stay null, and the single int field, UniversityBean.enrollPro, starts at 0.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one is used and every field starts
 * unset; an instance is filled entirely through its setters.
 */
public class NewVolunteerInfoEntity {

    /**
     * Kept apart from logNumber; the class never compares or links the two, so which one
     * identifies a record is up to the code that uses it.
     */
    private String id;
    private String provinceName;
    /**
     * Stored independently of year below; setting one never changes the other.
     */
    private String examinationYear;
    private String batch;
    private String logNumber;
    /**
     * Kept as free text, with no list of allowed values enforced here; the same holds for
     * fillingMode.
     */
    private String subjectCombination;
    private String fillingMode;
    private String logTitle;
    private String printTitle;
    private String studentName;
    private String year;
    /**
     * Score, lineGap and ranking are held as text, so any ordering or arithmetic needs parsing
     * first: compared as strings, "95" sorts after "600" because '9' comes after '6'.
     */
    private String score;
    private String lineGap;
    private String ranking;
    /**
     * Text rather than a number, so no range is enforced and any value set is returned unchanged.
     */
    private String reliableIndex;
    /**
     * A String rather than a boolean, so any text is accepted and its meaning is left to whoever
     * reads it.
     */
    private String canModify;
    /**
     * Null until setVolunteerGroups is called, not an empty list, so a loop over
     * getVolunteerGroups needs a null check first.
     */
    private List<UniversityBean> volunteerGroups;
    /**
     * A flat list kept alongside volunteerGroups; nothing here keeps the two lists in step or
     * derives one from the other.
     */
    private List<VolunteerMajorsBean> volunteerMajors;

    public List<VolunteerMajorsBean> getVolunteerMajors() {
        return volunteerMajors;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list, or to the one
     * getVolunteerMajors returns, show through this entity.
     */
    public void setVolunteerMajors(List<VolunteerMajorsBean> volunteerMajors) {
        this.volunteerMajors = volunteerMajors;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getExaminationYear() {
        return examinationYear;
    }

    public void setExaminationYear(String examinationYear) {
        this.examinationYear = examinationYear;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getLogNumber() {
        return logNumber;
    }

    public void setLogNumber(String logNumber) {
        this.logNumber = logNumber;
    }

    public String getSubjectCombination() {
        return subjectCombination;
    }

    public void setSubjectCombination(String subjectCombination) {
        this.subjectCombination = subjectCombination;
    }

    public String getFillingMode() {
        return fillingMode;
    }

    public void setFillingMode(String fillingMode) {
        this.fillingMode = fillingMode;
    }

    public String getLogTitle() {
        return logTitle;
    }

    public void setLogTitle(String logTitle) {
        this.logTitle = logTitle;
    }

    public String getPrintTitle() {
        return printTitle;
    }

    public void setPrintTitle(String printTitle) {
        this.printTitle = printTitle;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getLineGap() {
        return lineGap;
    }

    public void setLineGap(String lineGap) {
        this.lineGap = lineGap;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getReliableIndex() {
        return reliableIndex;
    }

    public void setReliableIndex(String reliableIndex) {
        this.reliableIndex = reliableIndex;
    }

    public String getCanModify() {
        return canModify;
    }

    public void setCanModify(String canModify) {
        this.canModify = canModify;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<UniversityBean> getVolunteerGroups() {
        return volunteerGroups;
    }

    /**
     * Keeps the passed reference rather than a copy; passing null clears the groups again.
     */
    public void setVolunteerGroups(List<UniversityBean> volunteerGroups) {
        this.volunteerGroups = volunteerGroups;
    }


    /**
     * Each entry repeats school details such as universityName, province and city inline instead
     * of pointing at a UniversityBean, so one entry can be read on its own. The class is static,
     * so instances need no outer NewVolunteerInfoEntity.
     */
    public static class VolunteerMajorsBean{

        private String volunteerLogId;
        /**
         * The order value is only stored, never applied: a list of these beans keeps whatever
         * order it was built in, whatever majorOrder says.
         */
        private String majorOrder;
        private String firstChoice;
        private String reselection;
        /**
         * Named selectTips, while MajorsBean uses selectionTips; anything that maps by property
         * name treats the two as different keys.
         */
        private String selectTips;
        private String selectionRequire;
        /**
         * A String here and in MajorsBean but an int in UniversityBean, so moving the value
         * between them needs a conversion.
         */
        private String enrollPro;
        private String planNum;
        private String studyYear;
        private String tuition;
        /**
         * The lastYear, lastMinScore, lastMinRank and lastRecruitNum group recurs in
         * UniversityBean and MajorsBean with the same names and String type, so values can be
         * copied across with plain get and set calls.
         */
        private String lastYear;
        private String lastMinScore;
        private String lastMinRank;
        private String lastRecruitNum;
        /**
         * majorId and majorCode are separate fields; neither is derived from or checked against
         * the other.
         */
        private String majorId;
        private String majorLevel;
        private String majorCode;
        private String majorName;
        private String nature;
        private String universityName;
        private String province;
        private String city;
        private String tag;
        /**
         * Independent of lastYear; the class does no arithmetic between the two.
         */
        private String year;
        private String universityId;
        private String universityType;
        /**
         * recruitCode also appears in UniversityBean and HList; nothing here keeps the copies
         * equal.
         */
        private String recruitCode;

        public String getVolunteerLogId() {
            return volunteerLogId;
        }

        public void setVolunteerLogId(String volunteerLogId) {
            this.volunteerLogId = volunteerLogId;
        }

        public String getUniversityId() {
            return universityId;
        }

        public void setUniversityId(String universityId) {
            this.universityId = universityId;
        }

        public String getUniversityName() {
            return universityName;
        }

        public void setUniversityName(String universityName) {
            this.universityName = universityName;
        }

        public String getUniversityType() {
            return universityType;
        }

        public void setUniversityType(String universityType) {
            this.universityType = universityType;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getNature() {
            return nature;
        }

        public void setNature(String nature) {
            this.nature = nature;
        }

        public String getRecruitCode() {
            return recruitCode;
        }

        public void setRecruitCode(String recruitCode) {
            this.recruitCode = recruitCode;
        }

        public String getMajorOrder() {
            return majorOrder;
        }

        public void setMajorOrder(String majorOrder) {
            this.majorOrder = majorOrder;
        }

        public String getMajorId() {
            return majorId;
        }

        public void setMajorId(String majorId) {
            this.majorId = majorId;
        }

        public String getMajorLevel() {
            return majorLevel;
        }

        public void setMajorLevel(String majorLevel) {
            this.majorLevel = majorLevel;
        }

        public String getMajorCode() {
            return majorCode;
        }

        public void setMajorCode(String majorCode) {
            this.majorCode = majorCode;
        }

        public String getMajorName() {
            return majorName;
        }

        public void setMajorName(String majorName) {
            this.majorName = majorName;
        }

        public String getFirstChoice() {
            return firstChoice;
        }

        public void setFirstChoice(String firstChoice) {
            this.firstChoice = firstChoice;
        }

        public String getReselection() {
            return reselection;
        }

        public void setReselection(String reselection) {
            this.reselection = reselection;
        }

        public String getSelectTips() {
            return selectTips;
        }

        public void setSelectTips(String selectTips) {
            this.selectTips = selectTips;
        }

        public String getSelectionRequire() {
            return selectionRequire;
        }

        public void setSelectionRequire(String selectionRequire) {
            this.selectionRequire = selectionRequire;
        }

        public String getEnrollPro() {
            return enrollPro;
        }

        public void setEnrollPro(String enrollPro) {
            this.enrollPro = enrollPro;
        }

        public String getPlanNum() {
            return planNum;
        }

        public void setPlanNum(String planNum) {
            this.planNum = planNum;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getStudyYear() {
            return studyYear;
        }

        public void setStudyYear(String studyYear) {
            this.studyYear = studyYear;
        }

        public String getTuition() {
            return tuition;
        }

        public void setTuition(String tuition) {
            this.tuition = tuition;
        }

        public String getLastYear() {
            return lastYear;
        }

        public void setLastYear(String lastYear) {
            this.lastYear = lastYear;
        }

        public String getLastMinScore() {
            return lastMinScore;
        }

        public void setLastMinScore(String lastMinScore) {
            this.lastMinScore = lastMinScore;
        }

        public String getLastMinRank() {
            return lastMinRank;
        }

        public void setLastMinRank(String lastMinRank) {
            this.lastMinRank = lastMinRank;
        }

        public String getLastRecruitNum() {
            return lastRecruitNum;
        }

        public void setLastRecruitNum(String lastRecruitNum) {
            this.lastRecruitNum = lastRecruitNum;
        }
    }


    /**
     * Groups one school entry with its own majors list and hlist rows. The class is static, so it
     * can be built without an enclosing NewVolunteerInfoEntity.
     */
    public static class UniversityBean{

        private String id;
        /**
         * Like volunteerLogId in VolunteerMajorsBean, this is plain text; no link to the outer id
         * or logNumber is kept by the code.
         */
        private String volunteerLogId;
        private String universityId;
        private String universityName;
        private String tag;
        private String province;
        private String city;
        private String nature;
        private String year;
        private String universityType;
        private String recruitCode;
        private String majorGroupCode;
        /**
         * Stored only; the volunteerGroups list is not sorted by it.
         */
        private String majorGroupOrder;
        /**
         * The only primitive in this file: an unset value reads as 0 rather than null, so 0 cannot
         * be told apart from a missing value.
         */
        private int enrollPro;
        private String planNum;
        private String bonusRecognition;
        /**
         * Text rather than a boolean, returned exactly as set.
         */
        private String isObey;
        private String lastYear;
        private String lastMinScore;
        private String lastMinRank;
        private String lastRecruitNum;
        /**
         * HList is an inner class, so each element must be created from an outer instance, for
         * example entity.new HList(), before it can be added here.
         */
        private List<HList> hlist;
        /**
         * Null until set; each MajorsBean inside may carry its own hlist as well.
         */
        private List<MajorsBean> majors;

        public String getLastYear() {
            return lastYear;
        }

        public void setLastYear(String lastYear) {
            this.lastYear = lastYear;
        }

        public String getLastMinScore() {
            return lastMinScore;
        }

        public void setLastMinScore(String lastMinScore) {
            this.lastMinScore = lastMinScore;
        }

        public String getLastMinRank() {
            return lastMinRank;
        }

        public void setLastMinRank(String lastMinRank) {
            this.lastMinRank = lastMinRank;
        }

        public String getLastRecruitNum() {
            return lastRecruitNum;
        }

        public void setLastRecruitNum(String lastRecruitNum) {
            this.lastRecruitNum = lastRecruitNum;
        }

        /**
         * Returns the same list object that was set, or null.
         */
        public List<HList> getHlist() {
            return hlist;
        }

        public void setHlist(List<HList> hlist) {
            this.hlist = hlist;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVolunteerLogId() {
            return volunteerLogId;
        }

        public void setVolunteerLogId(String volunteerLogId) {
            this.volunteerLogId = volunteerLogId;
        }

        public String getUniversityId() {
            return universityId;
        }

        public void setUniversityId(String universityId) {
            this.universityId = universityId;
        }

        public String getRecruitCode() {
            return recruitCode;
        }

        public void setRecruitCode(String recruitCode) {
            this.recruitCode = recruitCode;
        }

        public String getUniversityName() {
            return universityName;
        }

        public void setUniversityName(String universityName) {
            this.universityName = universityName;
        }

        public String getUniversityType() {
            return universityType;
        }

        public void setUniversityType(String universityType) {
            this.universityType = universityType;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getNature() {
            return nature;
        }

        public void setNature(String nature) {
            this.nature = nature;
        }

        public String getMajorGroupCode() {
            return majorGroupCode;
        }

        public void setMajorGroupCode(String majorGroupCode) {
            this.majorGroupCode = majorGroupCode;
        }

        public String getMajorGroupOrder() {
            return majorGroupOrder;
        }

        public void setMajorGroupOrder(String majorGroupOrder) {
            this.majorGroupOrder = majorGroupOrder;
        }

        public int getEnrollPro() {
            return enrollPro;
        }

        /**
         * Takes an int, so a text value from VolunteerMajorsBean or MajorsBean has to be parsed
         * before it can be passed; Integer.parseInt throws NumberFormatException on empty or
         * non-numeric text.
         */
        public void setEnrollPro(int enrollPro) {
            this.enrollPro = enrollPro;
        }

        public String getPlanNum() {
            return planNum;
        }

        public void setPlanNum(String planNum) {
            this.planNum = planNum;
        }

        public String getBonusRecognition() {
            return bonusRecognition;
        }

        public void setBonusRecognition(String bonusRecognition) {
            this.bonusRecognition = bonusRecognition;
        }

        public String getIsObey() {
            return isObey;
        }

        public void setIsObey(String isObey) {
            this.isObey = isObey;
        }

        /**
         * Returns the stored list directly; adding to it changes this bean's majors.
         */
        public List<MajorsBean> getMajors() {
            return majors;
        }

        public void setMajors(List<MajorsBean> majors) {
            this.majors = majors;
        }

    }


    /**
     * One major within a UniversityBean's majors list. Unlike VolunteerMajorsBean it holds no
     * school fields and carries volunteerGroupId and overHot instead.
     */
    public static class MajorsBean {

        private String majorOrder;
        private String majorId;
        private String majorLevel;
        private String majorCode;
        private String majorName;
        private String firstChoice;
        private String reselection;
        private String selectionTips;
        private String selectionRequire;
        private String enrollPro;
        private String planNum;
        private String studyYear;
        private String tuition;
        private String lastYear;
        private String lastMinScore;
        private String lastMinRank;
        private String lastRecruitNum;
        /**
         * Free text like the rest; no value is checked or defaulted.
         */
        private String overHot;
        /**
         * Only a String; nothing in this class checks it against the id of the UniversityBean
         * whose list holds this object.
         */
        private String volunteerGroupId;
        private List<HList> hlist;

        public String getLastYear() {
            return lastYear;
        }

        public void setLastYear(String lastYear) {
            this.lastYear = lastYear;
        }

        public String getLastMinScore() {
            return lastMinScore;
        }

        public void setLastMinScore(String lastMinScore) {
            this.lastMinScore = lastMinScore;
        }

        public String getLastMinRank() {
            return lastMinRank;
        }

        public void setLastMinRank(String lastMinRank) {
            this.lastMinRank = lastMinRank;
        }

        public String getLastRecruitNum() {
            return lastRecruitNum;
        }

        public void setLastRecruitNum(String lastRecruitNum) {
            this.lastRecruitNum = lastRecruitNum;
        }

        public List<HList> getHlist() {
            return hlist;
        }

        /**
         * Stores the reference as given, so the same list may end up shared with another bean if
         * it is passed to both.
         */
        public void setHlist(List<HList> hlist) {
            this.hlist = hlist;
        }

        public String getOverHot() {
            return overHot;
        }

        public void setOverHot(String overHot) {
            this.overHot = overHot;
        }

        public String getVolunteerGroupId() {
            return volunteerGroupId;
        }

        public void setVolunteerGroupId(String volunteerGroupId) {
            this.volunteerGroupId = volunteerGroupId;
        }

        public String getMajorOrder() {
            return majorOrder;
        }

        public void setMajorOrder(String majorOrder) {
            this.majorOrder = majorOrder;
        }

        public String getMajorId() {
            return majorId;
        }

        public void setMajorId(String majorId) {
            this.majorId = majorId;
        }

        public String getMajorLevel() {
            return majorLevel;
        }

        public void setMajorLevel(String majorLevel) {
            this.majorLevel = majorLevel;
        }

        public String getMajorCode() {
            return majorCode;
        }

        public void setMajorCode(String majorCode) {
            this.majorCode = majorCode;
        }

        public String getMajorName() {
            return majorName;
        }

        public void setMajorName(String majorName) {
            this.majorName = majorName;
        }

        public String getFirstChoice() {
            return firstChoice;
        }

        public void setFirstChoice(String firstChoice) {
            this.firstChoice = firstChoice;
        }

        public String getReselection() {
            return reselection;
        }

        public void setReselection(String reselection) {
            this.reselection = reselection;
        }

        public String getSelectionTips() {
            return selectionTips;
        }

        public void setSelectionTips(String selectionTips) {
            this.selectionTips = selectionTips;
        }

        public String getSelectionRequire() {
            return selectionRequire;
        }

        public void setSelectionRequire(String selectionRequire) {
            this.selectionRequire = selectionRequire;
        }

        public String getEnrollPro() {
            return enrollPro;
        }

        public void setEnrollPro(String enrollPro) {
            this.enrollPro = enrollPro;
        }

        public String getPlanNum() {
            return planNum;
        }

        public void setPlanNum(String planNum) {
            this.planNum = planNum;
        }

        public String getStudyYear() {
            return studyYear;
        }

        public void setStudyYear(String studyYear) {
            this.studyYear = studyYear;
        }

        public String getTuition() {
            return tuition;
        }

        public void setTuition(String tuition) {
            this.tuition = tuition;
        }


    }

    /**
     * Declared without static, so unlike the other nested beans each instance holds a hidden
     * reference to an enclosing NewVolunteerInfoEntity and can only be created from one. It is the
     * one type in this file marked Serializable.
     */
    public class HList implements Serializable {

        /**
         * Type, year and the score, rank and count values below are all text; the class never
         * parses or validates them.
         */
        private String type;
        private String year;
        private String majorName;
        private String majorCode;
        private String majorSecond;
        private String majorThird;
        /**
         * minScore and maxScore are not compared, so nothing ensures the minimum is below the
         * maximum.
         */
        private String minScore;
        private String minRank;
        private String avgScore;
        private String maxScore;
        private String recruitNum;
        private String recruitCode;
        private String diffLine;
        private String currentMajorNumber;

        public String getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
        }

        public String getCurrentMajorNumber() {
            return currentMajorNumber;
        }

        public void setCurrentMajorNumber(String currentMajorNumber) {
            this.currentMajorNumber = currentMajorNumber;
        }

        public String getDiffLine() {
            return diffLine;
        }

        public void setDiffLine(String diffLine) {
            this.diffLine = diffLine;
        }

        public String getMajorCode() {
            return majorCode;
        }

        public void setMajorCode(String majorCode) {
            this.majorCode = majorCode;
        }

        public String getMajorName() {
            return majorName;
        }

        public void setMajorName(String majorName) {
            this.majorName = majorName;
        }

        public String getMajorSecond() {
            return majorSecond;
        }

        public void setMajorSecond(String majorSecond) {
            this.majorSecond = majorSecond;
        }

        public String getMajorThird() {
            return majorThird;
        }

        public void setMajorThird(String majorThird) {
            this.majorThird = majorThird;
        }

        public String getMaxScore() {
            return maxScore;
        }

        public void setMaxScore(String maxScore) {
            this.maxScore = maxScore;
        }

        public String getMinRank() {
            return minRank;
        }

        public void setMinRank(String minRank) {
            this.minRank = minRank;
        }

        public String getMinScore() {
            return minScore;
        }

        public void setMinScore(String minScore) {
            this.minScore = minScore;
        }

        public String getRecruitCode() {
            return recruitCode;
        }

        public void setRecruitCode(String recruitCode) {
            this.recruitCode = recruitCode;
        }

        public String getRecruitNum() {
            return recruitNum;
        }

        public void setRecruitNum(String recruitNum) {
            this.recruitNum = recruitNum;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }

}
