/*
 * Downloads the file named in the fragment arguments into app-private storage under a random name,
 * then hands it to FileOpenController for viewing or editing. When the editor reports a save, the
 * file is uploaded by UploadFileTask on a five-task executor. The upload result is then forwarded
 * either as a Cordova refresh event or as a JavaScript call into the web view. When the editor
 * closes without saving, the local copy is deleted. onCreate must run first: it fills fileopenDto
 * and sets fileName and filePath, which every later callback shares. Activity results reach the
 * dialog through the event bus as OnActivityResultEvent.
 */
package com.pelmedor.fileeditorcomponent.officecontroller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.templateinterface.event.OnActivityResultEvent;
import com.jh.utils.UrlResolution;
import com.pelmedor.cordovaInterface.Interface.IStartCordovaActivity;
import com.pelmedor.cordovaInterface.constants.CordovaConstants;
import com.pelmedor.cordovaInterface.event.CordovaRefreshToFileEditEvent;
import com.pelmedor.fileeditorcomponent.R;
import com.pelmedor.fileeditorcomponent.impl.FileDownloadImpl;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.pelmedor.fileeditorcomponent.task.UploadFileTask;
import com.pelmedor.fileeditorcomponentinterface.IO.IUploadResultListener;
import com.pelmedor.wpsofficeinterface.callback.IUpLoadCallBack;
import com.pelmedor.wpsofficeinterface.dto.FileOpenDto;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class FileInstructionManager extends DialogFragment implements
        IUploadResultListener {
    private String fileUrl;
    private FileOpenDto fileopenDto;
    private String fileName;
    private String filePath;
    private ConcurrenceExcutor excutor;
    private View currentView;
    private IUpLoadCallBack mIUpLoadCallBack;
    private String fileId;
    // 上传接口
    private String uploadUrl;
    private String state;
    private String apkUrl;
    private int isReviseMode;
    private int isReadOnly;

    /**
     * Result codes that onActivityResult compares against resultCode, valued 0 to 3.
     */
    private int EDIT_SAVE = 0;//可编辑，已保存
    private int EDIT_NOSAVE = 1;//可编辑，未保存
    private int NOEDIT_NOSAVE = 2;//不可编辑
    private int EXCEPTION_CLOSE = 3;//异常关闭

    /**
     * Only this request code is handled; any other result merely dismisses the dialog.
     */
    private int REQUEST_CODE = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive forwarded activity results. It is undone on
        // the first event, on save or close, or on download failure.
        EventControler.getDefault().register(this);
        Bundle bundle = getArguments();
        fileopenDto = new FileOpenDto();
        // Keys are defined by FileDownloadImpl; a missing string key stays null and a missing int
        // key becomes 0.
        fileUrl = bundle.getString(FileDownloadImpl.FILEURL, null);
        fileId = bundle.getString(FileDownloadImpl.FILEID, null);
        uploadUrl = bundle.getString(FileDownloadImpl.UPLOADURL, null);
        state = bundle.getString(FileDownloadImpl.STATE, null);
        apkUrl = bundle.getString(FileDownloadImpl.APKURL, null);
        isReviseMode = bundle.getInt(FileDownloadImpl.ISREVISEMODE, 0);
        isReadOnly = bundle.getInt(FileDownloadImpl.ISREADONLY, 0);
        fileopenDto.setApkUrl(apkUrl);
        fileopenDto.setFileId(fileId);
        fileopenDto.setFileUrl(fileUrl);
        fileopenDto.setIsReadOnly(isReadOnly);
        fileopenDto.setIsReviseMode(isReviseMode);
        fileopenDto.setState(state);
        fileopenDto.setUploadUrl(uploadUrl);
        if (excutor == null) {
            excutor = new ConcurrenceExcutor(5);
        }
        Activity activity = getActivity();// 获取该fragment的宿主activity的引用
        // The download starts right away in onCreate, before the view exists.
        cPlusFileDownload(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onEventMainThread(OnActivityResultEvent event) {
        // Only tag 103 is forwarded, yet any event unregisters this dialog, so at most one result
        // is ever received.
        if (event.getTag() == 103) {
            onActivityResult(event.getRequestCode(), event.getResultCode(), event.getIntent());
        }
        EventControler.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 去除标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        currentView = inflater.inflate(R.layout.dialog_office_readtype, null);
        currentView.setAlpha(1.0f);
        return currentView;
    }

    /**
     * upfile
     *
     * @param uploadUrl 上传地址
     * @param fileName  文件名
     * @param filePath  文件地址
     */
    private void upfile(String uploadUrl, String fileName, String filePath) {
        UploadFileTask task = new UploadFileTask(this, uploadUrl, filePath,
                fileId, fileName == null ? null : fileName.trim());
        excutor.addTaskFirst(task);
    }

    @Override
    public void onUpLoadResult(String result) {
        // A null or empty result is ignored, with no toast and no dismissal.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                String status = json.getString("status");
                // A missing status throws JSONException and, like any other non-200 status, ends
                // on the failure toast below.
                if ("200".equals(status)) {
                    // When the Cordova component is present, the result goes out as an event;
                    // otherwise it is injected into the web view as a script call.
                    if (cordovaExist()) {
                        CordovaRefreshToFileEditEvent event = new CordovaRefreshToFileEditEvent();
                        event.setClosed(true);
                        event.setResult(result);
                        EventControler.getDefault().post(event);
                    } else {
                        // The result is embedded as an escaped JavaScript string literal, so
                        // quotes inside the JSON cannot end the argument early.
                        JHWebReflection.reFresh("javascript:getFileEditStatus(" + toJsString(result) + ")");
                    }
                    BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort("修改文件已上传成功");
                    dismissAllowingStateLoss();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dismissAllowingStateLoss();
            BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort("修改文件上传失败");
        }
    }

    /**
     * 删除文件
     *
     * @param path 文件地址
     */
    private void delFile(String path) {
        File file = new File(path);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    public void cPlusFileDownload(final Activity activity) {

        DownloadListener listener = new DownloadListener() {

            @Override
            public void success(String srcUrl, final String saveLocation) {
                // The progress dialog closes before the editor opens.
                FileInstructionManager.this.dismiss();

                {       //下载的文件只允许本应用读写
                    // Mode 600 gives read and write to the owning app only; the command's output
                    // is echoed to stdout and a failure is only printed.
                    String[] command = {"chmod", "600", saveLocation};
                    Runtime runtime = Runtime.getRuntime();
                    try {
                        Process proc = runtime.exec(command);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            System.out.println(line);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The save and close callbacks use the fileName and filePath fields set before the
                // download started.
                mIUpLoadCallBack = new IUpLoadCallBack() {
                    @Override
                    public void saveFile(FileOpenDto fileopenDto) {
                        EventControler.getDefault().unregister(FileInstructionManager.this);
                        FileInstructionManager.this.dismiss();
                        upfile(fileopenDto.getUploadUrl(), fileName, filePath);
                    }

                    @Override
                    public void closeFile(FileOpenDto fileopenDto) {
                        EventControler.getDefault().unregister(FileInstructionManager.this);
                        FileInstructionManager.this.dismiss();
                        delFile(filePath);
                    }
                };
                FileOpenController controller = new FileOpenController();
                if (controller != null) {
                    controller.FileOpen(activity, fileopenDto, mIUpLoadCallBack);
                }
            }

            @Override
            public void setDownloadedSize(float downloadedSize) {

            }

            @Override
            public void setDownAllSize(float downLoadAllSize) {

            }

            @Override
            public void failed(String srcUrl, Exception e) {
                EventControler.getDefault().unregister(FileInstructionManager.this);
                FileInstructionManager.this.dismissAllowingStateLoss();
                BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort("下载文件失败！");
            }
        };
        // The name comes from the "fileName" query parameter of fileUrl and may be null.
        fileName = UrlResolution.URLRequest(fileUrl).get("fileName");
        UUID uuid = UUID.randomUUID();
        String rawUUID = uuid.toString();
        // Keeps the first six hex digits of a random UUID, for example "3f2a9c1b-..." gives
        // "3f2a9c".
        String sixNumber = rawUUID.replaceAll("-", "").substring(0, 6);
        filePath = activity.getApplicationContext().getFilesDir().getAbsoluteFile() + "/" + sixNumber;
        if (!TextUtils.isEmpty(fileName) && fileName.indexOf(".") != -1) {
            // The extension after the last dot is kept, so "report.v2.docx" yields
            // ".../3f2a9c.docx"; a name without a dot yields no extension.
            filePath += "." + fileName.subSequence(fileName.lastIndexOf(".") + 1, fileName.length());
        }
        fileopenDto.setFilePath(filePath);
        // All further steps happen in the listener once the download to filePath finishes or
        // fails.
        DownloadService.getInstance().executeAdvanceDownloadTask(fileUrl,
                filePath, listener);
    }

    public IUpLoadCallBack getmIUpLoadCallBack() {
        return mIUpLoadCallBack;
    }

    public void setmIUpLoadCallBack(IUpLoadCallBack mIUpLoadCallBack) {
        this.mIUpLoadCallBack = mIUpLoadCallBack;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (REQUEST_CODE == requestCode) {
            // 判断操作码是否满足要求
            if (resultCode == EDIT_SAVE && data != null && data.getData() != null) {//可编辑，已保存（取消时无数据）
                FileInstructionManager.this.dismiss();
                // Takes the text after the last slash, e.g. ".../Docs/a.docx" gives "a.docx"; the
                // upload still reads the local copy at filePath.
                String fileName = data.getData().getPath().substring(data.getData().getPath().lastIndexOf("/") + 1, data.getData().getPath().length());
                upfile(fileopenDto.getUploadUrl(), fileName, filePath);
            } else if (resultCode == EDIT_NOSAVE) {//可编辑，未保存
                delFile(filePath);
            } else if (resultCode == NOEDIT_NOSAVE) {//不可编辑
                delFile(filePath);
            } else if (resultCode == EXCEPTION_CLOSE) {//异常关闭
                delFile(filePath);
            }
        }
        // Runs for every result, including unmatched request codes.
        FileInstructionManager.this.dismiss();
    }

    public static String toJsString(String value) {
        return JSONObject.quote(value)
                .replace("%", "\\u0025")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    private boolean cordovaExist() {
        // A registered IStartCordovaActivity implementation is the only sign taken that the
        // Cordova component is available.
        IStartCordovaActivity iStartCordovaActivity = (IStartCordovaActivity) ImplerControl.getInstance().getImpl(CordovaConstants.CORDOVA_COMPONENT_NAME, "IStartCordovaActivity", null);
        return iStartCordovaActivity != null;
    }

}
