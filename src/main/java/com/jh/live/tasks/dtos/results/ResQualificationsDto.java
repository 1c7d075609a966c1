package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;
import java.util.List;

public class ResQualificationsDto extends BaseDto {
    private boolean IsSuccess;
    private String Message;
    private int licenseReplying;
    private String licenseUrl;
    private String licenseCode;
    private String companyName;
    private String levelUrl;
    private List<String> healthCertiUrls;
    private List<String> supplierUrls;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getLicenseReplying() {
        return licenseReplying;
    }

    public void setLicenseReplying(int licenseReplying) {
        this.licenseReplying = licenseReplying;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public String getLicenseCode() {
        return licenseCode;
    }

    public void setLicenseCode(String licenseCode) {
        this.licenseCode = licenseCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLevelUrl() {
        return levelUrl;
    }

    public void setLevelUrl(String levelUrl) {
        this.levelUrl = levelUrl;
    }

    public List<String> getHealthCertiUrls() {
        return healthCertiUrls;
    }

    public void setHealthCertiUrls(List<String> healthCertiUrls) {
        this.healthCertiUrls = healthCertiUrls;
    }

    public List<String> getSupplierUrls() {
        return supplierUrls;
    }

    public void setSupplierUrls(List<String> supplierUrls) {
        this.supplierUrls = supplierUrls;
    }
}
