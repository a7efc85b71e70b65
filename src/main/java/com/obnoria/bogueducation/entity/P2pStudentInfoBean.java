package com.obnoria.bogueducation.entity;

/**
 * The student's info for the expert (P2P) filling (P2PInterface.queryStudentInfo). No member is
 * read yet, so it has none; its screen is missing.
 */
public class P2pStudentInfoBean {
}
