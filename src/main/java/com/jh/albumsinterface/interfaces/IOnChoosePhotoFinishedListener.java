/*
 * Receives the outcome of a photo pick: the attrs carrying the selected photos, a message when a
 * photo cannot be taken, or a cancellation.
 */
package com.jh.albumsinterface.interfaces;

import com.jh.albumsinterface.dto.AlbumsAttrs;

/**
 * 选择照片的结果
 */
public interface IOnChoosePhotoFinishedListener {
    void choosePhotoFinished(AlbumsAttrs attrs);

    void cantTakePhoto(String message);

    void choosePhotoCanceled();
}
