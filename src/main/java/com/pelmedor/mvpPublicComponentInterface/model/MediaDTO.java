/*
 * Read-only media record filled by Gson from the server's JSON; field names start with capitals to
 * match its keys, such as Id, Title and MediaUrl.
 */
package com.pelmedor.mvpPublicComponentInterface.model;

import java.io.Serializable;

/**
 * 音视频实体
 */
public class MediaDTO implements Serializable {
    /**
     * Kept fixed so that serialized copies stay readable between builds of this class.
     */
    private static final long serialVersionUID = 1L;
    private String Id;
    private String Title;
    private String Description;
    private String MediaUrl;
    private String MediaFileName;
    /** 所属系列，同一系列的视频可相互切换 */
    private String SeriesId;

    public String getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }

    public String getMediaUrl() {
        return MediaUrl;
    }

    public String getMediaFileName() {
        return MediaFileName;
    }

    public String getSeriesId() {
        return SeriesId;
    }
}
