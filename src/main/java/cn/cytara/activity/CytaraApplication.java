/*
 * Extends the base start-up: super.onCreate builds the API client first, then image loading starts
 * and the stored user comes back into memory.
 */
package cn.cytara.activity;

import cn.cytara.sousuilib.base.BaseApplication;
import cn.cytara.sousuilib.utils.SharedUtils;
import cn.cytara.sousuilib.utils.UserContants;

import com.facebook.drawee.backends.pipeline.Fresco;

public class CytaraApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        // The user signed in last time stays signed in.
        UserContants.userBean = SharedUtils.getUserInfo(this);
    }
}
