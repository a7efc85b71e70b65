package com.obnoria.bogueducation.entity;

/**
 * One page of a school's majors with their subject requirements. Callers read it only through
 * isLastPage() and getList(), so it is a BasePageBean of SubbySchoolEntity.MajorsBean.
 */
public class SubMajorEntity extends BasePageBean<SubbySchoolEntity.MajorsBean> {
}
