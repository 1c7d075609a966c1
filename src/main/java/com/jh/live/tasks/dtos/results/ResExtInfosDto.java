/*
 * Title and content are read-only, while selected is the one writable field; it defaults to false,
 * so callers can mark an item as chosen.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

public class ResExtInfosDto extends BaseDto {
    private String title;
    private String content;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
