package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * One filter option with a read-only id and name, and a type that callers may change through
 * setType; type starts at 0.
 */
public class ResLiveStoreFilterKeyValue extends BaseDto {
    private String id;
    private String name;
    private int type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
