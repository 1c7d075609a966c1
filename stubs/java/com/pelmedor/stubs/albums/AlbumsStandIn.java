// 替身：相册/相机组件（"jhalbums"，IStartAlbumsInterface）；用系统图片选择器（ACTION_GET_CONTENT）选图。
// isAutoUpload 时逐张上传到 "AlbumsAddress" 基址的文件服务（桩服务器：Albums/Upload），返回的地址作为图片的网络路径。
package com.pelmedor.stubs.albums;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.albumsinterface.interfaces.IStartAlbumsInterface;
import com.jh.common.app.application.AddressConfig;
import com.jh.util.GsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlbumsStandIn implements IStartAlbumsInterface {

    private static AlbumsAttrs sAttrs;
    private static IOnChoosePhotoFinishedListener sListener;

    @Override
    public void showAlbumsDialog(Activity activity, AlbumsAttrs attrs, IOnChoosePhotoFinishedListener listener) {
        sAttrs = attrs;
        sListener = listener;
        activity.startActivity(new Intent(activity, PickActivity.class));
    }

    /** 打开系统选择器，再上传选中的图片并回复监听器。 */
    public static class PickActivity extends Activity {
        private static final int REQUEST_PICK = 1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, sAttrs != null && sAttrs.max_choose_count > 1);
            if (pick.resolveActivity(getPackageManager()) == null) {
                answerCantTake("没有可用的相册");
                return;
            }
            startActivityForResult(pick, REQUEST_PICK);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode != RESULT_OK || data == null) {
                IOnChoosePhotoFinishedListener listener = sListener;
                finish();
                if (listener != null) {
                    listener.choosePhotoCanceled();
                }
                return;
            }
            final List<Uri> uris = new ArrayList<Uri>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            int max = Math.max(1, sAttrs.max_choose_count);
            while (uris.size() > max) {
                uris.remove(uris.size() - 1);
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<PhotoModel> photos = new ArrayList<PhotoModel>();
                    String error = null;
                    try {
                        for (Uri uri : uris) {
                            PhotoModel photo = new PhotoModel();
                            photo.setWebPath(sAttrs.isAutoUpload ? upload(uri) : uri.toString());
                            photos.add(photo);
                        }
                    } catch (Exception e) {
                        error = "照片上传失败";
                    }
                    final String message = error;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (message != null) {
                                answerCantTake(message);
                            } else {
                                AlbumsAttrs attrs = sAttrs;
                                attrs.selectedPhoto = photos;
                                IOnChoosePhotoFinishedListener listener = sListener;
                                finish();
                                listener.choosePhotoFinished(attrs);
                            }
                        }
                    });
                }
            }).start();
        }

        private void answerCantTake(String message) {
            IOnChoosePhotoFinishedListener listener = sListener;
            finish();
            if (listener != null) {
                listener.cantTakePhoto(message);
            }
        }

        /** 上传图片（base64），返回文件服务保存它的地址。 */
        private String upload(Uri uri) throws Exception {
            InputStream in = getContentResolver().openInputStream(uri);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            in.close();
            String base = AddressConfig.getInstance().getAddress("AlbumsAddress");
            String name = uri.getLastPathSegment() == null ? "photo" : uri.getLastPathSegment();
            HttpURLConnection conn = (HttpURLConnection) new URL(base + "Albums/Upload?name="
                    + Uri.encode(name)).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            out.write(Base64.encode(buf.toByteArray(), Base64.NO_WRAP));
            out.close();
            InputStream reply = conn.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            for (int n; (n = reply.read(b)) > 0; ) {
                text.write(b, 0, n);
            }
            conn.disconnect();
            Map<?, ?> result = GsonUtil.parseMessage(text.toString("UTF-8"), Map.class);
            if (result == null || result.get("path") == null) {
                throw new IllegalStateException("no path");
            }
            return base + result.get("path");
        }
    }
}
