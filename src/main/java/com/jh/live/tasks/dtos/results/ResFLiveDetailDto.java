/*
 * Read-only live detail: an int liveType, an id, a name, a default picture URL and a list of
 * ResLiveKeysDto name-value pairs; liveType reads 0 and the list reads null until filled.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

public class ResFLiveDetailDto extends BaseDto {
    private int liveType;
    private String liveId;
    private String liveName;
    private List<ResLiveKeysDto> liveKeys;
    private String defPicUrl;

    public int getLiveType() {
        return liveType;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLiveName() {
        return liveName;
    }

    public List<ResLiveKeysDto> getLiveKeys() {
        return liveKeys;
    }

    public String getDefPicUrl() {
        return defPicUrl;
    }
}
