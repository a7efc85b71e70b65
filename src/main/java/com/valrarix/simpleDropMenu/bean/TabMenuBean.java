/*
 * Holds a tab's title and whether the tab can open a drop-down.
 */
package com.valrarix.simpleDropMenu.bean;

public class TabMenuBean {
	public String title;
	public boolean canDropDown;
	
	public TabMenuBean(String title, boolean canDropDown) {
		this.title = title;
		this.canDropDown = canDropDown;
	}
}
