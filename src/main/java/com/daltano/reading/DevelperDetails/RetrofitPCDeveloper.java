/*
 * Gson model for items from both endpoints; each JSON key maps to a field through @SerializedName,
 * so renaming a field does not change the JSON names. An apps-list item fills AppsName, AppLink
 * and ImageLink, while a developer item fills the developer fields. Keys missing from an item
 * leave their fields null.
 */
package com.daltano.reading.DevelperDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetrofitPCDeveloper {

    /**
     * Read by RecyclerAdapter as the row text.
     */
    @SerializedName("AppsName")
    @Expose
    private String appsName;
    @SerializedName("AppLink")
    @Expose
    private String appLink;
    /**
     * Passed to the image task for the row's image button.
     */
    @SerializedName("ImageLink")
    @Expose
    private String imageLink;
    @SerializedName("devid")
    @Expose
    private String devid;
    /**
     * This and apsname are read only from the third item of a developer response.
     */
    @SerializedName("logolink")
    @Expose
    private String logolink;
    @SerializedName("apsname")
    @Expose
    private String apsname;
    /**
     * This and developerdiscription become the title and details of each developer row.
     */
    @SerializedName("developertitle")
    @Expose
    private String developertitle;
    @SerializedName("developerdiscription")
    @Expose
    private String developerdiscription;

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getAppsName() {
        return appsName;
    }

    public void setAppsName(String appsName) {
        this.appsName = appsName;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getDevid() {
        return devid;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public String getLogolink() {
        return logolink;
    }

    public void setLogolink(String logolink) {
        this.logolink = logolink;
    }

    public String getApsname() {
        return apsname;
    }

    public void setApsname(String apsname) {
        this.apsname = apsname;
    }

    public String getDevelopertitle() {
        return developertitle;
    }

    public void setDevelopertitle(String developertitle) {
        this.developertitle = developertitle;
    }

    public String getDeveloperdiscription() {
        return developerdiscription;
    }

    public void setDeveloperdiscription(String developerdiscription) {
        this.developerdiscription = developerdiscription;
    }

}
