/*
 * An image URL and a clickable flag, both writable.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

public class ResLiveDetailImageInfoDto extends BaseDto {
    private String imageUrl;
    /**
     * Initialised to true, unlike the other booleans here, so a new image stays clickable until
     * setClickable(false) is called.
     */
    private boolean clickable = true;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
