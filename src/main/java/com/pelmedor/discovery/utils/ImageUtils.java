/*
 * Shows a menu item's icon in an ImageView, picking the icon variant for the current theme. A
 * semicolon-separated iconUrl holds one entry per theme. For that entry, a packaged asset is shown
 * when one exists and the item is not marked as updated; otherwise the remote part is loaded.
 * Before that, the same remote image is preloaded. When iconUrl has no semicolon, the plain icon
 * is loaded, but only if it is an absolute http or https URL.
 */
package com.pelmedor.discovery.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.image.ImageLoader;
import com.jh.menu.view.linear.MoreMenuView;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.pelmedor.commonlib.R;

public class ImageUtils {
    /**
     * Also records a successful bitmap under the imageload_success tag. width and height only size
     * the remote load of the theme entry or of the plain icon.
     */
    public static void setImageIcon(JHMenuItem jhMenuItem, ImageView imageView, int width, int height) {
        if (jhMenuItem != null) {
            if (!TextUtils.isEmpty(jhMenuItem.getIconUrl()) && jhMenuItem.getIconUrl().contains(";")) {
                // Warms the image cache with the remote part of the theme entry at 1024x1024
                // before the display path below runs.
                setJHMenuItem(jhMenuItem);
                String iconUrl = null;
                String [] iconArr = jhMenuItem.getIconUrl().split(";");
                Drawable drawable = null;
                try{
                    // An out-of-range theme index is caught and leaves iconUrl null, so nothing is
                    // shown and the view keeps its previous image.
                    iconUrl = iconArr[CommonUtils.getThemeIndex(AppSystem.getInstance().getContext())];
                }catch(Exception e){
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(iconUrl)) {
                    // Each entry is "remote?id=assetpath"; for example "u?id=img/a.png" becomes
                    // "u#img/a.png" and splits into ["u", "img/a.png"].
                    iconUrl = iconUrl.replaceAll("\\?id=", "#");
                    String [] iconStrArr = iconUrl.split("#");
                    // Without an asset part ending in .png or .jpg, the method does nothing, even
                    // if a remote part exists.
                    if (iconStrArr.length > 1 && (iconStrArr[1].endsWith(".png") || iconStrArr[1].endsWith(".jpg"))) {
                        if (!jhMenuItem.isUpdate()) {
                            // Only the file name after the last slash is looked up, so "img/a.png"
                            // is searched as "a.png"; updated items skip the asset and fall
                            // through to the remote load.
                            drawable = MoreMenuView.formAssert(AppSystem.getInstance().getContext(), iconStrArr[1].substring(iconStrArr[1].lastIndexOf("/") + 1));
                        }
                        if (drawable != null) {
                            BitmapDrawable bd = (BitmapDrawable) drawable;
                            if (bd != null) {
                                Bitmap bitmap = bd.getBitmap();
                                if (bitmap != null) {
                                    imageView.setTag(R.id.imageload_success, true);
                                    imageView.setImageBitmap(bitmap);
                                }
                            }
                        } else {
                            // An empty remote part falls back to the item's plain icon, sized
                            // 1024x1024 rather than the requested size.
                            if (TextUtils.isEmpty(iconStrArr[0])) {
                                ImageLoader.load(AppSystem.getInstance().getContext(), imageView, jhMenuItem.getIcon(), R.drawable.icon11_hui_selector, 1024, 1024);
                            } else {
                                ImageLoader.load(AppSystem.getInstance().getContext(), imageView, iconStrArr[0], R.drawable.icon11_hui_selector, width, height);
                            }
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(jhMenuItem.getIcon())) {
                // Relative or non-http icons are ignored and leave the view unchanged.
                if (jhMenuItem.getIcon().startsWith("http://") || jhMenuItem.getIcon().startsWith("https://")) {
                    ImageLoader.load(AppSystem.getInstance().getContext(), imageView, jhMenuItem.getIcon(), R.drawable.icon11_hui_selector, width, height);
                }
            }
        }
    }

    /**
     * Repeats the theme lookup of setImageIcon on its own. It silently gives up on a bad theme
     * index or a failed replacement.
     */
    private static void setJHMenuItem(JHMenuItem jhMenuItem) {
        if (!TextUtils.isEmpty(jhMenuItem.getIconUrl()) && jhMenuItem.getIconUrl().contains(";")) {
            String iconUrl = null;
            String [] iconArr = jhMenuItem.getIconUrl().split(";");
            int theme = CommonUtils.getThemeIndex(AppSystem.getInstance().getContext());
            try{
                iconUrl = iconArr[theme];
            }catch(Exception e){}
            if (!TextUtils.isEmpty(iconUrl)) {
                try{
                    iconUrl = iconUrl.replaceAll("\\?id=", "#");
                }catch(Exception e){
                    return;
                }
                String [] iconStrArr = iconUrl.split("#");
                if (iconStrArr != null) {
                    // Preloads the remote part even when the entry has no asset part.
                    ImageLoader.getInstance(AppSystem.getInstance().getContext()).preLoadImage(iconStrArr[0], 1024, 1024);
                }
            }
        }
    }
}
