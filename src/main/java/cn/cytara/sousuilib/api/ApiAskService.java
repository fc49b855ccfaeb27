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
 * The app's API. Calls marked user-only answer stateCode 10008 without a valid token.
 */
public interface ApiAskService {

    @FormUrlEncoded
    @POST("user/login")
    Call<LoginBean> login(@Field("phone") String phone);

    /** User-only. */
    @POST("user/signOut")
    Call<CommonBean> signOut();

    /** User-only: removes the account and its data. */
    @POST("user/withdraw")
    Call<CommonBean> userWithdraw();

    @GET("category/all")
    Call<CategoryListBean> categoryAll();

    @GET("course/details")
    Call<CourseDetailsBean> courseDetails(@Query("id") int id);

    /** User-only: params type and keyId. */
    @FormUrlEncoded
    @POST("user/collect")
    Call<UserCollectBean> userCollect(@FieldMap Map<String, String> params);

    /** User-only: params type and keyId. */
    @FormUrlEncoded
    @POST("user/cancelCollect")
    Call<UserCancelCollectBean> userCancelCollect(@FieldMap Map<String, String> params);

    @GET("vip/lists")
    Call<VipListsBean> vipLists(@Query("type") int type);

    /** User-only. */
    @FormUrlEncoded
    @POST("course/comment")
    Call<CommonBean> courseComment(@Field("courseId") int courseId, @Field("content") String content);
}
