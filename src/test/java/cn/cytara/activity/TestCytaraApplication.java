package cn.cytara.activity;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric's application under test: SoLoader finds no native library folder there.
 */
public class TestCytaraApplication extends CytaraApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
