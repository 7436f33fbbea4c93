package com.zalrelor.schoolenrollment.banner.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.List;

/**
 * 轮播图列表（分页信息与 data 同级）
 */
public class AdvResourcePubRecordList implements Serializable {
    private String msg;
    private String code;
    private boolean success;
    private long time;      // 服务器时间（毫秒）
    private int total;      // 总条数
    private int size;       // 每页条数
    private int page;       // 页码
    private List<BannerEntity> data;

    /**
     * The banner list in a server answer, or null when the answer is not one (not JSON, or no data).
     */
    public static AdvResourcePubRecordList fromJson(String response) {
        try {
            AdvResourcePubRecordList list = new Gson().fromJson(response, AdvResourcePubRecordList.class);
            return list == null || list.getBannerEntities() == null ? null : list;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getTime() {
        return time;
    }

    public int getTotal() {
        return total;
    }

    public int getSize() {
        return size;
    }

    public int getPage() {
        return page;
    }

    /**
     * The banners are the envelope's data list; null when the server sent none.
     */
    public List<BannerEntity> getBannerEntities() {
        return data;
    }
}
