/*
 * Plain holder for an application's id, download URL, wall URL and disable flag. It is filled
 * through setters and read through getters, with no validation. disableFlag starts as false and
 * the strings as null until they are set.
 */
package jp.co.obmelin.game.selection.adapter.entity;

public class ApplicaitonInfoEntity {
    private boolean disableFlag;

    private String applicationId;

    private String downloadUrl;

    private String wallUrl;


    public String getWallUrl() {
        return wallUrl;
    }

    public void setWallUrl(String wallUrl) {
        this.wallUrl = wallUrl;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isDisableFlag() {
        return disableFlag;
    }

    public void setDisableFlag(boolean disableFlag) {
        this.disableFlag = disableFlag;
    }
}
