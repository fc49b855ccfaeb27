package cn.cytara.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * A plain screen.
 */
public class AccountInfoActivity extends AppCompatActivity {
}
