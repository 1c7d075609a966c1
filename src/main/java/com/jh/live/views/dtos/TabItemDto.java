/*
 * One tab's label and selected flag; a new item has a null name and is not selected.
 */
package com.jh.live.views.dtos;


public class TabItemDto {
    private String tabName;
    private boolean selected;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
