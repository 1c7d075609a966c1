/*
 * Holds one chosen photo's path, stored through setWebPath and read through getWebPath.
 */
package com.jh.albumsinterface.dto;

/**
 * 选中的一张照片：上传后的网络地址（不上传时为本地地址）
 */
public class PhotoModel {
    private String webPath;

    public String getWebPath() {
        return webPath;
    }

    public void setWebPath(String webPath) {
        this.webPath = webPath;
    }
}
