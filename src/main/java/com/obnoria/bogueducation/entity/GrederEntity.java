package com.obnoria.bogueducation.entity;

import java.io.Serializable;

/**
 * One row of a grade conversion. The list goes whole, through a Serializable cast, in a Bundle to
 * the result screen, so the class is Serializable. No member is read yet, so it has none; its
 * screen is missing.
 */
public class GrederEntity implements Serializable {
}
