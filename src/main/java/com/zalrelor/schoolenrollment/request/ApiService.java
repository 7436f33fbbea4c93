/*
 * Describes the backend's REST calls as a Retrofit interface. Each method maps to one GET or POST
 * path and returns an RxJava Observable that emits the response converted into the named data
 * class, or the raw ResponseBody for downapp. The Observables are cold, so a request is sent only
 * when one is subscribed. Paths beginning with '/' replace any path in the base URL, while the two
 * without it, getAllCourseTypeLevel and getTeacherDetailList, are resolved relative to it; the two
 * forms reach the same address only when the base URL has no path of its own, as with a bare host
 * such as API.WEBHOSTPRO.
 */
package com.zalrelor.schoolenrollment.request;

import com.zalrelor.schoolenrollment.banner.entity.AdvResourcePubRecordList;
import com.zalrelor.schoolenrollment.data.AppUpdate;
import com.zalrelor.schoolenrollment.data.GlobalTemplate;
import com.zalrelor.schoolenrollment.data.HomeCategoryEntity;
import com.zalrelor.schoolenrollment.data.HomeJobList;
import com.zalrelor.schoolenrollment.data.NewsList;
import com.zalrelor.schoolenrollment.data.SchoolCooperaList;
import com.zalrelor.schoolenrollment.data.SchoolDetail;
import com.zalrelor.schoolenrollment.data.UserInfo;
import com.zalrelor.schoolenrollment.video.AllCourseTypeLevel;
import com.zalrelor.schoolenrollment.video.RightTeacherList;
import com.zalrelor.schoolenrollment.video.TeacherDetailList;
import com.zalrelor.schoolenrollment.video.TeacherTypeAllBean;
import com.zalrelor.schoolenrollment.video.scroll.HomeTeacherList;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * @param params
     * @return banner列表
     */
    @GET("/rest/v1/banner/bannnerList")
    Observable<AdvResourcePubRecordList> getBannerList(@QueryMap Map<String, String> params);

    /**
     * @return 行业分类
     */
    @GET("/rest/v1/basic/getAllPositionType")
    Observable<HomeCategoryEntity> getHomeCategoryList();

    /**
     * @param params
     * @return 职位列表
     */
    @GET("/rest/v1/job/jobList")
    Observable<HomeJobList> getHomeJobList(@QueryMap Map<String, String> params);

    /**
     * @param params
     * @return 资讯列表
     */
    @POST("/rest/v1/project/informationList")
    Observable<NewsList> getInfomationList(@QueryMap Map<String, String> params);

    /**
     * @param params
     * @return 职位收藏列表
     */
    @POST("/rest/v1/job/searchCollectionJobByUser")
    Observable<HomeJobList> getCollectionList(@QueryMap Map<String, String> params);

    /**
     * @param params
     * @return 精选列表
     */
    @GET("/rest/v1/course/teacherList")
    Observable<HomeTeacherList> getHomeTeacherList(@QueryMap Map<String, String> params);

    /**
     * @param params
     * @return 合作企业列表
     */
    @GET("/rest/v1/project/projectList")
    Observable<SchoolCooperaList> getSchoolEenterpriseList(@QueryMap Map<String, String> params);

    /**
     * @param params
     * @return 合作企业详情
     */
    @GET("/rest/v1/project/projectDetail")
    Observable<SchoolDetail> getSchoolDetailInfo(@QueryMap Map<String, String> params);

    /**
     * @param params
     * @return 报名咨询
     */
    @GET("/rest/v1/project/projectAdvisory")
    Observable<SchoolDetail> getSignUp(@QueryMap Map<String, String> params);

    /**
     * @param params
     * @return 获取课程类型具体值
     */
    @GET("rest/v1/course/getAllCourseTypeLevel")
    Observable<AllCourseTypeLevel> getAllCourseTypeLevel(@QueryMap Map<String, String> params);

    /**
     * @param params
     * @return 查找老师类型
     */
    @GET("/rest/v1/course/teacherTypeAll")
    Observable<TeacherTypeAllBean> getTeachrTypeAll(@QueryMap Map<String, String> params);

    /**
     * @param params
     * @return 查找老师详情
     */
    @GET("rest/v1/course/teacherDetail")
    Observable<TeacherDetailList> getTeacherDetailList(@QueryMap Map<String, String> params);

    /**
     * @param params
     * @return 根据老师课程类型Id 查找老师视频列表
     */
    @GET("/rest/v1/course/getTeacherListByType")
    Observable<RightTeacherList> getRightTeacherList(@QueryMap Map<String, String> params);

    /**
     * @param params
     * @return 获取用户信息
     */
    @POST("/rest/v1/user/info")
    Observable<UserInfo> getUserinfo(@QueryMap Map<String, String> params);

    /**
     * @param params
     * @return 更新绑定手机
     */
    @POST("/rest/v1/user/updateBindMobile")
    Observable<GlobalTemplate> updateBindMobile(@QueryMap Map<String, String> params);

    /**
     * @param params
     * @return 登录接口
     */
    @POST("/rest/v1/user/smsLogin")
    Observable<GlobalTemplate> loginHuiPai(@QueryMap Map<String, String> params);


    /**
     * @param params
     * @return 发送手机验证码
     */
    @POST("/rest/v1/user/sendSms")
    Observable<GlobalTemplate> sendSms(@QueryMap Map<String, String> params);

    /**
     * @param params
     * @return 检查更新版本
     */
    @GET("/rest/v1/system/version")
    Observable<AppUpdate> updateApp(@QueryMap Map<String, String> params);

    @GET
    @Streaming
    Observable<ResponseBody> downapp(@Url String url);

    /**
     * @param params
     * @param body
     * @return 注册
     */
    @Headers("Content-Type: application/json")
    @POST("/rest/v1/user/register")
    Observable<GlobalTemplate> register(@QueryMap Map<String, String> params, @Body RequestBody body);

    /**
     * @param map
     * @return 单独修改 保存用户信息
     */
    @Headers("Content-Type: application/json")
    @POST("/rest/v1/user/saveUserInfo")
    Observable<GlobalTemplate> saveUserInfo(@Body Map<String, String> map);

    /**
     * @param map
     * @return 注销账号
     */
    @POST("/rest/v1/user/closeAccount")
    Observable<GlobalTemplate> closeAccount(@QueryMap Map<String, String> map, @Body RequestBody body);


    /**
     * 职位查询
     *
     * @param map
     */
    @GET("/rest/v1/job/searchJobList")
    Observable<HomeJobList> findBySearch(@QueryMap Map<String, String> map);


}
