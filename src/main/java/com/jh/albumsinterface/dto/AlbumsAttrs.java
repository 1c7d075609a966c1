package com.jh.albumsinterface.dto;

import java.util.List;

/**
 * 相册组件的选择参数与结果
 */
public class AlbumsAttrs {
    /** 单选 */
    public boolean isSingleChoose;
    /** 最多选几张 */
    public int max_choose_count;
    /** 选完自动上传，上传后的地址在PhotoModel.getWebPath() */
    public boolean isAutoUpload;
    /** 裁剪缩放 */
    public boolean isPhotoZoom;
    /** 选中的照片 */
    public List<PhotoModel> selectedPhoto;
}
