/*
 * Holds one read-only access token string, null until filled.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

public class ResGallaVoTokenDataDto extends BaseDto {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
