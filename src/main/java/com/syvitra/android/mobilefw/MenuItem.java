/*
 * Plain data holder for one sidebar menu entry, with an int id and string position, icon and name,
 * each with a getter and setter. Fields start as 0 or null, and nothing checks the values passed
 * to the setters.
 */
package com.syvitra.android.mobilefw;

public class MenuItem {

	private int menuId;
	private String menuItemPosition;
	private String menuIcon;
	private String menuName;
	
	public String getMenuIcon() {
		return menuIcon;
	}
	public int getMenuId() {
		return menuId;
	}
	public String getMenuItemPosition() {
		return menuItemPosition;
	}
	public String getMenuName() {
		return menuName;
	}
	public void setMenuIcon(String menuIcon) {
		this.menuIcon = menuIcon;
	}
	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}
	public void setMenuItemPosition(String menuItemPosition) {
		this.menuItemPosition = menuItemPosition;
	}
	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}
	
	
	
}
