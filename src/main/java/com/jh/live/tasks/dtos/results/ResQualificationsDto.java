/*
 * Read-only result holder for qualification data: a success flag and message, then the license
 * fields, a company name, a level URL and two URL lists. Every field has a getter only, so callers
 * can read it but not change it through this class.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;
import java.util.List;

public class ResQualificationsDto extends BaseDto {
    private boolean IsSuccess;
    private String Message;
    /**
     * A plain int, so it reads 0 when no value was set, while the String fields read null.
     */
    private int licenseReplying;
    private String licenseUrl;
    private String licenseCode;
    private String companyName;
    private String levelUrl;
    /**
     * Both list getters return the held list itself, so a caller's edits show up in this object.
     */
    private List<String> healthCertiUrls;
    private List<String> supplierUrls;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public int getLicenseReplying() {
        return licenseReplying;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public String getLicenseCode() {
        return licenseCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLevelUrl() {
        return levelUrl;
    }

    public List<String> getHealthCertiUrls() {
        return healthCertiUrls;
    }

    public List<String> getSupplierUrls() {
        return supplierUrls;
    }
}
