/*
 * Retrofit describes each server call here, paths relative to the base URL set in BaseApplication,
 * and every call returns a bean extending CommonBean. The token is not a parameter: the client's
 * interceptor adds it as a header.
 */
package cn.cytara.sousuilib.api;

import cn.cytara.sousuilib.bean.CategoryListBean;
import cn.cytara.sousuilib.bean.CommonBean;
import cn.cytara.sousuilib.bean.CourseDetailsBean;
import cn.cytara.sousuilib.bean.LoginBean;
import cn.cytara.sousuilib.bean.UserCancelCollectBean;
import cn.cytara.sousuilib.bean.UserCollectBean;
import cn.cytara.sousuilib.bean.VipListsBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's API. signOut, userWithdraw, userCollect, userCancelCollect and courseComment need the
 * user's token, and answer stateCode 10008 without a valid one.
 */
public interface ApiAskService {

    @FormUrlEncoded
    @POST("user/login")
    Call<LoginBean> login(@Field("phone") String phone);

    /**
     * No body or parameters; the server knows the user only from the token header.
     */
    @POST("user/signOut")
    Call<CommonBean> signOut();

    @POST("user/withdraw")
    Call<CommonBean> userWithdraw();

    @GET("category/all")
    Call<CategoryListBean> categoryAll();

    /**
     * Sent as ?id=.
     */
    @GET("course/details")
    Call<CourseDetailsBean> courseDetails(@Query("id") int id);

    /**
     * Every map entry becomes a form field; the keys are chosen by the caller.
     */
    @FormUrlEncoded
    @POST("user/collect")
    Call<UserCollectBean> userCollect(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/cancelCollect")
    Call<UserCancelCollectBean> userCancelCollect(@FieldMap Map<String, String> params);

    /**
     * type goes in the query string.
     */
    @GET("vip/lists")
    Call<VipListsBean> vipLists(@Query("type") int type);

    /**
     * The content is the trimmed text from CourseCommentActivity.
     */
    @FormUrlEncoded
    @POST("course/comment")
    Call<CommonBean> courseComment(@Field("courseId") int courseId, @Field("content") String content);
}
