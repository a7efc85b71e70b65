package com.obnoria.bogueducation.entity;

/**
 * The answer to a login (UserInterface.loginAccount and loginVip). No member is read yet, so it has
 * none; its screen is missing.
 */
public class UserLoginEntity {
}
