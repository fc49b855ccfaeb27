/*
 * Checks that CustomerActivity builds its web address from the intent extras with each value
 * percent-encoded, and that a page title received by the web view becomes the activity title.
 */
package cn.cytara.activity;

import android.content.Intent;
import android.webkit.WebView;

import cn.cytara.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerActivityTest {

    @Test
    public void loadsTheSettingsAddressWithEachValueEncoded() {
        // The values hold a space, &, =, ?, / and JSON, so the encoding of each is visible. The
        // nickname extra becomes the name parameter, and "张 三&a=b" must stay one value rather than
        // adding a parameter a.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerActivity.class)
                .putExtra("nickname", "张 三&a=b").putExtra("uid", "7").putExtra("avatarUrl", "http://img.example/a.png?s=1")
                .putExtra("source", "app").putExtra("sourceUrl", "/course/42").putExtra("staffid", "9").putExtra("goodsData", "{\"id\":42}");
        CustomerActivity activity = Robolectric.buildActivity(CustomerActivity.class, intent).setup().get();
        WebView webCustomer = activity.findViewById(R.id.webCustomer);
        // Spaces are expected as %20, not +.
        assertEquals("http://127.0.0.1:8866/pages/customer/customer?name=%E5%BC%A0%20%E4%B8%89%26a%3Db&uid=7"
                + "&avatarUrl=http%3A%2F%2Fimg.example%2Fa.png%3Fs%3D1&source=app&sourceUrl=%2Fcourse%2F42&staffid=9"
                + "&goodsData=%7B%22id%22%3A42%7D", shadowOf(webCustomer).getLastLoadedUrl());

        // Calls the chrome client's title callback directly, as a loaded page would.
        shadowOf(webCustomer).getWebChromeClient().onReceivedTitle(webCustomer, "在线客服");
        assertEquals("在线客服", activity.getTitle());
    }
}
