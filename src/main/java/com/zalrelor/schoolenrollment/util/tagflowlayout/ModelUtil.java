/*
 * Supplies fixed option lists for filter and sort menus as FilterEntity label/code pairs, along
 * with a province list and a province-id lookup read from province.json through CommonUtils. Every
 * method is static and builds a new list or map on each call, so a caller can change its result
 * without affecting later calls. The two province methods read and parse the JSON again on every
 * call and depend on MyApplication.getContext() returning a usable context. Codes are strings and
 * often do not follow list order, so a selection has to be carried by its code, not by its index.
 */
package com.zalrelor.schoolenrollment.util.tagflowlayout;

import com.zalrelor.schoolenrollment.data.FilterEntity;
import com.zalrelor.schoolenrollment.data.ProvinceBean;
import com.zalrelor.schoolenrollment.data.TravelingEntity;
import com.zalrelor.schoolenrollment.util.CommonUtils;
import com.zalrelor.schoolenrollment.util.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelUtil {


    public static final String type_scenery = "风景";
    public static final String type_plant = "植物";
    public static final String type_animal = "动物";
    public static final String type_building = "建筑";

    /**
     * Builds a new three-element list of fixed image URL strings on each call; no network access
     * happens here.
     */
    public static List<String> getAdData() {
        List<String> item = new ArrayList<>();
        item.add("http://img0.imgtn.bdimg.com/it/u=1270781761,1881354959&fm=21&gp=0.jpg");
        item.add("http://img0.imgtn.bdimg.com/it/u=2138116966,3662367390&fm=21&gp=0.jpg");
        item.add("http://img0.imgtn.bdimg.com/it/u=1296117362,655885600&fm=21&gp=0.jpg");
        return item;
    }

    /**
     * The codes skip 4, so position and code disagree from the fifth entry on: the fifth entry
     * carries code 5, not 4.
     */
    public static List<FilterEntity> getSortData() {
        List<FilterEntity> sort = new ArrayList<>();
        sort.add(new FilterEntity("综合排序", "0"));
        sort.add(new FilterEntity("最新发布", "1"));
        sort.add(new FilterEntity("薪资由高到低", "2"));
        sort.add(new FilterEntity("薪资由低到高", "3"));
        sort.add(new FilterEntity("招人人数由多到少", "5"));
        sort.add(new FilterEntity("企业规模由大到小", "6"));
        return sort;
    }


    /**
     * Matches getSortData plus one extra entry coded 4 between codes 3 and 5, giving seven entries
     * coded 0 through 6 in list order.
     */
    public static List<FilterEntity> getSortBackCost() {
        List<FilterEntity> sort = new ArrayList<>();
        sort.add(new FilterEntity("综合排序", "0"));
        sort.add(new FilterEntity("最新发布", "1"));
        sort.add(new FilterEntity("薪资由高到低", "2"));
        sort.add(new FilterEntity("薪资由低到高", "3"));
        sort.add(new FilterEntity("返费由高到低", "4"));
        sort.add(new FilterEntity("招人人数由多到少", "5"));
        sort.add(new FilterEntity("企业规模由大到小", "6"));
        return sort;
    }

    /**
     * Returns a new empty list on every call; nothing is read or added.
     */
    public static List<FilterEntity> getCityProvince()
    {
        List<FilterEntity> addresslist = new ArrayList<>();
       return addresslist;
    }

    /**
     * Reads and parses province.json on every call and maps each entry to (province name,
     * province_id).
     */
    public static List<FilterEntity> getProvinces()
    {

        List<FilterEntity> addresslist = new ArrayList<>();
        List<ProvinceBean> provinces = CommonUtils.parseData(CommonUtils.getJson(MyApplication.getContext(), "province.json"));
        for(int i=0;i<provinces.size();i++)
        {
            // Keeps the parsed order, so the n-th FilterEntity comes from the n-th province in the
            // file, built from that bean's name and id getters.
            addresslist.add(new FilterEntity(provinces.get(i).getProvince(), provinces.get(i).getProvince_id()));
        }
        return addresslist;
    }


    // Returns the id of the first province whose name contains, or is contained in, the given name; "0" if none matches.
    public static String getProvinceId(String name)
    {
        // The JSON is read and parsed again on each lookup, so calling this in a loop repeats the
        // file work every time.
        List<ProvinceBean> provinces = CommonUtils.parseData(CommonUtils.getJson(MyApplication.getContext(), "province.json"));
        for(int i=0;i<provinces.size();i++)
        {
            // The match runs both ways, so a given name with extra trailing characters still
            // matches its shorter stored name. The loop stops at the first hit, so a short
            // fragment contained in several names returns the earliest in file order. An empty
            // name is contained in every string and matches the first province, while a null name
            // throws from String.contains.
            if (provinces.get(i).getProvince().contains(name) ||name.contains(provinces.get(i).getProvince()))
            {
                return provinces.get(i).getProvince_id();
            }
        }
        // Reached when nothing matches, and also when the parsed list is empty.
        return "0";
    }

    /**
     * List order differs from code order (0, 1, 6, 2, 5), so the position of a selection says
     * nothing about its code.
     */
    public static List<FilterEntity> getSpecialSortData() {
        List<FilterEntity> sort = new ArrayList<>();
        sort.add(new FilterEntity("综合排序", "0"));
        sort.add(new FilterEntity("最新发布", "1"));
        sort.add(new FilterEntity("企业规模由大到小", "6"));
        sort.add(new FilterEntity("薪资由高到低", "2"));
        sort.add(new FilterEntity("招人人数由多到少", "5"));

        return sort;
    }

    /**
     * The first entry has an empty code, and every later entry reuses its own label as its code,
     * so for those entries the code equals the displayed text.
     */
    public static List<FilterEntity> getHomeCategoryData() {
        List<FilterEntity> category_list = new ArrayList<>();
        category_list.add(new FilterEntity("全部", ""));
        category_list.add(new FilterEntity("技工", "技工"));
        category_list.add(new FilterEntity("家政/安保", "家政/安保"));
        category_list.add(new FilterEntity("机械/仪表", "机械/仪表"));
        category_list.add(new FilterEntity("酒店/旅游", "酒店/旅游"));
        category_list.add(new FilterEntity("金融/证券", "金融/证券"));
        category_list.add(new FilterEntity("广告/咨询", "广告/咨询"));
        category_list.add(new FilterEntity("电子/电气", "电子/电气"));
        category_list.add(new FilterEntity("营业员", "营业员"));
        category_list.add(new FilterEntity("物流仓储", "物流仓储"));
        category_list.add(new FilterEntity("销售", "销售"));
        category_list.add(new FilterEntity("运营", "运营"));
        category_list.add(new FilterEntity("教育/培训", "教育/培训"));
        category_list.add(new FilterEntity("餐饮", "餐饮"));
        category_list.add(new FilterEntity("人事服务", "人事服务"));
        category_list.add(new FilterEntity("通信", "通信"));
        category_list.add(new FilterEntity("生产研发", "生产研发"));
        category_list.add(new FilterEntity("美术/设计", "美术/设计"));
        category_list.add(new FilterEntity("汽车", "汽车"));
        category_list.add(new FilterEntity("食品", "食品"));
        category_list.add(new FilterEntity("司机/交通", "司机/交通"));
        category_list.add(new FilterEntity("医疗/医院", "医疗/医院"));
        category_list.add(new FilterEntity("航空", "航空"));
        category_list.add(new FilterEntity("高铁动车", "高铁动车"));
        category_list.add(new FilterEntity("服装", "服装"));
        category_list.add(new FilterEntity("质控/安防", "质控/安防"));
        category_list.add(new FilterEntity("房地产", "房地产"));
        category_list.add(new FilterEntity("建筑/装潢", "建筑/装潢"));
        category_list.add(new FilterEntity("运维", "运维"));
        category_list.add(new FilterEntity("保险/理赔", "保险/理赔"));
        category_list.add(new FilterEntity("保健/按摩", "保健/按摩"));
        category_list.add(new FilterEntity("客服", "客服"));
        return category_list;
    }

    /**
     * Rows run from smallest to largest size, but the codes go 6 down to 1 and then 7 and 8. For
     * example, the 1001-5000 row carries code 1 and the next larger row carries 7. The first row
     * has an empty code.
     */
    public static List<FilterEntity>  getEnterpriseScale()
    {
        List<FilterEntity> enterprisescale = new ArrayList<>();
        enterprisescale.add(new FilterEntity("不限", ""));
        enterprisescale.add(new FilterEntity("10人以下", "6"));
        enterprisescale.add(new FilterEntity("11-50人", "5"));
        enterprisescale.add(new FilterEntity("51-200人", "4"));
        enterprisescale.add(new FilterEntity("201-500人", "3"));
        enterprisescale.add(new FilterEntity("501-1000人", "2"));
        enterprisescale.add(new FilterEntity("1001-5000人", "1"));
        enterprisescale.add(new FilterEntity("5000-10000人", "7"));
        enterprisescale.add(new FilterEntity("10000人以上", "8"));
        return enterprisescale;
    }


    /**
     * Twenty-one rows coded 1 through 21 in list order, preceded by one row with an empty code.
     */
    public static List<FilterEntity>  getEnterpriseType()
    {
        List<FilterEntity> enterprisetype = new ArrayList<>();
        enterprisetype.add(new FilterEntity("不限", ""));
        enterprisetype.add(new FilterEntity("农、林、牧、渔业", "1"));
        enterprisetype.add(new FilterEntity("采矿业", "2"));
        enterprisetype.add(new FilterEntity("制造业", "3"));
        enterprisetype.add(new FilterEntity("电力、热力、燃气及水的生产和供应业", "4"));
        enterprisetype.add(new FilterEntity("环境和公共设施管理业", "5"));
        enterprisetype.add(new FilterEntity("建筑业", "6"));
        enterprisetype.add(new FilterEntity("交通运输、仓储业和邮政业", "7"));
        enterprisetype.add(new FilterEntity("信息传输、计算机服务和软件业", "8"));
        enterprisetype.add(new FilterEntity("批发和零售业", "9"));
        enterprisetype.add(new FilterEntity("住宿、餐饮业", "10"));
        enterprisetype.add(new FilterEntity("金融、保险业", "11"));
        enterprisetype.add(new FilterEntity("房地产业", "12"));
        enterprisetype.add(new FilterEntity("租赁和商务服务业", "13"));
        enterprisetype.add(new FilterEntity("科学研究、技术服务和地质勘查业", "14"));
        enterprisetype.add(new FilterEntity("水利、环境和公共设施管理业", "15"));
        enterprisetype.add(new FilterEntity("居民服务和其他服务业", "16"));
        enterprisetype.add(new FilterEntity("教育", "17"));
        enterprisetype.add(new FilterEntity("卫生、社会保障和社会服务业", "18"));
        enterprisetype.add(new FilterEntity("文化、体育、娱乐业", "19"));
        enterprisetype.add(new FilterEntity("综合（含投资类、主业不明显）", "20"));
        enterprisetype.add(new FilterEntity("其它", "21"));


        return enterprisetype;
    }



    /**
     * Six fixed entries coded 1 through 6 in list order.
     */
    public static List<FilterEntity> getFilterData() {
        List<FilterEntity> filter = new ArrayList<>();
        filter.add(new FilterEntity("中国", "1"));
        filter.add(new FilterEntity("美国", "2"));
        filter.add(new FilterEntity("英国", "3"));
        filter.add(new FilterEntity("德国", "4"));
        filter.add(new FilterEntity("西班牙", "5"));
        filter.add(new FilterEntity("意大利", "6"));
        return filter;
    }

    /**
     * Codes restart at 1 inside each group, so a code only identifies an option together with its
     * group key "1" or "2". HashMap gives no iteration order, so the groups should be fetched by
     * key rather than by iterating.
     */
    public static Map<String, List<FilterEntity>> getCatesxData() {
        Map<String, List<FilterEntity>> filters = new HashMap<>();
        List<FilterEntity> first = new ArrayList<>();
        first.add(new FilterEntity("国有", "1"));
        first.add(new FilterEntity("民营", "2"));
        first.add(new FilterEntity("外资", "3"));
        first.add(new FilterEntity("合资", "4"));

        List<FilterEntity> second = new ArrayList<>();
        second.add(new FilterEntity("借贷", "1"));
        second.add(new FilterEntity("在招", "2"));
        filters.put("1", first);
        filters.put("2", second);

        return filters;
    }

    /**
     * Returns a one-element list holding a TravelingEntity flagged as no-data and carrying the
     * given height, so a list typed for real entities can hold a single placeholder instead.
     */
    public static List<TravelingEntity> getNoDataEntity(int height) {
        List<TravelingEntity> data = new ArrayList<>();
        TravelingEntity noData = new TravelingEntity();
        noData.setNoData(true);
        noData.setHeight(height);
        data.add(noData);
        return data;
    }
}
