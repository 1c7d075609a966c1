/*
 * Starts photo choosing from an activity; the attrs set the limits and carry back the selection,
 * and the listener receives the outcome.
 */
package com.jh.albumsinterface.interfaces;

import android.app.Activity;

import com.jh.albumsinterface.dto.AlbumsAttrs;

/**
 * 相册组件（"jhalbums"）的入口：选择照片（可自动上传）
 */
public interface IStartAlbumsInterface {
    void showAlbumsDialog(Activity activity, AlbumsAttrs attrs, IOnChoosePhotoFinishedListener listener);
}
