/*
 * Serializable record of one list entry's strings: img, kechengName, kechengDetail, laoshiName and
 * laoshiTitle, each with a plain getter and setter. Because it is Serializable, a whole item can
 * go into an Intent or Bundle.
 */
package com.zalrelor.schoolenrollment.doubleRecyclerView;

import java.io.Serializable;

public class HomeJobListItem implements Serializable {


    /**
     * Stored as given; nothing here checks its format.
     */
    private String img;
    private String kechengName;
    private String laoshiName;
    private String laoshiTitle;
    private String kechengDetail;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getKechengName() {
        return kechengName;
    }

    public void setKechengName(String kechengName) {
        this.kechengName = kechengName;
    }

    public String getLaoshiName() {
        return laoshiName;
    }

    public void setLaoshiName(String laoshiName) {
        this.laoshiName = laoshiName;
    }

    public String getLaoshiTitle() {
        return laoshiTitle;
    }

    public void setLaoshiTitle(String laoshiTitle) {
        this.laoshiTitle = laoshiTitle;
    }

    public String getKechengDetail() {
        return kechengDetail;
    }

    public void setKechengDetail(String kechengDetail) {
        this.kechengDetail = kechengDetail;
    }
}
